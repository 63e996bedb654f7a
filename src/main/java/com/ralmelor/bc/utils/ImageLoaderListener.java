/*
 * Callbacks a holder fires after its image draws or fails to load.
 */
package com.ralmelor.bc.utils;

public interface ImageLoaderListener {
	public void onSuccess(ImageLoaderViewHolder view);

	public void onError(ImageLoaderViewHolder view);
}
