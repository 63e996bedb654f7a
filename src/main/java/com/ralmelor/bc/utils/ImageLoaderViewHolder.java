/*
 * Binds a loaded bitmap to an ImageView, ImageButton or Button on the UI thread and reports the
 * outcome to an optional listener. setImage stores the bitmap and posts this holder as a Runnable
 * to the owning Activity, and run then draws it. The tag records which URL the holder currently
 * wants, so ImageLoader can discard results meant for an earlier URL.
 */
package com.ralmelor.bc.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.ralmelor.bc.BCApplication;
import com.ralmelor.bc.R;
import com.ralmelor.bc.core.BCStatus;

public class ImageLoaderViewHolder implements Runnable {

	public Bitmap bmp;
	public BCStatus status;
	View view = null;
	/**
	 * URL the holder is currently bound to; ImageLoader compares it before delivering a result.
	 */
	String tag;
	private ImageLoaderListener listener;
	static final int stub_id = 0;

	public ImageLoaderViewHolder() {
	}

	public ImageLoaderViewHolder(ImageView view) {
		this.view = view;
	}

	public ImageLoaderViewHolder(ImageButton button) {
		this.view = button;
	}

	public ImageLoaderViewHolder(ImageView view, ImageLoaderListener listener) {
		this.view = view;
		this.listener = listener;
	}

	/** The flag is not read by this loader. */
	public ImageLoaderViewHolder(ImageView view, boolean flag, ImageLoaderListener listener) {
		this(view, listener);
	}

	public ImageLoaderViewHolder(ImageView view, BCStatus status, ImageLoaderListener listener) {
		this.view = view;
		this.listener = listener;
		this.status = status;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getTag() {
		return this.tag;
	}

	public void setImage(Bitmap bmp, ImageLoader loader, String url) {
		Activity act = null;
		this.bmp = bmp;
		Context ctx = view.getContext();
		// Activity is itself a ContextWrapper, so it is tested first; other wrappers are unwrapped
		// through their base context until an Activity or a plain Context is reached. With no
		// Activity found, the bitmap is stored but never drawn.
		while (ctx instanceof ContextWrapper || ctx instanceof Activity) {
			if (ctx instanceof Activity) {
				act = (Activity) ctx;
				break;
			} else {
				ctx = ((ContextWrapper) ctx).getBaseContext();
			}
		}
		if (act != null)
			act.runOnUiThread(this);
	}

	public void setError(final ImageLoader loader, final String url) {
		setImage(null, loader, url);
		// ImageLoader calls setError from its worker thread, so onError runs there, not on the UI
		// thread.
		if (listener != null)
			listener.onError(this);
	}

	public void run() {
		// ImageButton extends ImageView, so it takes this branch.
		if (ImageView.class.isInstance(view)) {
			if (bmp != null) {
				((ImageView) view).setImageBitmap(bmp);
				// onSuccess fires only when a real bitmap was drawn.
				if (listener != null)
					listener.onSuccess(this);
			} else {
				((ImageView) view).setImageResource(stub_id); // if bitmap not loaded yet, use the stub
			}
		} else if (Button.class.isInstance(view)) {
			// A Button with no bitmap gets a placeholder and loading text, and the placeholder is
			// kept in bmp.
			if (this.bmp == null) {
				this.bmp = BitmapFactory.decodeResource(BCApplication.getContext().getResources(), R.drawable.empty_photo);
				((Button) view).setBackgroundDrawable(new BitmapDrawable(view.getResources(), this.bmp));
				((Button) view).setText(R.string.Loading);
			} else {
				((Button) view).setBackgroundDrawable(new BitmapDrawable(view.getResources(), this.bmp));
				((Button) view).setText("");
			}
		}
	}
}
