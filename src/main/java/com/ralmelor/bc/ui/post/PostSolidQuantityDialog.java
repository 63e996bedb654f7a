/*
 * Dialog for choosing a solid food quantity, either typed with a unit from a spinner or taken from
 * one of four preset buttons whose label becomes the quantity with no unit. Confirming hands both
 * values back to the owning PostSolidLayout and saves the unit in preferences as the default for
 * the next dialog. The last spinner entry opens a text prompt for a custom unit, which is inserted
 * just before that entry when the spinner is rebuilt.
 */
package com.ralmelor.bc.ui.post;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.ralmelor.bc.BCApplication;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.utils.BCUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class PostSolidQuantityDialog implements AdapterView.OnItemSelectedListener, View.OnClickListener {
	
	Spinner spinnerUnit;
	EditText input;
	LinearLayout dialogView;
	Dialog dialog;
	
	PostSolidLayout owner;
	
	String quantityTxt;
	String unitTxt;
	
	public PostSolidQuantityDialog(PostSolidLayout activity, String qty, String unit) {
		owner = activity;
		quantityTxt = qty;
		// Without a unit, falls back to the last confirmed one.
		unitTxt = unit == null ? BCPreferences.getStringSettings("SolidFoodUnit", null) : unit;
	}

	public void show() {
		LayoutInflater inflater = (LayoutInflater) owner.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		dialogView = (LinearLayout) inflater.inflate(R.layout.dialog_solidquantity, null);
		
		spinnerUnit = (Spinner)dialogView.findViewById(R.id.quantityUnit);
		input = (EditText)dialogView.findViewById(R.id.edit);
		
		dialog = new Dialog(owner);
		dialog.setContentView(dialogView);
		
		dialogView.findViewById(R.id.OkButton).setOnClickListener(this);
		dialogView.findViewById(R.id.CancelButton).setOnClickListener(this);
		dialogView.findViewById(R.id.ButtonSome).setOnClickListener(this);
		dialogView.findViewById(R.id.ButtonLittle).setOnClickListener(this);
		dialogView.findViewById(R.id.ButtonMost).setOnClickListener(this);
		dialogView.findViewById(R.id.ButtonAll).setOnClickListener(this);
		
		dialog.setTitle(R.string.QuantityHint);
		
		// The quantity is prefilled only when a unit is set, so a preset answer taken from a
		// button label is not copied into the text field.
		if (quantityTxt != null && unitTxt != null && unitTxt.length() > 0)
			input.setText(quantityTxt);
		
		initSpinnerUnit();
		dialog.show();
	}
	
	public void close(boolean ok) {
		dialog.dismiss();
		if (ok) {
			// The unit is saved even when a preset button has set it to null.
			owner.quantityChanged(quantityTxt, unitTxt);
			BCPreferences.setStringSettings("SolidFoodUnit", unitTxt);
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.OkButton:
			Editable svalue = input.getText();
			// The typed text is taken as is, together with the unit last set by the spinner.
			quantityTxt = svalue.toString();
			close(true);
			break;
		case R.id.CancelButton:
			close(false);
			break;
		case R.id.ButtonLittle:
		case R.id.ButtonSome:
		case R.id.ButtonMost:
		case R.id.ButtonAll:
			quantityTxt = ((Button)v).getText().toString();
			unitTxt = null;
			close(true);
			break;
		default:
			break;
		}
	}
	
	public void initSpinnerUnit() {
    	// Copied to an ArrayList so insert can add a custom unit.
    	ArrayList<CharSequence> lst = new ArrayList<CharSequence>(Arrays.asList(BCApplication.getContext().getResources().getTextArray(R.array.solidQuantityUnits)));
    	ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(
    			dialog.getContext(), android.R.layout.simple_spinner_item, lst);
     	adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    	spinnerUnit.setAdapter(adapter);
    	// The listener is detached while the adapter and selection are set, and attached again at
    	// the end.
    	spinnerUnit.setOnItemSelectedListener(null);
    	int unitIndex = -1;
    
    	// The last array entry is the custom-unit prompt, so the search skips it; an unknown unit
    	// goes just before it, e.g. with four entries a unit cups is inserted at index 3 and the
    	// prompt moves to 4.
    	if (unitTxt != null && unitTxt.length() > 0) {
        	// Search for the unit among all entries but the last one
        	for (int i = 0; i < adapter.getCount()-1; i++) {
        		if (unitTxt.equals(adapter.getItem(i))) {
        			unitIndex = i;
        			break;
        		}
        	}
        	if (unitIndex == -1) {
        		unitIndex = adapter.getCount() - 1;
        		adapter.insert(unitTxt, unitIndex);
        	}
    	}
    	else
    		unitIndex = 0;

    	// With no unit the first entry is selected.
    	spinnerUnit.setSelection(unitIndex);
    	
    	spinnerUnit.setOnItemSelectedListener(this);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		
		// The last entry lets the user type a custom unit
		if (position == spinnerUnit.getCount() - 1) {
			BCUtils.showInputAlert(owner, null, null, BCUtils.getLabel(R.string.quantityUnit), new BCUtils.InputAlertListener() {

				@Override
				public void onOkPressed(String text) {
					if (text != null && text.length() > 0) {
						unitTxt = text;
						// Rebuilding the spinner inserts the typed unit and selects it.
						initSpinnerUnit();
					}
				}

				@Override
				public void onCancelPressed() {
					// Cancelling the prompt falls back to the first unit.
					unitTxt = spinnerUnit.getAdapter().getItem(0).toString();
					initSpinnerUnit();
				}
				
	      	});
		}
		else {
			Object tmp = parent.getItemAtPosition(position);
			// Any other entry becomes the unit directly.
			unitTxt = tmp == null ? null : tmp.toString();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
