package com.ralmelor.bc.ui.post;

import android.os.Bundle;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;

/**
 * Incident post: a line picked on the wheel, a note and up to four photos.
 */
public class PostIncidentLayout extends PostGenericLayout2 {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		category = 2900;
		canSaveInFuture = true;
		showCustomizeButton = true;
		addToPortfolio = BCPreferences.canViewPortfolioButton();

		super.onCreate(savedInstanceState);

		// Four empty photo places for the grid.
		for (int i = 0; i < 4; i++)
			listPhotos.add(null);
		initGridView();
	}

	@Override
	public boolean doSave() {
		return doSaveWithPhotos();
	}

	@Override
	public int getLayoutId() {
		return R.layout.postincidentlayout;
	}
}
