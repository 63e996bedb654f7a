/*
 * Cup variant of the drink screen: only the category, timer id, preference keys and drink labels
 * differ, so its saved settings stay separate.
 */
package com.ralmelor.bc.ui.post;

import com.ralmelor.bc.app.CategoryLabels;
import com.ralmelor.bc.core.BCStatus;

public class PostCupLayout extends PostBibLayout {

	@Override
	public void initPostDialog() {
		category = 2700;
		MAX_DURATION = 3 * 60 * 60;
		TIMER_ID = 11;

		PREFS_CONTENT = "CupContent";
		PREFS_ISOZ = "CupIsOz";
		PREFS_QUANTITY = "CupQuantity";

		contentTitles = CategoryLabels.getLabelsTitle(BCStatus.SCSTATUS_CUP, getApplicationContext(), false);
	}
}
