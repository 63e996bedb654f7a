package com.ralmelor.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmelor.bc.app.BCPreferences;

/**
 * A row of buttons of which exactly one is pushed. A tap pushes the tapped button, then tells the
 * listener its index. The pushed button is filled with the nav bar colour; the others are outlined.
 */
public class SegmentedButton extends LinearLayout {

	/**
	 * Told the index of the button just pushed by a tap.
	 */
	public interface OnClickListenerSegmentedButton {
		void onClick(int index);
	}

	private int selectedButtonIndex = 0;
	private OnClickListenerSegmentedButton onClickListener;

	public SegmentedButton(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
	}

	public SegmentedButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	public SegmentedButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOrientation(HORIZONTAL);
	}

	public void clearButtons() {
		removeAllViews();
		selectedButtonIndex = 0;
	}

	/**
	 * Appends one button per title; the first button of an empty control starts pushed.
	 */
	public void addButtons(String... titles) {
		for (String title : titles) {
			final TextView button = new TextView(getContext());
			button.setText(title);
			button.setGravity(Gravity.CENTER);
			int padding = Math.round(8 * getResources().getDisplayMetrics().density);
			button.setPadding(padding, padding, padding, padding);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int index = indexOfChild(v);
					setPushedButtonIndex(index);
					if (onClickListener != null) {
						onClickListener.onClick(index);
					}
				}
			});
			addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
		}
		redraw();
	}

	public void setButtonTextAtIndex(int index, String text) {
		((TextView) getChildAt(index)).setText(text);
	}

	public void setPushedButtonIndex(int index) {
		selectedButtonIndex = index;
		redraw();
	}

	public int getSelectedButtonIndex() {
		return selectedButtonIndex;
	}

	public void setOnClickListener(OnClickListenerSegmentedButton listener) {
		onClickListener = listener;
	}

	private void redraw() {
		int color = BCPreferences.getNavBarColor(null);
		for (int i = 0; i < getChildCount(); i++) {
			TextView button = (TextView) getChildAt(i);
			boolean pushed = i == selectedButtonIndex;
			GradientDrawable background = new GradientDrawable();
			background.setColor(pushed ? color : Color.TRANSPARENT);
			background.setStroke(2, color);
			button.setBackground(background);
			button.setTextColor(pushed ? Color.WHITE : color);
			button.setSelected(pushed);
		}
	}
}
