/*
 * Post screen for vaccine entries in category 1600. The wheel picks a position in titles, and
 * VaccineDesc shows the texts entry at that position. The status text is the chosen title unless
 * custom text is in use. Entries may be dated in the future, sharing is off, and the age is shown
 * with the date.
 */
package com.ralmelor.bc.ui.post;

import android.os.Bundle;
import android.widget.TextView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.newdesign.wheel.WheelView;

public class PostVaccineLayout extends PostGenericLayout2 {

	TextView tv;

	public void onCreate(Bundle savedInstanceState) {
		category = 1600;
		canSaveInFuture = true;
		disableShare = true;
		showAgeWithDate = true;
		forceReducePicker = true;

		super.onCreate(savedInstanceState);
	}

	public int getLayoutId() {
		if (isInDialog && !isLandscapeOrientation) {
			return R.layout.postvaccinelayout_noscroll;
		} else {
			return R.layout.postvaccinelayout;
		}
	}

	public void initControls() {

		tv = (TextView) findViewById(R.id.VaccineDesc);
		tv.setMinLines(isLandscapeOrientation ? 2 : 3);

		super.initControls();
	}

	public void initValues() {
		super.initValues();

		if ( !isCustomText)
			tv.setText(texts[wheel.getCurrentItem()]);
	}

	public void initWheelIndex() {
		// Only an exact match with a title positions the wheel.
		if ( (wheel == null) || (statusToEdit.text == null))
			return;

		for (int i = 0; i < titles.length; i++)
			if (statusToEdit.text.compareTo(titles[i]) == 0) {
				wheel.setCurrentItem(i);
				return;
			}

		// Not found, use custom text
		text.setText(statusToEdit.text);
		// Marks the text custom so that recalcStatusText leaves it untouched.
		isCustomText = true;
	}

	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		super.onChanged(wheel, oldValue, newValue);

		tv.setText(texts[wheel.getCurrentItem()]);
	}

	public void recalcStatusText() {
		if ( !isCustomText) {
			int nCurItem = wheel.getCurrentItem();
			// Out of range falls back to the first title.
			if ((nCurItem < 0) || (nCurItem >= titles.length))
				nCurItem = 0;
			text.setText(titles[nCurItem]);
		}
	}

}
