/*
 * Posts a medicine entry. The wheel picks a preset, and that preset's stored
 * 'dose;unit;description' string fills the dose field, the unit spinner and the description.
 * Changes to dose or unit rebuild the status text, unless the text was restored from an edited
 * entry. On save, dose, unit and selected title are joined in the same semicolon order that
 * initValues splits when editing. unitTxt is shared by the spinner, its custom-unit dialog, the
 * text builder and the saved parameter.
 */
package com.ralmelor.bc.ui.post;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.ralmelor.bc.BCApplication;
import com.ralmelor.bc.R;
import com.ralmelor.bc.newdesign.wheel.WheelView;
import com.ralmelor.bc.utils.BCUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class PostMedicineLayout extends PostGenericLayout2 implements AdapterView.OnItemSelectedListener {
	
	TextView medicineDesc;
	Spinner spinnerUnit;
	EditText editDose;
	String unitTxt;
	
	// =================================================================================
	
	public void onCreate(Bundle savedInstanceState) {
		// These flags are set before super.onCreate so they are already in place while the base
		// setup runs.
		this.category = 1500;
		showCustomizeButton = true;
		showEditButton = true;
		disableShare = true;
		showAgeWithDate = true;
		forceReducePicker = true;
		
		super.onCreate(savedInstanceState);
		
		// force photo grid view
		for (int i=0; i<4; i++)
			listPhotos.add(null);
		initGridView();		
	}

	/**
	 * A portrait dialog uses the no-scroll layout; landscape or full-screen use the scrolling one.
	 */
	public int getLayoutId() {
		if (isInDialog && !isLandscapeOrientation)
			return R.layout.postmedicinelayout_noscroll;
		else
			return R.layout.postmedicinelayout;
	}
	
	
	// =================================================================================
	// initialize controls
	
	public void reinitLastStatusText() {
		setLastStatusText(BCUtils.getLabel(com.ralmelor.bc.R.string.LastMedicine), lastStatus.text);
	}
	
	@Override
	public void redrawTintedView() {
		super.redrawTintedView();
		editDose.getBackground().setColorFilter(getTintColor(), PorterDuff.Mode.SRC_ATOP);
	}
	
	public void initControls() {
		super.initControls();
		
		editDose = (EditText)findViewById(com.ralmelor.bc.R.id.defaultDose);
		editDose.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				recalcStatusText();
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
		});
		
		spinnerUnit = (Spinner)findViewById(com.ralmelor.bc.R.id.defaultDoseUnit);
		spinnerUnit.setOnItemSelectedListener(this);
		medicineDesc = (TextView)findViewById(com.ralmelor.bc.R.id.medicineDesc);
	}
	
	@Override
	public void initValues() {
		// Editing splits the saved 'dose;unit;title' parameter, and missing fields fall back to
		// empty, so '5' alone gives dose 5 and, through selectSpinnerUnit, unit index 0.
		if (statusToEdit != null) {	
			String[] params = statusToEdit.params.split(";");
			editDose.setText(params.length > 0 ? params[0] : "");
			unitTxt = (params.length > 1 ? params[1] : "");
			String desc = (params.length > 2 ? params[2] : null);
			
			selectSpinnerUnit();
			
			text.setText(statusToEdit.text);
			// Marks the restored text as custom, so later dose or unit changes don't overwrite it;
			// only a wheel change in onChanged clears the flag.
			isCustomText = true;	
			
			if (editIsNotAllowed) {
				editDose.setEnabled(false);
				findViewById(com.ralmelor.bc.R.id.defaultDoseUnit).setEnabled(false);
			}
			
			// The wheel moves to the entry whose title equals the saved one exactly; with no match
			// it stays where it is.
			if (wheel != null && desc != null) {
				for (int i=0; i<titles.length; i++)
					if (desc.compareTo(titles[i]) == 0) {
						wheel.setCurrentItem(i);
						break;
					}
				
			}		
			
		} else
			onChanged(wheel, 0, 0);

		super.initValues();
	}

	
	/**
	 * Rebuilds the spinner from the default unit list on every call, so a custom unit inserted
	 * earlier survives only while unitTxt still holds it.
	 */
	public void selectSpinnerUnit() {
		Spinner spinner = (Spinner)findViewById(com.ralmelor.bc.R.id.defaultDoseUnit);
		ArrayList<CharSequence> data = new ArrayList<CharSequence>(Arrays.asList(BCApplication.getContext().getResources().getTextArray(com.ralmelor.bc.R.array.defaultDoseUnits)));
		ArrayAdapter adapter2 = new ArrayAdapter(this, com.ralmelor.bc.R.layout.spinner_item_medicine, data);
		adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter2);
		spinner.setOnItemSelectedListener(null);
		
		if (unitTxt.length() == 0)
			unitTxt = "0";
		
		int i = 0;
		if (unitTxt.length() == 1 && unitTxt.charAt(0) >= 48 && unitTxt.charAt(0) < 53) {
			// a single digit 0-4 is used directly as the index in the default unit list
			i = Integer.valueOf(unitTxt);
		} else {
			// The last entry, which opens the custom-unit dialog, is never matched, so the loop
			// ends at count-1 when nothing matches. The unknown unit is then inserted at position
			// 5 and selected, which needs at least five entries. With six entries, 'drops' gives i
			// = 5 and the dialog entry moves to 6.
			for (i=0; i<adapter2.getCount()-1; i++)
				if (unitTxt.equals(adapter2.getItem(i)))
					break;
			if (i == adapter2.getCount() - 1) {
				adapter2.insert(unitTxt, 5);
				i = 5;
			}
		}
		spinner.setSelection(i);		
		spinner.setOnItemSelectedListener(this);	
	}
	
	// =================================================================================
	// save (and reset) data
	
	@Override
	public String recalcStatusTextForWheelIndex(int idx) {
		// Gives 'title: dose unit', or just the title when the dose is empty; title 'Syrup', dose
		// '5' and unit 'ml' give 'Syrup: 5 ml'. An index outside titles gives an empty title.
		String t = (idx >= 0 && idx < titles.length ? titles[idx] : "");
		String dose = editDose.getText().toString();
		if (dose.length() > 0)
			t += ": " + dose + " " + unitTxt;
		return t;
	}
	
	public void recalcStatusText() {
		if (!isCustomText)
			text.setText(recalcStatusTextForWheelIndex(wheel.getCurrentItem()));
	}
	
	public String getStatusParam() {
		// Uses the same order that initValues parses, and expects the wheel to be on a valid
		// titles index.
		return editDose.getText().toString() + ";" + unitTxt + ";" + titles[wheel.getCurrentItem()];
	}
	
	// =================================================================================
	// properly handle wheel scrolls
	
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// A wheel change discards any custom text and reloads that preset's dose, unit and
		// description; an index outside texts clears all three.
		isCustomText = false;
		int i = wheel.getCurrentItem();
		String[] params = (i >= 0 && i < texts.length ? texts[i].split(";") : new String[0]);
		editDose.setText(params.length > 0 ? params[0] : "");		
		unitTxt = (params.length > 1 ? params[1] : "");
		selectSpinnerUnit();
		medicineDesc.setText(params.length > 2 ? params[2] : "");
	}	

	// =================================================================================

	@Override
	public void onResume() {
		// When the base asks for a refresh, the current preset is reloaded after the base resume,
		// overwriting dose and unit edits.
		if (bRefreshWheelOnResume) {
			super.onResume();
			onChanged(wheel, 0, 0);
		} else
			super.onResume();
	}
	
	@Override
	public boolean doSave () {
		return doSaveWithPhotos();
	}
	

	// =================================================================================

	public void onItemSelected(AdapterView<?> scn, View view, int itemPos, long arg3) {
		// OK with text makes it the unit and rebuilds the spinner so it is inserted and selected.
		// Cancel falls back to '0', the first default unit. OK with empty text leaves unitTxt
		// unchanged.
		if (itemPos == spinnerUnit.getCount() - 1) {
			BCUtils.showInputAlert(this, null, null, BCUtils.getLabel(R.string.doseUnit), new BCUtils.InputAlertListener() {
				public void onOkPressed(String unit) {
					if (unit != null && unit.length() > 0) {
						unitTxt = unit;
						selectSpinnerUnit();
					}
				}
				public void onCancelPressed() {
					unitTxt = "0";
					selectSpinnerUnit();
				}				
			}); 
		} else {
			String item = scn.getItemAtPosition(itemPos).toString();
			unitTxt = item;
		}
		
		recalcStatusText();	
	}


	public void onNothingSelected(AdapterView<?> parentview) {
	}

}
