/*
 * Post screen for temperature in category 800, built from a whole-degree wheel, a tenths wheel (0
 * to 9) and a fixed separator wheel showing the decimalComma label. The scale follows the
 * Fahrenheit preference: 95 to 114 for F, 35 to 46 for C. getTemperatureText joins the wheels into
 * the status text and param. When editing, initValues parses the stored param, or the text after
 * the label, back into wheel positions. If the stored scale differs, it switches the scale.
 */
package com.ralmelor.bc.ui.post;

import android.os.Bundle;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.newdesign.wheel.WheelView;
import com.ralmelor.bc.newdesign.wheel.adapters.ArrayWheelAdapter;
import com.ralmelor.bc.newdesign.wheel.adapters.NumericWheelAdapter;
import com.ralmelor.bc.utils.BCUtils;

public class PostTemperatureLayout extends PostGenericLayout2 {

	boolean			isF = true;
	WheelView		wheel2;
	String			labelText;
	String			comma;

	public void onCreate(Bundle savedInstanceState) {
		category = 800;

		isF = BCPreferences.isFarenheit();
		labelText = BCUtils.getLabel(R.string.tempStatus);
		comma = BCUtils.getLabel(R.string.decimalComma);

		super.onCreate(savedInstanceState);
	}

	public void reinitLastStatusText() {

		// An empty param falls back to whatever text follows the kid-specific label.
		String params = lastStatus.params;

		if ((params == null) || params.length() == 0) {
			String baseText = BCStatus.replaceTextForKid(labelText, getKid());
			if (lastStatus.text.startsWith(baseText)) {
				params = lastStatus.text.substring(baseText.length());
			} else
				params = lastStatus.text;
		}

		setLastStatusText(BCUtils.getLabel(R.string.LastTemperature), params);

	}

	public void initControls() {
		// Item 4 defaults to 99 F or 39 C; with tenths item 2 below, the start value is 99.2 or
		// 39.2 in the displayed format.
		wheel.setViewAdapter(new NumericWheelAdapter(this, isF ? 95 : 35, isF ? 114 : 46));
		wheel.setCurrentItem(4);

		wheel2 = (WheelView) findViewById(R.id.wheel2);
		wheel2.setVisibleItems(5);
		wheel2.setViewAdapter(new NumericWheelAdapter(this, 0, 9));
		wheel2.addChangingListener(this);
		wheel2.setCurrentItem(2);

		WheelView wdot = (WheelView) findViewById(R.id.wheeldot);
		wdot.setViewAdapter(new ArrayWheelAdapter(this, new String[] {BCUtils.getLabel(R.string.decimalComma) }));

		super.initControls();
	}

	public void initValues() {
		super.initValues();

		if ((statusToEdit == null) || (statusToEdit.params == null))
			return;
		String params = statusToEdit.params;
		if (params.length() == 0) {
			String baseText = BCStatus.replaceTextForKid(labelText, getKid());
			// The label is cut at its %1 placeholder, so only the fixed prefix is stripped from
			// the stored text.
			if (baseText.indexOf("%1") >= 0) baseText = baseText.substring(0, baseText.indexOf("%1"));
			params = statusToEdit.text.startsWith(baseText) ? statusToEdit.text.substring(baseText.length()) : statusToEdit.text;
		}
		int nLength = params.length();
		// Drops the trailing scale suffix, two characters such as " F". Example: for "101.3 F", if
		// extractDouble yields 101.3, then nItem is 101 - 95 = 6 and nSubItem is 1013 - 1010 = 3.
		String param = nLength > 2 ? params.substring(0, nLength - 2) : "0";

		// An empty param is read as Fahrenheit.
		boolean _isF = (nLength <= 0 || params.charAt(nLength - 1) == 'F');
		double value = BCUtils.extractDouble(param);
		int nItem = (int) (value - (_isF ? 95.0 : 35.0));
		int nSubItem = ((int) (value * 10)) - ((int) value) * 10;
		if (_isF != isF) {
			isF = _isF;
			wheel.setViewAdapter(new NumericWheelAdapter(this, isF ? 95 : 35, isF ? 114 : 46));
		}
		wheel.setCurrentItem(nItem);
		wheel2.setCurrentItem(nSubItem);
	}

	public int getLayoutId() {
		if (isInDialog && !isLandscapeOrientation) {
			return R.layout.posttemperaturelayout_noscroll;
		} else {
			return R.layout.posttemperaturelayout;
		}
	}

	public void recalcStatusText() {

		String result = BCStatus.replaceTextForKid(labelText, getKid());
		result = result.replace("%1", getTemperatureText());

		text.setText(result);
	}

	String getTemperatureText() {
		// Returns empty text until both wheels exist.
		if ( (wheel == null) || (wheel2 == null))
			return "";

		return Integer.toString(wheel.getCurrentItem() + (isF ? 95 : 35)) + comma
		     + Integer.toString(wheel2.getCurrentItem()) + (isF ? " F" : " C");
	}

	public String getStatusParam() {
		return getTemperatureText();
	}

}
