/*
 * Dialog that lets the user pick a solid-food quantity and unit for a PostFeedLayout. show()
 * builds the view, wires the buttons and fills the unit spinner. OK returns the typed quantity
 * with the selected unit. The four preset buttons return the button's own label as the quantity
 * with a null unit, and Cancel returns nothing. On confirm, close passes both values to
 * owner.quantityChanged and stores the unit under the SolidFoodUnit setting, which the constructor
 * falls back to when given no unit. The spinner's last item, Others, prompts for a custom unit and
 * rebuilds the list around it.
 */
package com.ralmelor.bc.ui.post;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.ralmelor.bc.BCApplication;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.app.CategoryLabels;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.utils.BCUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class PostSolidQuantityDialog2 implements  AdapterView.OnItemSelectedListener , View.OnClickListener{
	
	Dialog				dialog;
	LinearLayout		dialogView;
	EditText			input;
	Spinner				spinnerUnit;
	PostFeedLayout		owner;
	String				quantityTxt;
	String				unitTxt;
	
	public PostSolidQuantityDialog2(PostFeedLayout owner, String quantityTxt, String unitTxt) {
		this.owner = owner;
		this.quantityTxt = quantityTxt;
		// A null unit falls back to the stored SolidFoodUnit setting; an empty string is kept as
		// given.
		this.unitTxt = (unitTxt == null ? BCPreferences.getStringSettings("SolidFoodUnit", null) : unitTxt);
	}
	
	/**
	 * The dialog is created before initSpinnerUnit runs, because the spinner adapter takes its
	 * context from the dialog.
	 */
	public void show() {
		LayoutInflater li = (LayoutInflater) owner.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		dialogView = (LinearLayout) li.inflate(R.layout.dialog_solidquantity, null);
		spinnerUnit = (Spinner)dialogView.findViewById(R.id.quantityUnit); 
		input = (EditText)dialogView.findViewById(R.id.edit);
		input.getBackground().setColorFilter(BCPreferences.getColorForKid(null), PorterDuff.Mode.SRC_ATOP);
		dialogView.findViewById(R.id.layoutTitle).setBackgroundColor(BCPreferences.getColorForKid(null));  
		((Button)dialogView.findViewById(R.id.OkButton)).getBackground().setColorFilter(BCPreferences.getColorButtonTextForKid(null), PorterDuff.Mode.SRC_ATOP);
		
		dialog = new Dialog(owner);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);		
		dialog.setContentView(dialogView);
		
		dialogView.findViewById(R.id.OkButton).setOnClickListener(this);
		dialogView.findViewById(R.id.CancelButton).setOnClickListener(this);
		dialogView.findViewById(R.id.ButtonSome).setOnClickListener(this);
		dialogView.findViewById(R.id.ButtonLittle).setOnClickListener(this);
		dialogView.findViewById(R.id.ButtonMost).setOnClickListener(this);
		dialogView.findViewById(R.id.ButtonAll).setOnClickListener(this);
		((TextView)dialogView.findViewById(R.id.dialogTitle)).setText(R.string.QuantityHint);
		
		// Init edit & spinner
		if (quantityTxt != null && unitTxt != null && unitTxt.length() > 0)
			input.setText(quantityTxt);
		
		initSpinnerUnit();
		
		dialog.show();
		
	}
	
	/**
	 * On ok the unit is stored even when null, which happens after a preset button.
	 */
	public void close(boolean ok) {
		dialog.dismiss();
		if (ok) {
			owner.quantityChanged(quantityTxt, unitTxt);
			BCPreferences.setStringSettings("SolidFoodUnit", unitTxt);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.OkButton:
			quantityTxt = input.getText().toString();
			close(true);
			break;
		case R.id.CancelButton:
			close(false);				
			break;
		case R.id.ButtonSome:
		case R.id.ButtonLittle:
		case R.id.ButtonMost:
		case R.id.ButtonAll:
			// The preset button's label becomes the quantity, and the unit is cleared.
			quantityTxt = ((Button)v).getText().toString();
			unitTxt = null;
			close(true);				
			break;
		default:
			break;
		}		
	}
	
	/**
	 * Rebuilds the unit list from the category labels with Others appended last, and selects the
	 * current unit. The search skips the last item, Others. An unknown unit is inserted just
	 * before Others. Example: labels g and oz give g, oz, Others (count 3); unit cup is not found
	 * in positions 0 to 1, so index 2, giving g, oz, cup, Others with cup selected. A null or
	 * empty unit selects position 0.
	 */
	public void initSpinnerUnit() {		
        ArrayList<String> catlisttoset = new ArrayList<String>(Arrays.asList(CategoryLabels.getLabelsTitle(BCStatus.SCSTATUS_SOLID_FOOD_UNIT, BCApplication.getContext(), false)));
        catlisttoset.add(BCUtils.getLabel(R.string.Others));        
		
	    ArrayAdapter<String> adapter = new ArrayAdapter<String>(dialog.getContext(), 
	    		R.layout.spinner_format_items, catlisttoset) ;
	    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    spinnerUnit.setAdapter(adapter);
	    // The listener is removed before the selection is reset and attached again only after
	    // setSelection.
	    spinnerUnit.setOnItemSelectedListener(null);
		int index = 0;
		
		if (unitTxt != null && unitTxt.length() > 0) {
			index = -1;
			for (int i = 0;  i < adapter.getCount() - 1; i++) {
				if (unitTxt.equals(adapter.getItem(i))) {
					index = i;
					break;
				}
			}
			if (index == -1) {
				index = adapter.getCount() - 1; 
				adapter.insert(unitTxt, index);
			}
		}
		
		spinnerUnit.setSelection(index);
		spinnerUnit.setOnItemSelectedListener(this);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {		
		// The last position is Others. Non-empty input becomes the unit and the list is rebuilt
		// with it. Cancel falls back to the first item, and empty input changes nothing.
		if (pos == spinnerUnit.getCount() - 1) {
			BCUtils.showInputAlert(owner, null,  null, BCUtils.getLabel(R.string.quantityUnit), new BCUtils.InputAlertListener() {	
				@Override
				public void onOkPressed(String message) {					
					if (message != null && message.length() > 0) {
						unitTxt = message;
						initSpinnerUnit();
					}					
				}
				
				@Override
				public void onCancelPressed() {
					unitTxt = spinnerUnit.getAdapter().getItem(0).toString();
					initSpinnerUnit();					
				}
			});			
		}
		else
			unitTxt = parent.getItemAtPosition(pos) != null ? parent.getItemAtPosition(pos).toString() : null;
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {		
	}
	
}
