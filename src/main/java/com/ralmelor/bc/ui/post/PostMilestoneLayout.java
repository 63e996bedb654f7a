/*
 * Posts a milestone with a timer, allowing future times and capping durations at a day. Its
 * settings are placed before super.onCreate, and four null photo entries are appended afterwards
 * before the grid is built. The portfolio option follows the user preference, and saving uses the
 * photo-aware save.
 */
package com.ralmelor.bc.ui.post;

import android.os.Bundle;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.utils.BCUtils;

public class PostMilestoneLayout extends PostGenericWithTimerLayout2 {
	
	public void onCreate(Bundle savedInstanceState) {
		category = 1300;
		canSaveInFuture = true;
		MAX_DURATION = 86400;	// 24h		
		TIMER_ID = 5;	
		showCustomizeButton = true;
		forceReducePicker = true;
		addToPortfolio = BCPreferences.canViewPortfolioButton();
		
		super.onCreate(savedInstanceState);
		
		// force photo grid view
		for (int i=0; i<4; i++)
			listPhotos.add(null);
		initGridView();		
	}

	public int getLayoutId() {
		if (isInDialog && !isLandscapeOrientation)
			return R.layout.postmilestoneslayout_noscroll;
		else
			return R.layout.postmilestoneslayout;
	}
	
	

	// =================================================================================
	// initialize controls
	
	public void reinitLastStatusText() {
		// The last milestone is shown in double quotes.
		String text = "\"" + lastStatus.text + "\"";
		setLastStatusText(BCUtils.getLabel(com.ralmelor.bc.R.string.LastMilestone), text);
	}
	
	// =================================================================================
	// save (and reset) data
	
	@Override
	public boolean doSave () {
		return doSaveWithPhotos();
	}

}
