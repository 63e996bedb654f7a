/*
 * Builds a clickable vertical card of four centred text lines (period, price per month, saving,
 * total) on a rounded white background. Every constructor runs initializeViews, which adds the
 * lines in that order, hides the saving line and draws the unselected outline. setPackage fills
 * the text later. setSelected stores its own flag and redraws, so the outline follows the last
 * setSelected call.
 */
package com.ralmelor.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmelor.bc.R;

/**
 * One subscription offer on the purchase screens: its length in months, its price per month, the
 * saving against the monthly plan (when there is one) and its total price. The selected offer is
 * outlined more heavily.
 */
public class SubscribeButtonView extends LinearLayout {

	private TextView periodTextView;
	private TextView pricePerMonthTextView;
	private TextView saveTextView;
	private TextView priceTextView;
	/**
	 * setSelected below never calls super, so this field alone decides the outline and what
	 * isSelected returns.
	 */
	private boolean selected = false;

	public SubscribeButtonView(Context context) {
		super(context);
		initializeViews(context);
	}

	public SubscribeButtonView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initializeViews(context);
	}

	public SubscribeButtonView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initializeViews(context);
	}

	private void initializeViews(Context context) {
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		setClickable(true);
		periodTextView = addText(context, Typeface.DEFAULT_BOLD);
		pricePerMonthTextView = addText(context, Typeface.DEFAULT);
		saveTextView = addText(context, Typeface.DEFAULT_BOLD);
		priceTextView = addText(context, Typeface.DEFAULT);
		// Stays hidden until setPackage receives a non-null saving.
		saveTextView.setVisibility(View.GONE);
		redraw();
	}

	private TextView addText(Context context, Typeface typeface) {
		TextView textView = new TextView(context);
		textView.setGravity(Gravity.CENTER);
		textView.setTypeface(typeface);
		addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		return textView;
	}

	/**
	 * A null saving hides its line (the monthly plan itself has none).
	 */
	public void setPackage(int nbMonth, String pricePerMonth, String save, String price) {
		// Only a count of exactly 1 uses R.string.month; any other count, 0 included, uses
		// R.string.months, so 12 gives "12 " plus the plural text.
		periodTextView.setText(nbMonth + " " + getContext().getString(nbMonth == 1 ? R.string.month : R.string.months));
		pricePerMonthTextView.setText(pricePerMonth);
		saveTextView.setText(save);
		saveTextView.setVisibility(save == null ? View.GONE : View.VISIBLE);
		priceTextView.setText(price);
	}

	private void redraw() {
		GradientDrawable background = new GradientDrawable();
		background.setColor(Color.WHITE);
		background.setCornerRadius(20f);
		// Selected gives a 6 px black stroke, unselected a 2 px light grey one, with the same 20
		// px corners either way.
		background.setStroke(selected ? 6 : 2, selected ? Color.BLACK : Color.LTGRAY);
		setBackground(background);
	}

	@Override
	public void setSelected(boolean selected) {
		this.selected = selected;
		redraw();
	}

	@Override
	public boolean isSelected() {
		return selected;
	}
}
