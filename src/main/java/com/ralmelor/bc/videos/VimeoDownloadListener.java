package com.ralmelor.bc.videos;

import android.net.Uri;

import com.ralmelor.bc.core.BCStatus;

/**
 * Result of VimeoHelper.downloadVideo: the downloaded file's Uri with the entry it belongs to, or
 * an error message.
 */
public interface VimeoDownloadListener {
	void onSuccess(Uri uri, BCStatus status);

	void onError(String message);
}
