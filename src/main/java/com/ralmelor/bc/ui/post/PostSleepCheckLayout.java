/*
 * Sleep-check post screen: sets category 510 and allows future times before the parent onCreate
 * runs, and supplies its layout.
 */
package com.ralmelor.bc.ui.post;

import android.os.Bundle;

import com.ralmelor.bc.R;

public class PostSleepCheckLayout extends PostGenericLayout2{
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		category=510;
		canSaveInFuture=true;
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.postsleepchecklayout;
	}
}
