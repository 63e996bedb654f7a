package com.ralmelor.bc.ui;

import android.graphics.Bitmap;
import android.net.Uri;

import com.ralmelor.bc.core.BCStatus;

/**
 * A photo or a video of an entry, picked to be shared or saved to the gallery: the photo as a
 * bitmap, or the video as the Uri of its file.
 */
public class PhotoStatus {

	private Bitmap image;
	private Uri videoUri;
	private final BCStatus status;

	public PhotoStatus(Bitmap image, BCStatus status) {
		this.image = image;
		this.status = status;
	}

	public PhotoStatus(Uri videoUri, BCStatus status) {
		this.videoUri = videoUri;
		this.status = status;
	}

	public Bitmap getImage() {
		return image;
	}

	public Uri getVideoUri() {
		return videoUri;
	}

	public BCStatus getStatus() {
		return status;
	}
}
