package com.ralmelor.bc.ui.post;

import android.os.Bundle;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;

/**
 * Photo post: up to four photos or videos with a note.
 */
public class PostPhotoLayout extends PostGenericLayout2 {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		category = 1000;
		canSaveInFuture = true;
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
		return R.layout.postphotolayout;
	}
}
