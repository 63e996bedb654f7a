package com.ralmelor.bc.ui;

import android.os.Bundle;

import com.ralmelor.bc.databinding.ShowupgradeaccountlayoutBinding;

/**
 * Shown instead of the notification settings while the DC account must still be bought: its
 * layout holds only the upgrade view, which BCActivity.checkAccountPurchased shows on resume with
 * its button to the purchase screen.
 */
public class ShowUpgradeAccountActivity extends BCActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ShowupgradeaccountlayoutBinding.inflate(getLayoutInflater()).getRoot());
	}
}
