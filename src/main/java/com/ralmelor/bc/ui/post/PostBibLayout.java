/*
 * Screen for logging a drink: the quantity is set on three digit wheels or typed in a dialog, in
 * ounces or millilitres, and the drink type is picked from a spinner. The quantity is held in the
 * integer value, in tenths of an ounce in ounce mode and in whole millilitres otherwise, and the
 * wheels show its hundreds, tens and units digits. Most changes end in recalcStatusText, which
 * reads the wheels back into value and rebuilds the status sentence and the quantity button text.
 * Unit, quantity and drink type are saved to preferences and read back as defaults for the next
 * new entry.
 */
package com.ralmelor.bc.ui.post;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.ralmelor.bc.BCApplication;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.app.CategoryLabels;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.wheel.WheelView;
import com.ralmelor.wheel.adapters.ArrayWheelAdapter;
import com.ralmelor.wheel.adapters.NumericWheelAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.logging.Level;

public class PostBibLayout extends PostGenericWithTimerLayout {

	Spinner contentSpinner;
	
	String contentTxt;
	String[] contentTitles;
	boolean isOz;
	/**
	 * Drops a trailing zero, so 40 tenths shows as 4 and 45 as 4.5; the separator follows the
	 * default locale.
	 */
	DecimalFormat decimalFmt = new DecimalFormat("0.#");
	/**
	 * Tenths of an ounce when isOz is true (45 means 4.5 oz), millilitres otherwise;
	 * recalcStatusText overwrites it from the wheels.
	 */
	int value;
	WheelView wheel0;
	WheelView wheel1;
	WheelView wheel2;
	/**
	 * Decimal separator wheel, visible only in ounce mode.
	 */
	View wheelbibdot;
	Button qtyBtn;
	
	/**
	 * Preference keys are assigned in initPostDialog so a subclass can use its own keys.
	 */
	String PREFS_CONTENT;
	String PREFS_ISOZ;
	String PREFS_QUANTITY;

	/**
	 * Sets the category, a three-hour limit (10800 seconds), the timer id, the preference keys and
	 * the drink labels; subclasses override it to change only these.
	 */
	public void initPostDialog() {
		category = 300;
		MAX_DURATION = 3 * 60 * 60;
		TIMER_ID = 6;
		
		PREFS_CONTENT = "BibContent";
		PREFS_ISOZ = "BibIsOz";
		PREFS_QUANTITY = "BibQuantity";
		
		contentTitles = CategoryLabels.getLabelsTitle(BCStatus.SCSTATUS_BIB, getApplicationContext(), false);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Must run before super.onCreate so the superclass already sees this screen's category,
		// timer settings and labels.
		initPostDialog();
		super.onCreate(savedInstanceState);
		addOnClickListener();
	}
	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// Stores the current choice so the next new entry starts with it.
		BCPreferences.setBooleanSettings(PREFS_ISOZ, this.isOz);
		BCPreferences.setLongSettings(PREFS_QUANTITY, this.value);
		BCPreferences.setStringSettings(PREFS_CONTENT, this.contentTxt);

	    // Always call the superclass so it can save the view hierarchy state
	    super.onSaveInstanceState(savedInstanceState);
	}
	
	/**
	 * Fills the spinner and selects selection; a value missing from entries is appended as an
	 * extra last item, whose index is the old count, and selected.
	 */
	public void initSpinnerWithSelection(Spinner spinner, String[] entries, String selection) {
		// Copied into an ArrayList because ArrayAdapter.add needs a list that can grow; the
		// fixed-size Arrays.asList view would reject it.
		ArrayList<String> lst = new ArrayList<String>(Arrays.asList(entries));
    	ArrayAdapter<String> adapter = new ArrayAdapter<String>(
    			this, android.R.layout.simple_spinner_item, lst);
     	adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
     	spinner.setAdapter(adapter);
     	if (selection != null) {
         	int count = adapter.getCount();
         	for (int i = 0; i < count; i++) {
         		if (selection.equals(adapter.getItem(i))) {
         			spinner.setSelection(i);
         			return;
         		}
         	}
     		// Not found in list
         	adapter.add(selection); // Add at end of list
         	spinner.setSelection(count);
     	}
	}
	
	@Override
	public void initControls() {
		qtyBtn = (Button)findViewById(R.id.BibQtyBtn);
		contentSpinner = (Spinner) findViewById(R.id.BibContentSpinner);
		wheel0=(WheelView) findViewById(R.id.wheelbib0);
		wheel0.setViewAdapter(new NumericWheelAdapter(this));
		wheel1=(WheelView) findViewById(R.id.wheelbib1);
		wheel1.setViewAdapter(new NumericWheelAdapter(this));
		wheel2=(WheelView) findViewById(R.id.wheelbib2);
		wheel2.setViewAdapter(new NumericWheelAdapter(this));
		this.wheelbibdot = findViewById(R.id.wheelbibdot);
		WheelView awheel = (WheelView)findViewById(R.id.wheelbibdot);
		// The separator wheel holds a single item, the localized decimal mark.
		awheel.setViewAdapter(new ArrayWheelAdapter<String>(this, new String[] { BCUtils.getLabel(R.string.decimalComma) }));
		
		if (isLandscapeOrientation)
			((LinearLayout)findViewById(R.id.BibRadioGroup)).setOrientation(LinearLayout.HORIZONTAL);
		super.initControls();
	}
	
	@Override
	public void initValues() {
		
		// New entry: restore the last used unit, quantity and drink type, defaulting to 40 tenths
		// of an ounce (4 oz) or 100 ml.
		if (statusToEdit == null) {
			isOz = BCPreferences.getBooleanSettings(PREFS_ISOZ, true);
			value = (int)BCPreferences.getLongSettings(PREFS_QUANTITY, isOz ? (long)40 : (long)100);
			contentTxt = BCPreferences.getStringSettings(PREFS_CONTENT, contentTitles[0]);
		}
		else {
			// Unit code 0 means ounces; an ounce quantity is scaled to tenths and truncated, so
			// 4.56 becomes 45.
			isOz = statusToEdit.drinkGetUnit() == 0;
			double dval = statusToEdit.drinkGetQty();
			value = isOz ? (int)(10 * dval) : (int)dval;
			contentTxt = statusToEdit.drinkGetDrinkType();
			resetQtyButtonText();
		}
		// Covers a stored status that has no drink type.
		if (contentTxt == null)
			contentTxt = contentTitles[0];
	    
		initSpinnerWithSelection(contentSpinner, contentTitles, contentTxt);

		RadioGroup rg = (RadioGroup) findViewById(R.id.BibRadioGroup);
		rg.check(this.isOz ? R.id.oz : R.id.ml);
		// Wheels are positioned from value before their listeners are added below.
		repositionQtyWheels();
		
		this.wheelbibdot.setVisibility(isOz ? View.VISIBLE : View.GONE);

		wheel0.addChangingListener(this);
		wheel1.addChangingListener(this);
		wheel2.addChangingListener(this);

		contentSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Positions past contentTitles belong to an appended custom entry and are ignored;
				// the equality check skips the callback for the item that is already current.
				if (position < contentTitles.length && contentTxt.equals(contentTitles[position]) == false) {
		    		contentTxt = contentTitles[position];
		    		recalcStatusText();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		super.initValues();
	}
	
	public void initDefaultValues() {
	}

	@Override
	public int getLayoutId() {
		return R.layout.postbiblayout;
	}
	
	/**
	 * Reads the radio group rather than the isOz field, so onChangeUnit can compare the new choice
	 * with the current one.
	 */
	public boolean isOz() {
		RadioGroup rg = (RadioGroup) findViewById(R.id.BibRadioGroup);
		return rg.getCheckedRadioButtonId() == R.id.oz;
	}

	/**
	 * Switching units does not convert value: 40 reads as 4 oz before the switch and as 40 ml
	 * after it.
	 */
	public void onChangeUnit(boolean newOz) {
		if (isOz != newOz) {
			isOz = newOz;
			wheelbibdot.setVisibility(isOz ? View.VISIBLE : View.GONE);
			recalcStatusText();
		}
	}
	
	/**
	 * Splits value into decimal digits, e.g. 145 sets the wheels to 1, 4 and 5.
	 */
	public void repositionQtyWheels() {
		int val = value;
		wheel0.setCurrentItem(val / 100);
		wheel1.setCurrentItem((val / 10) % 10);
		wheel2.setCurrentItem(val % 10);
		value = val;
	}
	
	/**
	 * Formats value in the current unit, e.g. 45 in ounces gives 4.5 plus the oz label and 120 in
	 * millilitres gives 120 plus the ml label, then sets it on the button and returns it.
	 */
	public String resetQtyButtonText() {
		String qtyTxt;
		if (isOz) {
			qtyTxt = decimalFmt.format((double)value / 10);
			qtyTxt += " " + BCUtils.getLabel(R.string.oz);
		}
		else
			qtyTxt = Integer.toString(value) + " " + BCUtils.getLabel(R.string.ml);
		
		qtyBtn.setText(qtyTxt);
		return qtyTxt;
	}

	@Override
	public boolean onStatusSaved() {
		// Writes the same preferences as onSaveInstanceState after the superclass has handled the
		// save, and passes its result through.
		boolean b = super.onStatusSaved();
		BCPreferences.setBooleanSettings(PREFS_ISOZ, this.isOz);
		BCPreferences.setLongSettings(PREFS_QUANTITY, this.value);
		BCPreferences.setStringSettings(PREFS_CONTENT, this.contentTxt);
		return b;
	}
	
	@Override
	public String getStatusParam() {
		String param;
		if (isOz) {
			param = Double.toString((double)value / 10) + ";oz;";
		}
		else
			param = Integer.toString(value) + ";ml;";
		
		return param + contentTxt;
	}
	
	/**
	 * Sentence templates with the kid name already filled in; null until first use and reset when
	 * the kid changes.
	 */
	String _cacheBibTxt;
	String _cacheBib2Txt;
	
	@Override
	public void recalcStatusText() {
		
		if (_cacheBibTxt == null) {
			BCKid kid = getKid();
			String kidName = kid == null ? null : kid.name;
			// Without a kid or a name, the bracketed name tag label goes into %1.
			_cacheBibTxt = BCUtils.getLabel(R.string.StatusBib).replace("%1", kidName == null ? "<" + BCUtils.getLabel(R.string.nameTag) + ">" : kidName);
			_cacheBib2Txt = BCUtils.getLabel(R.string.StatusBib2).replace("%1",  kidName == null ? "<" + BCUtils.getLabel(R.string.nameTag) + ">" : kidName);
		}
		// The wheels are the source of the quantity, so any caller that changes value must
		// reposition the wheels first.
		value = wheel0.getCurrentItem() * 100 + wheel1.getCurrentItem()*10 + wheel2.getCurrentItem();
		String qtyTxt = resetQtyButtonText(); 
		// A zero quantity uses the second template.
		String status = (value > 0) ? _cacheBibTxt : _cacheBib2Txt;
		status = status.replace("%2", qtyTxt);
		// %2 takes the button text and %3 the drink type, lower-cased except when the language is
		// de.
		status = status.replace("%3", BCPreferences.lg.equals("de") ? contentTxt : contentTxt.toLowerCase());
		
		// Replace " de " by " d' " if start of word is vowel
		if (BCPreferences.lg.equals("fr") && contentTxt.length() > 0 && contentTxt.substring(0,1).matches("[aeiouyAEIOUY]")) {
			status = status.replace(" de ", " d'");
		}
		
		// Replace gender tags with the appropriate word
		status = BCStatus.replaceGenderString(status, getKid());		
		
		int tmpDuration = getDuration();
        // A positive duration is appended in brackets.
        if (tmpDuration > 0)
            status = status + " (" + BCDateUtils.formatDuration(tmpDuration) + ")";
		
		text.setText(status);
	}
	
	@Override
	public void onMultipleKidChanged() {
		// Drops the cached templates so the next recalculation uses the new kid's name.
		_cacheBibTxt = null;
		super.onMultipleKidChanged();
	}

	@Override
	public void addOnClickListener() {
		// Each listener only forwards to onButtonClick, which dispatches by view id.
		findViewById(R.id.BibQtyBtn).setOnClickListener(new View.OnClickListener() { public void onClick(View v) { onButtonClick(v); } });
		findViewById(R.id.oz).setOnClickListener(new View.OnClickListener() { public void onClick(View v) { onButtonClick(v); } });
		findViewById(R.id.ml).setOnClickListener(new View.OnClickListener() { public void onClick(View v) { onButtonClick(v); } });
		findViewById(R.id.wheelbib0).setOnClickListener(new View.OnClickListener() { public void onClick(View v) { onButtonClick(v); } });
		findViewById(R.id.wheelbib1).setOnClickListener(new View.OnClickListener() { public void onClick(View v) { onButtonClick(v); } });
		findViewById(R.id.wheelbib2).setOnClickListener(new View.OnClickListener() { public void onClick(View v) { onButtonClick(v); } });
		super.addOnClickListener();
	}
	


	@Override
	public void onButtonClick(View v) {
		BCUtils.log(Level.INFO, "PostBibLayout:onClick " + v.getId());
		switch (v.getId()) {
		case R.id.oz:
		case R.id.ml:
			// isOz() reads the radio group that was just clicked.
			onChangeUnit(isOz());
			break;
		case R.id.BibQtyBtn: {
			final LinearLayout dialogView = (LinearLayout) BCApplication.inflateDialog(R.layout.bibquantity);
			final EditText input = (EditText)dialogView.findViewById(R.id.edit);
			// Prefills the quantity as it appears on the button.
			input.setText(isOz ? decimalFmt.format((double)value / 10) : Integer.toString(value));

			RadioGroup rg = (RadioGroup)dialogView.findViewById(R.id.QtyEntryRadioGroup);
			rg.check(isOz ? R.id.oz : R.id.ml);
			final Dialog dialog = new Dialog(this);

			dialog.setContentView(dialogView);
			dialogView.findViewById(R.id.OkButton).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					RadioGroup rg = (RadioGroup)dialogView.findViewById(R.id.QtyEntryRadioGroup);
					int selected = rg.getCheckedRadioButtonId();

		    		// The unit is applied first so the main radio group, the separator wheel and
		    		// isOz agree before the number is read in the chosen unit.
		    		if (isOz != (selected == R.id.oz)) {
		    			// Change unit
		    			rg = (RadioGroup)findViewById(R.id.BibRadioGroup);
		    			rg.check(selected == R.id.oz ? R.id.oz : R.id.ml);
		    			onChangeUnit(selected == R.id.oz);
		    		}

					// On text that does not parse, including empty text, value keeps its previous
					// value and the wheels are still reset to it.
					try {
						Editable svalue = input.getText();
						// A comma is accepted as the decimal mark; in ounces 4,5 becomes 4.5 and
						// then 45, in millilitres 120.7 is truncated to 120.
						float tmp = Float.valueOf(svalue.toString().replace(',', '.'));
						value = selected == R.id.oz ? (int)(10 * tmp) : (int)tmp;
					} catch (NumberFormatException e) {
					}
					
					// Wheels must be moved before recalcStatusText, which reads value back from
					// them.
					repositionQtyWheels();
					recalcStatusText();
					dialog.dismiss();
				}
			});
			dialogView.findViewById(R.id.CancelButton).setOnClickListener(new View.OnClickListener() {
		        public void onClick(View v) {
		        	dialog.dismiss();
		        }
		    });

			dialog.setTitle(R.string.BibQtyTitle);
			dialog.show();
			break;
		}
		case R.id.wheelbib0:
		case R.id.wheelbib1:
		case R.id.wheelbib2:
			// A tap on a wheel refreshes the text from the digits it shows.
			recalcStatusText();
			break;
		default:
			super.onButtonClick(v);
			break;
		}
	}


}
