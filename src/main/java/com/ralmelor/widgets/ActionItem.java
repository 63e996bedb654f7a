package com.ralmelor.widgets;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * One entry of a QuickAction menu: an optional icon, a title and what a tap does.
 */
public class ActionItem {

	private Drawable icon;
	private String title;
	private View.OnClickListener onClickListener;

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public Drawable getIcon() {
		return icon;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setOnClickListener(View.OnClickListener listener) {
		this.onClickListener = listener;
	}

	public View.OnClickListener getOnClickListener() {
		return onClickListener;
	}
}
