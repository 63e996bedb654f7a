/*
 * Screen for logging solid food with a free-text quantity and unit, which are edited in
 * PostSolidQuantityDialog and come back through quantityChanged. The pair is stored in the status
 * parameter as quantity;unit and, when an existing status is edited, split back out of it in
 * initValues. The quantity, followed by its unit when one is set, is shown on the quantity button
 * and appended to the status text for the current wheel item.
 */
package com.ralmelor.bc.ui.post;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ralmelor.bc.R;
import com.ralmelor.bc.core.BCStatus;

public class PostSolidLayout extends PostGenericWithTimerLayout {
	
	Button buttonQuantity;
	String quantityTxt;
	String unitTxt;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the superclass sees this screen's category and timer
		// settings; the limit is three hours in seconds.
		category = 200;
		MAX_DURATION = 3 * 60 * 60;
		TIMER_ID = 7;
		
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.postsolidlayout;
	}
	
	@Override
	public void initControls() {
	    super.initControls();
	    
		buttonQuantity = (Button)findViewById(R.id.quantity);
		buttonQuantity.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { PostSolidQuantityDialog dlg = new PostSolidQuantityDialog(PostSolidLayout.this, quantityTxt, unitTxt); dlg.show(); } });
	}
	
	@Override
	public void initValues() {
		
		if (statusToEdit != null && statusToEdit.params != null) {
			// split drops trailing empty strings, so a stored Some; yields one part and an empty
			// unit, while 3;spoons yields 3 and spoons.
			String[] params = statusToEdit.params.split(";");
			quantityTxt = params.length > 0 ? params[0] : "";
			unitTxt = params.length > 1 ? params[1] : ""; 
		}
		super.initValues();
		resetQuantityButtonTitle();
	}
	
	public void resetQuantityButtonTitle() {
		// A null quantity means nothing has been chosen yet.
		if (quantityTxt == null)
			buttonQuantity.setText(R.string.TapToSet);
		else {
			String txt = quantityTxt;
			if (unitTxt != null && unitTxt.length() > 0)
				txt += " " + unitTxt;
			buttonQuantity.setText(txt);
		}
	}
	
	public void quantityChanged(String qty, String unit) {
		unitTxt = unit;
		quantityTxt = qty;
		resetQuantityButtonTitle();
		recalcStatusText();
	}
	
	@Override
	public String recalcStatusTextForWheelIndex(int index) {
		String txt = BCStatus.replaceTextForKid(texts[index], getKid());
		if (quantityTxt != null && quantityTxt.length() > 0) {
			txt += ": " + quantityTxt;
			if (unitTxt != null && unitTxt.length() > 0)
				txt += " " + unitTxt;
		}
		return txt;
	}
	
	@Override
	public void recalcStatusText() {
		text.setText(recalcStatusTextForWheelIndex(wheel.getCurrentItem()));
	}
	
    @Override
    public String getStatusParam() {
        // Null when no quantity is set; a null unit still gets the separator, so Some becomes
        // Some;.
        return quantityTxt == null ? null : unitTxt == null ? quantityTxt + ";" : quantityTxt + ";" + unitTxt;
    }
    
}
