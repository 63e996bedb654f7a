package com.ralmelor.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.core.BCKid;

/**
 * One segment of a segmented control: a label with a tint-coloured bar under it. Selected, the
 * label is bold in the tint colour and the bar shows; unselected, the label is gray and the bar is
 * hidden. The screen decides which segment is selected.
 */
public class SegmentedButtonView extends FrameLayout {

	private static final int BOTTOM_VIEW_HEIGHT_DP = 3;

	private TextView mainTextView;
	private View bottomView;
	private int tintColor;
	private boolean selected = false;

	public SegmentedButtonView(Context context) {
		super(context);
		initializeViews(context);
	}

	public SegmentedButtonView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initializeViews(context);
	}

	public SegmentedButtonView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initializeViews(context);
	}

	/**
	 * The children are looked up at once, so a segment built in code works as well as one
	 * inflated from a layout.
	 */
	private void initializeViews(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.segmentedbutton, this);
		mainTextView = (TextView) findViewById(R.id.mainTextView);
		bottomView = findViewById(R.id.bottomView);

		LayoutParams textParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		mainTextView.setLayoutParams(textParams);
		mainTextView.setGravity(Gravity.CENTER);
		LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, dpToPixel(BOTTOM_VIEW_HEIGHT_DP), Gravity.BOTTOM);
		bottomView.setLayoutParams(barParams);
		setClickable(true);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		redraw();
	}

	private int dpToPixel(int dp) {
		return Math.round(dp * getResources().getDisplayMetrics().density);
	}

	/**
	 * A tint of 0 counts as unset and takes the active kid's nav bar colour.
	 */
	public void redraw() {
		if (tintColor == 0) {
			tintColor = BCPreferences.getNavBarColor(BCKid.getActiveKid());
		}
		bottomView.setBackgroundColor(tintColor);
		bottomView.setVisibility(isSelected() ? View.VISIBLE : View.INVISIBLE);
		mainTextView.setTextColor(isSelected() ? tintColor : Color.GRAY);
		mainTextView.setTypeface(isSelected() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
	}

	public void setMainText(String text) {
		mainTextView.setText(text);
	}

	public void setMainTextSize(float sizeSp) {
		mainTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
	}

	/**
	 * Space in dp kept above the bar; the segment grows by it.
	 */
	public void setBottomViewMarginTop(int marginDp) {
		LayoutParams params = (LayoutParams) bottomView.getLayoutParams();
		params.topMargin = dpToPixel(marginDp);
		bottomView.setLayoutParams(params);
	}

	public void setTintColor(int tintColor) {
		this.tintColor = tintColor;
		redraw();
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
