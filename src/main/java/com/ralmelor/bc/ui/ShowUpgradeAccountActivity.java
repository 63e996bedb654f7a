package com.ralmelor.bc.ui;

import android.os.Bundle;

import com.ralmelor.bc.R;

/**
 * Shown instead of a settings screen that needs the paid account.
 */
public class ShowUpgradeAccountActivity extends BCActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showupgradeaccountlayout);
	}
}
