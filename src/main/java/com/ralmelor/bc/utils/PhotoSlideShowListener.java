package com.ralmelor.bc.utils;

import com.ralmelor.bc.ui.PhotoItem;

/**
 * Callback receiving the PhotoItem that was clicked.
 */
public abstract interface PhotoSlideShowListener {
	/** The older slideshows call and implement onPhotoClick, the newer one (ui/photoslideshow) onPhotoClicked; each implementer overrides one of the two. */
	public default void onPhotoClick(PhotoItem photoView) {
		onPhotoClicked(photoView);
	}

	public default void onPhotoClicked(PhotoItem photoItem) {
		onPhotoClick(photoItem);
	}

	/** The newer slideshow's zoom changes (1.0 is no zoom). */
	public default void onPhotoZoomedIn(Float level) {
	}

	public default void onPhotoZoomedOut(Float level) {
	}
}
