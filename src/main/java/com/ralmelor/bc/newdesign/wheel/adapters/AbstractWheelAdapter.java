package com.ralmelor.bc.newdesign.wheel.adapters;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/**
 * Abstract Wheel adapter.
 */
public abstract class AbstractWheelAdapter implements WheelViewAdapter {

	/**
	 * -1 means build a plain TextView in code and style it with configureTextView. NO_RESOURCE (0)
	 * means no layout, or for text ids, use the root view itself.
	 */
	public static final int TEXT_VIEW_ITEM_RESOURCE = -1;
	protected static final int NO_RESOURCE = 0;
	public static final int DEFAULT_TEXT_COLOR = 0xFF101010;
	public static final int DEFAULT_TEXT_SIZE = 18;
	// Text settings
	private int textColor = DEFAULT_TEXT_COLOR;
	private int textSize = DEFAULT_TEXT_SIZE;
	public static final int LABEL_COLOR = 0xFF700070;

	// Cached layout inflater
	protected LayoutInflater inflater;
	protected Context context;
	protected int itemResourceId;
	protected int itemTextResourceId;
	protected int emptyItemResourceId;
	protected int labelResourceId;
	protected int labelTextResourceId;
	protected int extendedItemResourceId;

	/**
	 * Constructor
	 *
	 * @param context the current context
	 */
	protected AbstractWheelAdapter(Context context) {
		// Items and labels are code-built TextViews, and there are no empty or extended views.
		this(context, TEXT_VIEW_ITEM_RESOURCE, TEXT_VIEW_ITEM_RESOURCE);
	}

	protected AbstractWheelAdapter(Context context, int itemResource, int labelResourceId) {
		this(context, itemResource, labelResourceId, NO_RESOURCE, NO_RESOURCE);
	}

	protected AbstractWheelAdapter(Context context, int itemResource, int labelResourceId, int emptyItemResourceId, int extendedItemResourceId) {
		this.itemResourceId = itemResource;
		this.labelResourceId = labelResourceId;

		this.emptyItemResourceId = emptyItemResourceId;
		this.extendedItemResourceId = extendedItemResourceId;

		this.context = context;
		// Cache layout inflater
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Gets text color
	 *
	 * @return the text color
	 */
	public int getTextColor() {
		return textColor;
	}

	/**
	 * Sets text color
	 *
	 * @param textColor the text color to set
	 */
	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	/**
	 * Gets text size
	 *
	 * @return the text size
	 */
	public int getTextSize() {
		return textSize;
	}

	/**
	 * Sets text size
	 *
	 * @param textSize the text size to set
	 */
	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	public int getItemResource() {
		return itemResourceId;
	}

	public void setItemResource(int itemResourceId) {
		this.itemResourceId = itemResourceId;
	}

	public int getItemTextResource() {
		return itemTextResourceId;
	}

	public void setItemTextResource(int itemTextResourceId) {
		this.itemTextResourceId = itemTextResourceId;
	}

	public int getEmptyItemResource() {
		return emptyItemResourceId;
	}

	public void setEmptyItemResource(int emptyItemResourceId) {
		this.emptyItemResourceId = emptyItemResourceId;
	}

	public int getExtendedItemResource() {
		return extendedItemResourceId;
	}

	public void setExtendedItemResource(int extendedItemResourceId) {
		this.extendedItemResourceId = extendedItemResourceId;
	}

	public int getLabelResource() {
		return labelResourceId;
	}

	public void setLabelResource(int labelResourceId) {
		this.labelResourceId = labelResourceId;
	}

	public int getLabelTextResource() {
		return labelTextResourceId;
	}

	public void setLabelTextResource(int labelTextResourceId) {
		this.labelTextResourceId = labelTextResourceId;
	}

	// Adapter implementation
	@Override
	public View getItem(int index, View cachedView) {
		// An index outside 0..getItemsCount()-1 yields null rather than a view.
		return (index < 0 || index >= getItemsCount()) ? null : loadTextView(getItemText(index), cachedView, itemResourceId, itemTextResourceId);
	}

	@Override
	public View getEmptyItem(View cachedView) {
		return getEmptyView(cachedView, emptyItemResourceId);
	}

	@Override
	public View getEmptyExtendedItem(View cachedView) {
		return getEmptyView(cachedView, extendedItemResourceId);
	}

	@Override
	public View getLabelItem(String label, View cachedView) {
		if (label != null && label.length() > 0) {
			View v = loadTextView(label, cachedView, labelResourceId, labelTextResourceId);
			// This runs after loadTextView has applied textColor, so LABEL_COLOR overrides it, but
			// only for code-built labels.
			if (labelResourceId == TEXT_VIEW_ITEM_RESOURCE && v instanceof TextView)
				((TextView) v).setTextColor(LABEL_COLOR);
			return v;
		}
		return null;
	}

	/**
	 * A cached view is returned as is, with no text set. With no cached view and NO_RESOURCE the
	 * result is null.
	 */
	private View getEmptyView(View cachedView, int resource) {
		View view = (cachedView == null) ? getView(resource) : cachedView;
		if (resource == TEXT_VIEW_ITEM_RESOURCE && view instanceof TextView)
			configureTextView((TextView) view);
		return view;
	}

	/**
	 * Configures text view. Is called for the TEXT_VIEW_ITEM_RESOURCE views.
	 *
	 * @param view the text view to be configured
	 */
	protected void configureTextView(TextView view) {
		view.setTextColor(textColor);
		view.setGravity(Gravity.CENTER);
		view.setTextSize(textSize);
		view.setLines(1);
		view.setEllipsize(TextUtils.TruncateAt.END);
		// auto sizing
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			view.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
		}
	}


	/**
	 * Loads a text view with view text
	 *
	 * @param text         the text to add to view
	 * @param cachedView   the old view or null
	 * @param baseResId    the resource Id to create view from
	 * @param textResId    the text resource Id in the created view
	 * @return the wheel view
	 */
	private View loadTextView(CharSequence text, View cachedView, int baseResId, int textResId) {
		// A recycled view is reused whatever layout it came from. Only a fresh view depends on
		// baseResId.
		View view = (cachedView == null) ? getView(baseResId) : cachedView;
		if (view != null) {
			TextView textView = getTextView(view, textResId);
			if (textView != null) {
				// Null text leaves whatever text a recycled view already showed.
				if (text != null) {
					textView.setText(text);
				}
				if (baseResId == TEXT_VIEW_ITEM_RESOURCE) {
					configureTextView(textView);
				}
			}
		}
		return view;
	}

	/**
	 * Returns text view. If the text view <code>textResId</code> is undefined, the default layout view
	 * is used to find a text view.
	 *
	 * @param view the layout view or the text view itself
	 * @param textResId the resource Id of text view element
	 * @return the text view
	 */
	private TextView getTextView(View view, int textResId) {
		// With NO_RESOURCE and a root that is not a TextView, this returns null, and the caller
		// then sets no text.
		TextView text = null;
		try {
			if (textResId == NO_RESOURCE && view instanceof TextView) {
				text = (TextView) view;
			} else if (textResId != NO_RESOURCE) {
				text = (TextView) view.findViewById(textResId);
			}
		} catch (ClassCastException e) {
			Log.e("AbstractWheelAdapter", "You must supply a resource ID for a TextView");
			throw new IllegalStateException("AbstractWheelAdapter requires the resource ID to be a TextView", e);
		}
		return text;
	}

	/**
	 * Loads a view from resources
	 *
	 * @param resId the resource Id
	 * @return the loaded view or null if resource is not set
	 */
	private View getView(int resId) {
		switch (resId) {
			case NO_RESOURCE:
				return null;
			case TEXT_VIEW_ITEM_RESOURCE:
				return new TextView(context);
			default:
				// The view is inflated without a parent and not attached; the wheel adds it
				// itself.
				return inflater.inflate(resId, null, false);
		}
	}

	/**
	 * Returns text for specified item
	 *
	 * @param index the item index
	 * @return the text of specified items
	 */
	protected abstract CharSequence getItemText(int index);
}
