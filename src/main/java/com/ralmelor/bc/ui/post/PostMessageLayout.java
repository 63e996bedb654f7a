/*
 * Posts a free-text message that may be dated in the future, tints its text field, and blocks Save
 * with an alert while the text is empty.
 */
package com.ralmelor.bc.ui.post;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;

import com.ralmelor.bc.R;
import com.ralmelor.bc.utils.BCUtils;

public class PostMessageLayout  extends PostGenericLayout2 {
	
	public void onCreate(Bundle savedInstanceState) {
		this.category = 1100;
		this.canSaveInFuture = true;
		super.onCreate(savedInstanceState);
	}
	
	// =================================================================================

	@Override
	public void redrawTintedView() {
		super.redrawTintedView();
		text.getBackground().setColorFilter(getTintColor(), PorterDuff.Mode.SRC_ATOP);
	}

	// =================================================================================

	@Override
	public void onClick(View src) {
		int id = src.getId();		
		// Only Save with empty text is intercepted; every other click, including Save with text,
		// goes to the base handler.
		if (id == com.ralmelor.bc.R.id.ButtonSave && text.getText().length() == 0)
			BCUtils.showAlert(this, com.ralmelor.bc.R.string.errorEmptyText);
		else
			super.onClick(src);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.postmessagelayout;
	}

}
