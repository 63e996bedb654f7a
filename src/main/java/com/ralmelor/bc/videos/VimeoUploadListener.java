package com.ralmelor.bc.videos;

/**
 * Result of VimeoHelper.uploadNewVideo: the uploaded video's uri ("/videos/ID") and its size in
 * bytes, or an error message to show.
 */
public interface VimeoUploadListener {
	void onSuccess(String videoUri, long size);

	void onError(String error);
}
