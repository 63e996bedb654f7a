/*
 * Edits or creates one label of a category: a title plus a description or a per-category value,
 * read from and written back through CategoryLabels. onCreate reads the Category, Row and
 * tintColor extras, shows or hides widgets by category and preloads the stored entry when Row is
 * zero or more. Dialogs, the unit spinner and the text watchers keep the pending value in fields
 * (unitTxt, currentColor, currentHour, the edit texts) until Save. On Save, onClick packs these
 * fields into one text string, and save inserts or replaces the entry, may queue it for the
 * server, persists it and closes the screen; a milk stash rename can first ask whether existing
 * entries should follow the new name.
 */
package com.ralmelor.bc.ui.settings;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.core.graphics.ColorUtils;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.ralmelor.bc.BCApplication;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.app.BCSynchronizer;
import com.ralmelor.bc.app.CategoryLabels;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCMilkStash;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.ui.BCActivity;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.bc.utils.CustomizationHelper;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

public class CustomizeRow extends BCActivity implements  AdapterView.OnItemSelectedListener, View.OnClickListener {
	/**
	 * Category code used when the screen is started without extras.
	 */
	int category = 300;
	/**
	 * Index of the edited entry in titles and texts; a negative value means a new label is being
	 * created.
	 */
	int row = -1;
	
	EditText editTitle, editMessage, editDefaultDose;
	TextView txtMessageLabel, txtDesc, txtExample, txtTitle; 
	String exampleLabel;
	/**
	 * Parallel arrays from CategoryLabels, loaded in onCreate only when editing and reloaded on
	 * every Save, so save works on the stored list.
	 */
	String[] titles;
	String[] texts;
	int unitIndex;
	
	/**
	 * Prefix, with a trailing space, that starts the description of a new label; it stays empty
	 * for categories the switch in onCreate does not handle.
	 */
	String defaultMsg = "";
	/**
	 * Medicine dose unit: either a single digit used as a spinner index or free unit text; it is
	 * the second field of the stored medicine text.
	 */
	String unitTxt = "";
	
	/**
	 * Behavior color as stored text: "NONE" or a "#" hex string that Color.parseColor can read.
	 */
	String currentColor = "NONE";
	/**
	 * Holds two formats depending on category: an HHMM time such as "1200" for solid food types,
	 * or "value;unit" such as "2;d" for the milk stash expiration.
	 */
	String currentHour = "1200";
	
	Button currentHourButton;

	int tintColor;
	
	Button buttonList;
	
	/**
	 * Set on every save, and shared by all instances because it is static.
	 */
	static public String lastSavedTitle = null;
	
	TextView toolBarTitle;
	
	/**
	 * Last nonempty title seen by recalcDesc; while it is null, the next title rewrites the whole
	 * description.
	 */
	String oldTitle = null;
	
	ImageButton colorButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customizerow);

		editTitle = (EditText)findViewById(R.id.title);
		editMessage = (EditText)findViewById(R.id.message);
		txtMessageLabel = (TextView)findViewById(R.id.messageLabel);
		txtDesc = (TextView)findViewById(R.id.descLabel);
		txtExample = (TextView)findViewById(R.id.exLabel);
		txtTitle = (TextView)findViewById(R.id.titleLabel);
		exampleLabel = BCUtils.getLabel(R.string.settingsCustomizeRowEx);
		editDefaultDose = (EditText)findViewById(R.id.defaultDose);
		toolBarTitle = findViewById(R.id.toolBarName);
		buttonList = (Button) findViewById(R.id.ButtonExtra);
		buttonList.setVisibility(View.VISIBLE);
		currentHourButton = findViewById(R.id.hourButton);
		buttonList.setText(R.string.List);

		// Without extras, the fields keep their defaults (category 300, new row).
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			category = extras.getInt("Category");
			row = extras.getInt("Row");
			tintColor = extras.getInt("tintColor");
			switch (category) {
				case BCStatus.SCSTATUS_EATING :
					defaultMsg = BCUtils.getLabel(R.string.settingsCustomizeDefaultEating) + " ";
					break;
				case BCStatus.SCSTATUS_SLEEP :
					defaultMsg = BCUtils.getLabel(R.string.settingsCustomizeDefaultSleep) + " ";
					break;
				case BCStatus.SCSTATUS_MILESTONE :
					defaultMsg = BCUtils.getLabel(R.string.settingsCustomizeDefaultMilestone) + " ";
					break;
				case BCStatus.SCSTATUS_MOOD :
				case BCStatus.SCSTATUS_ACTIVITIES :
					defaultMsg = BCUtils.getLabel(R.string.settingsCustomizeDefaultActivity) + " ";
					break;
				case BCStatus.SCSTATUS_SICKNESS :
					defaultMsg = BCUtils.getLabel(R.string.settingsCustomizeDefaultSickness) + " ";
					break;
				case BCStatus.SCSTATUS_MEDICINE :
					editTitle.setHint(R.string.settingsCustomizeRowMedicine);
					txtTitle.setText(R.string.settingsCustomizeRowNameTitle);
					break;
				case BCStatus.SCSTATUS_VACCINE :
					editTitle.setHint(R.string.settingsCustomizeRowVaccine);
					txtTitle.setText(R.string.settingsCustomizeRowNameTitle);
					break;
				case BCStatus.SCSTATUS_BEHAVIOR : {
					// color label: show the color chooser
					findViewById(R.id.colorLayout).setVisibility(View.VISIBLE);
					colorButton = (ImageButton) findViewById(R.id.colorImage);
					colorButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							showColorPickerDialog();
						}
					});
					Button noColorButton = (Button) findViewById(R.id.noColorButton);
					noColorButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							currentColor = "NONE";
							colorButton.setBackgroundResource(R.drawable.nocolor);
						}
					});
					noColorButton.setTextColor(getResources().getColorStateList(R.color.button_alarm_blue));
					break;
				}
			}
		}
		if (category == BCStatus.SCSTATUS_MEDICINE) {
			toolBarTitle.setText(BCUtils.getLabel((row < 0) ? R.string.settingsCustomizeRowNewMedicineTitle : R.string.settingsCustomizeRowEditMedicineTitle));
			editDefaultDose.setVisibility(View.VISIBLE);
			findViewById(R.id.defaultDoseGroup).setVisibility(View.VISIBLE);
			((Spinner) findViewById(R.id.defaultDoseUnit)).setOnItemSelectedListener(this);
		} else if (category == BCStatus.SCSTATUS_VACCINE) {
			toolBarTitle.setText(BCUtils.getLabel((row < 0) ? R.string.settingsCustomizeRowNewVaccineTitle : R.string.settingsCustomizeRowEditVaccineTitle));
		} else {
			toolBarTitle.setText(BCUtils.getLabel((row < 0) ? R.string.settingsCustomizeRowNewLabelTitle : R.string.settingsCustomizeRowEditLabelTitle));
		}
		// Editing an existing entry: load its stored title and text into the form.
		if (row >= 0) {
			titles = CategoryLabels.getLabelsTitle(category, this, true);
			texts = CategoryLabels.getLabelsText(category, this, true);
			if (category == BCStatus.SCSTATUS_MEDICINE) {
				editTitle.setText(titles[row]);
				// Medicine text is "dose;unit;description", e.g. "5;2;After meals" gives dose "5",
				// unitTxt "2" and message "After meals"; missing trailing fields become empty.
				String[] fields = texts[row].split(";");
				editDefaultDose.setText((fields.length > 0) ?  fields[0] : "");
				unitTxt = (fields.length > 1) ? fields[1] : "";
				editMessage.setText((fields.length > 2) ?  fields[2] : "");
			} else {
				// Other categories are bounds-checked, and texts may be null or shorter than
				// titles.
				if (row < titles.length) {
					editTitle.setText(titles[row]);
					if (texts != null && texts.length > row) {
						editMessage.setText(texts[row]);
					}
				}
			}
			if (category == BCStatus.SCSTATUS_BEHAVIOR) {
				// The behavior text is the color itself; any value not starting with "#" is shown
				// as no color.
				currentColor = texts[row];
				if (currentColor.equals("NONE") || !currentColor.startsWith("#")) {
					colorButton.setBackgroundResource(R.drawable.nocolor);
				} else {
					colorButton.setBackgroundColor(Color.parseColor(currentColor));
				}
			}
			if (category == BCStatus.SCSTATUS_SOLID_FOOD_TYPE ||
					category == BCStatus.SCSTATUS_MILK_STASH) {
				// For these categories the stored text is the time or the expiration, not a
				// description.
				currentHour = texts[row];
			}
		} else {
			editMessage.setText(defaultMsg);
			if (category == BCStatus.SCSTATUS_BEHAVIOR) {
				colorButton.setBackgroundResource(R.drawable.nocolor);
			}
			if (category == BCStatus.SCSTATUS_MILK_STASH) {
				// A new stash starts with a two-day expiration.
				currentHour = "2;d";
			}
		}
		if (category == BCStatus.SCSTATUS_SOLID_FOOD_TYPE) {
			findViewById(R.id.layoutSetHour).setVisibility(View.VISIBLE);
			// currentHour is read as a number, e.g. "0830" becomes 830, before being turned into a
			// displayable time.
			currentHourButton.setText(BCDateUtils.formatTime(BCDateUtils.getDateWithDayTimeStamp(0, Long.valueOf(currentHour))));
			currentHourButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showTimeDialog();
                }
            });
		}

		if (category == BCStatus.SCSTATUS_MILK_STASH) {
			findViewById(R.id.layoutSetStashExpiration).setVisibility(View.VISIBLE);
			((EditText) findViewById(R.id.stashExpirationValue)).setText(BCUtils.getSubParam(0, currentHour));
			final String unit = BCUtils.getSubParam(1, currentHour);
			if (unit.equals("d")) {
				((RadioButton)findViewById(R.id.stashExpirationUnitDay)).setChecked(true);
			} else if (unit.equals("w")) {
				((RadioButton)findViewById(R.id.stashExpirationUnitWeek)).setChecked(true);
			} else {
				((RadioButton)findViewById(R.id.stashExpirationUnitMonth)).setChecked(true);
			}
		}

		// categories whose labels have no description
		if (category == BCStatus.SCSTATUS_BIB ||
				category == BCStatus.SCSTATUS_CUP ||
				category == BCStatus.SCSTATUS_DIAPERS_BM ||
				category == BCStatus.SCSTATUS_NEED || 
				category == BCStatus.SCSTATUS_BEHAVIOR ||
				category == BCStatus.SCSTATUS_SOLID_FOOD_TYPE ||
				category == BCStatus.SCSTATUS_SOLID_FOOD_UNIT ||
				category == BCStatus.SCSTATUS_MILK_STASH ||
				category == BCStatus.SCSTATUS_OBSERVATION_CUSTOM) {
			// These categories store a value or nothing in the text, so the free description and
			// its preview are hidden.
			editMessage.setVisibility(View.GONE);
			txtMessageLabel.setVisibility(View.GONE);
			txtDesc.setVisibility(View.GONE);
			txtExample.setVisibility(View.GONE);
		} else if (category == BCStatus.SCSTATUS_VACCINE ||
				category == BCStatus.SCSTATUS_MEDICINE) {
			txtMessageLabel.setText(R.string.Description);
			txtDesc.setVisibility(View.GONE);
			txtExample.setVisibility(View.GONE);
			// Builds the unit spinner for vaccines too; there unitTxt is still empty and becomes
			// "0".
			selectSpinnerUnit();
		} else {
			// For the remaining categories the description follows the title, and the example
			// preview follows the description.
			editTitle.addTextChangedListener(new TextWatcher() {
				@Override
				public void afterTextChanged(Editable s) {
					recalcDesc();
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}
			});
			editMessage.addTextChangedListener(new TextWatcher() {
				@Override
				public void afterTextChanged(Editable s) {
					recalcSample();
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}
			});
			// Fill the preview once for the preset or loaded message, since no edit has fired the
			// watcher yet.
			recalcSample();
		}
		
		// A missing or zero tint falls back to the active kid's navigation bar color.
		if (tintColor == 0) {
			tintColor = BCPreferences.getNavBarColor(BCKid.getActiveKid());
		}
		redrawTintedView();
		addOnClickListener();
	}

	/**
	 * Applies the header color and the tint to the edit field underlines and the hour button; call
	 * it after every field it uses is assigned.
	 */
	public void redrawTintedView() {
		findViewById(R.id.MainToolbar).setBackgroundColor(BCPreferences.getHeaderBackgroundColor(null));
		editTitle.getBackground().setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
		editMessage.getBackground().setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
		editDefaultDose.getBackground().setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
		currentHourButton.setTextColor(getBorderlessButtonTextColor());
	}

	public int getBorderlessButtonTextColor() {
		// Blends the button color 40% toward white in night mode, or 10% toward black otherwise.
		return ColorUtils.blendARGB(BCPreferences.getButtonColor(null), isNightMode ? Color.WHITE : Color.BLACK, isNightMode ? 0.4f : 0.1f);
	}
	
	void recalcSample(){
		// Substitutes the active kid's data into the message, then places the result at %1 of the
		// example label.
		String sampleText = BCStatus.replaceTextForKid(editMessage.getText().toString(), BCKid.getActiveKid());
		txtExample.setText(exampleLabel.replace("%1", sampleText));
	}

	/**
	 * Keeps the description in step with the title: the first nonempty title, or any title when
	 * the message is empty, gives defaultMsg plus title; later titles replace every occurrence of
	 * the previous title after the defaultMsg prefix.
	 */
	public void recalcDesc() {
		String newTitle = editTitle.getText().toString();
		// An empty title is ignored and oldTitle is not updated, so the next nonempty title
		// replaces the last nonempty one.
		if (newTitle.length() == 0) {
			return ;
		}
		if (oldTitle == null || editMessage.getText().toString().length() == 0) {
			//the user add the name, sync the short description
			editMessage.setText(defaultMsg + newTitle);
		} else {
			String currentMessage = editMessage.getText().toString();
			int postFix = 0;
			// The prefix is kept aside so text that also appears inside defaultMsg is not replaced
			// there; e.g. "Eating Pasta now" with old "Pasta" and new "Rice" becomes "Eating Rice
			// now".
			if (currentMessage.startsWith(defaultMsg)) {
				postFix = defaultMsg.length();
			}
			String toPostfix = "";
			if (postFix > 0)
				toPostfix = currentMessage.substring(0, postFix);
			String toModify = (postFix > 0) ? currentMessage.substring(postFix) : currentMessage;
			String result = toModify.replace(oldTitle, newTitle);
			// Setting the message also fires its watcher, which refreshes the preview.
			editMessage.setText(toPostfix + result);
		}
		oldTitle = newTitle;
		recalcSample();
	}

	public void addOnClickListener() {
		BCUtils.safeSetOnClickListener(R.id.ButtonSave, this, this);
		BCUtils.safeSetOnClickListener(R.id.ButtonCancel, this, this);
		BCUtils.safeSetOnClickListener(R.id.ButtonExtra, this, this);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.ButtonSave) {
			final String newText = editTitle.getText().toString();
			String descText = editMessage.getText().toString();
			
			// Reload so the entry is merged into the current stored list.
			titles = CategoryLabels.getLabelsTitle(category, this, true);
			texts = CategoryLabels.getLabelsText(category, this, true);
			if (category == BCStatus.SCSTATUS_MEDICINE) {
				// Rebuilds the same "dose;unit;description" format that onCreate splits.
				descText = ((EditText)findViewById(R.id.defaultDose)).getText().toString() + ";" + unitTxt + ";" + descText;
			} else if (category == BCStatus.SCSTATUS_BEHAVIOR) {
				descText = currentColor;
			} else if (category == BCStatus.SCSTATUS_SOLID_FOOD_TYPE) {
				descText = currentHour;
			} else if (category == BCStatus.SCSTATUS_MILK_STASH) {
				String expValue = ((EditText) findViewById(R.id.stashExpirationValue)).getText().toString();
				int selectedId = ((RadioGroup) findViewById(R.id.stashExpirationUnitRadioGroup)).getCheckedRadioButtonId();
				String expUnit ;
				if (selectedId == R.id.stashExpirationUnitDay) {
					expUnit = "d";
				} else if (selectedId == R.id.stashExpirationUnitWeek) {
					expUnit = "w";
				} else {
					expUnit = "m";
				}
				// An expiration of zero is saved as 1; a value that is not a number is saved
				// unchanged.
				try {
					Integer expNumber = Integer.valueOf(expValue);
					if (expNumber == 0) {
						expValue = "1";
					}
				} catch (Exception e) {
					//do nothing
				}
				descText = expValue + ";" + expUnit;
				// Called before the rename prompt, so it runs even when nothing is saved
				// afterwards.
				BCMilkStash.onMilkStashExpirationChanged();
				// Prompt only when an existing stash is renamed and some entries still use its old
				// name.
				if (newText != null && row >= 0 && row < titles.length && titles[row] != null &&
						!newText.equals(titles[row]) && BCMilkStash.hasAtLeastOneEntryForStash(titles[row])) {
					final String finalDescText = descText;
					BCUtils.showYesNoAlert(
							CustomizeRow.this,
							BCUtils.getLabel(R.string.renameStash).replace("%OLD_STASH%", titles[row]).replace("%NEW_STASH%", newText),
							BCUtils.getLabel(R.string.MilkStash),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int whichButton) {
									// Both answers save; only the positive one renames existing
									// entries first, and closing the dialog any other way saves
									// nothing.
									if (whichButton == DialogInterface.BUTTON_POSITIVE) {
										BCMilkStash.renameStashNameForAllEntries(titles[row], newText);
										save(newText, finalDescText);
									} else if (whichButton == DialogInterface.BUTTON_NEGATIVE) {
										save(newText, finalDescText);
									}
								}
							}
					);
					// Saving is left to the dialog; without this return the entry would be saved
					// twice.
					return ;
				}
			}
			save(newText, descText);
		} else if (id == R.id.ButtonCancel) {
			finish();
		} else if (id == R.id.ButtonExtra) {
			onList();
		}
	}

	private void save(String newText, String descText) {
		// A new entry, or a row past the end, is inserted into copied arrays that are one element
		// longer.
		if (row < 0 || row >= titles.length) {
			String[] new_titles = new String[titles.length + 1];
			String[] new_texts = new String[titles.length + 1];
			int i = 0;
			// Copies entries up to the first title that sorts after the new one, ignoring case, so
			// alphabetical order is kept; e.g. [Apple, Pear] plus "Banana" stops at 1 and gives
			// [Apple, Banana, Pear]; an equal title goes after the existing one.
			for (; i < titles.length && titles[i].compareToIgnoreCase(newText) <= 0; ++i) {
				new_titles[i] = titles[i];
				if (texts != null && texts.length > i) {
					new_texts[i] = texts[i];
				}
			}
			for (int j = i; j < titles.length; ++j) {
				new_titles[j + 1] = titles[j];
				// Texts are copied only where they exist; other slots stay null.
				if (texts != null && texts.length > j) {
					new_texts[j + 1] = texts[j];
				}
			}
			new_titles[i] = newText;
			new_texts[i] = descText;
			titles = new_titles;
			texts = new_texts;
		} else {
			titles[row] = newText;
			if (texts != null && texts.length > row) {
				texts[row] = descText;
			}
		}
		lastSavedTitle = newText;
		// The server copy is built from the updated arrays before they are stored locally.
		if (BCPreferences.hasNewCustomizationEnable()) {
			sendNewCustomizationToServer();
		}
		CategoryLabels.saveLabelsTitleAndText(category, titles, texts, true);
		// Closing the screen after storing means a later Save cannot reuse this instance's arrays.
		finish();
	}
	
	//select the unit with the spinner
	public void selectSpinnerUnit(){
		// Rebuilds the adapter each time, so a custom unit inserted earlier is replaced by the
		// fresh list.
		Spinner sp = (Spinner)findViewById(R.id.defaultDoseUnit);
		ArrayList<CharSequence> list = new ArrayList<CharSequence>(Arrays.asList(BCApplication.getContext().getResources().getTextArray(R.array.defaultDoseUnits)));
		ArrayAdapter<CharSequence> dataAdapter = new ArrayAdapter<CharSequence>(this,
						R.layout.spinner_format_items, list);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);		
		sp.setAdapter(dataAdapter);
		// The listener is detached while the adapter and selection change, then attached again at
		// the end.
		sp.setOnItemSelectedListener(null);
		// select a value in the spinner.
		if(unitTxt.length() == 0) unitTxt = "0";
		
		// A single digit from 0 to 4 is taken as an index, e.g. "2" selects item 2.
		if(unitTxt.length() == 1 && unitTxt.charAt(0) >= '0' && unitTxt.charAt(0) < '5'){
			unitIndex =  Integer.valueOf(unitTxt);
		}else{
			unitIndex = -1;
			// Text is searched in every item but the last, which opens the custom unit input.
			for(int i= 0;i<dataAdapter.getCount()-1;i++)
			{
				if(unitTxt.equals(dataAdapter.getItem(i))){
					unitIndex = i;
					break;
				}
			}
			// Unknown text, e.g. "drops", is inserted as a new item at index 5 and selected.
			if(unitIndex == -1){
				unitIndex = 5;
				dataAdapter.insert(unitTxt, unitIndex);
			}
		}
				
		sp.setSelection(unitIndex);
		sp.setOnItemSelectedListener(this);
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The last item asks for a custom unit: OK with text stores it and rebuilds the spinner to
		// show it; Cancel resets the unit to the first item.
		if(position == ((Spinner)findViewById(R.id.defaultDoseUnit)).getCount()-1){
			BCUtils.showInputAlert(this, null, null, BCUtils.getLabel(R.string.doseUnit), new BCUtils.InputAlertListener() {
				
				@Override
				public void onOkPressed(String strNew) {
					if(strNew == null || strNew.length() == 0) return;
					unitTxt = strNew;
					selectSpinnerUnit();					
				}
				
				@Override
				public void onCancelPressed() {
					unitTxt = "0";
					selectSpinnerUnit();
				}
			});
		}else{
			// Any other pick stores the item text, not its index.
			unitTxt = parent.getItemAtPosition(position).toString();
		}
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
	
	private void sendNewCustomizationToServer() {
		// Builds JSON from the whole titles and texts arrays and queues it with the synchronizer.
		CustomizationHelper customizationHelper = new CustomizationHelper();
		JSONObject jo = customizationHelper.buildNewCategoryCustomization(null, titles, texts, category);
		BCSynchronizer synchronizer = BCSynchronizer.getSynchronizer();
		synchronizer.addCustoEntryToSend(jo);
	}

	private void showColorPickerDialog()
	{
		ColorPickerDialogBuilder
			.with(this)
			.setTitle("Choose color")
			.initialColor(currentColor.equals("NONE") || !currentColor.startsWith("#") ? Color.RED : Color.parseColor(currentColor))
			.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
			.density(12)
			.setOnColorSelectedListener(new OnColorSelectedListener() {
				@Override
				public void onColorSelected(int selectedColor) {
				}
			})
			.setPositiveButton("ok", new ColorPickerClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int selectedColor, Integer[] selectedColors) {
					// An opaque color gives eight hex digits in AARRGGBB order, e.g. 0xFF00FF00
					// becomes "#ff00ff00".
					currentColor = "#" + Integer.toHexString(selectedColor);
					colorButton.setBackgroundColor(Color.parseColor(currentColor));
				}
			})
			.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {}
			})
			.build()
			.show();
	}
	void showTimeDialog(){
		// currentHour is read as an HHMM number, e.g. "0830" gives 830, and split into hour and
		// minute by BCDateUtils.
		final long timestamp  = Long.valueOf(currentHour);
		
		final Dialog mTimeDialog = new Dialog(this);
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.time_dialog, null);

		final TimePicker timePicker = layout.findViewById(R.id.TimePicker);
		timePicker.setIs24HourView(BCDateUtils.isTimeFormat24h());
    	timePicker.setCurrentHour(BCDateUtils.HourFromTimeStamp(timestamp));
    	timePicker.setCurrentMinute(BCDateUtils.MnFromTimeStamp(timestamp));

		View.OnClickListener setTimeListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				int hour = timePicker.getCurrentHour();
                String hourStr = (hour < 10)? "0" : "";
                int minute = timePicker.getCurrentMinute();
                String minuteStr = (minute < 10)? "0" : "";
                // Builds a zero-padded HHMM string, e.g. 8:05 gives "0805", the format onCreate
                // and save expect.
                String timeStr = hourStr + String.valueOf(hour) + minuteStr + String.valueOf(minute);
                currentHour = timeStr;
				currentHourButton.setText(BCDateUtils.formatTime(BCDateUtils.getDateWithDayTimeStamp(0, Long.valueOf(timeStr))));
				mTimeDialog.dismiss();
			}
		};

		Button validate = (Button) layout.findViewById(R.id.SetDateTime);
		validate.setOnClickListener(setTimeListener);
		validate.getBackground().setColorFilter(BCPreferences.getColorButtonTextForKid(null), PorterDuff.Mode.SRC_ATOP);
		Button cancel = (Button) layout.findViewById(R.id.CancelDialog);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mTimeDialog.cancel();
			}
		});
		
		mTimeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mTimeDialog.setContentView(layout);
		timePicker.setIs24HourView(BCDateUtils.isTimeFormat24h());
		mTimeDialog.show();
	}

	public void onList(){
		// The new screen's extras use lowercase keys; this screen stays open underneath.
		Intent intent = new Intent(this,  CustomizeCategory.class);
		intent.putExtra("category", category);
		intent.putExtra("tintColor", tintColor);
		startActivity(intent);
	}
}
