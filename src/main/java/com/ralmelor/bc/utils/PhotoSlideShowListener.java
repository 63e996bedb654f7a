package com.ralmelor.bc.utils;

import com.ralmelor.bc.ui.PhotoItem;

/**
 * Callback receiving the PhotoItem that was clicked.
 */
public abstract interface PhotoSlideShowListener {
	public abstract void onPhotoClick(PhotoItem photoView);
}
