/*
 * Records milk put into one of up to three named stashes, whose names come from the category
 * labels; with no names, the category customization screen opens instead. Tapping a stash stores
 * its label as stashName, and the quantity dialog sets stashQty and the unit flag; each change
 * rebuilds the status text. On save the bottle label becomes the plain parameter and stash,
 * quantity and unit are merged into the JSON parameter, which initValues reads back when editing.
 * The unit chosen is kept as the default for new entries.
 */
package com.ralmelor.bc.ui.post;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.app.CategoryLabels;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCMilkStash;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.ui.milkstash.ListStashActivity;
import com.ralmelor.bc.ui.settings.CustomizeCategory;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.widgets.PumpingCircleButtonView;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;
import java.util.logging.Level;

import org.json.JSONException;
import org.json.JSONObject;

public class PostMilkStashLayout extends PostGenericLayout2 implements View.OnClickListener, View.OnLongClickListener {

	/**
	 * Labels for the three stash buttons in button order; null or empty sends the user to
	 * customization.
	 */
	String[] milkStashNames;
	/**
	 * True for ounces, false for millilitres; stashQty is held in this unit.
	 */
	boolean isoz;
	
	/**
	 * Label of the selected stash, null until one is tapped or restored; saving is refused while
	 * it is null.
	 */
	String stashName;
	/**
	 * Zero or less means no quantity: it is then left out of the saved JSON and the button shows
	 * its hint.
	 */
	double stashQty;
	EditText bottleLabelEdit;
	PumpingCircleButtonView stashQuantityButton;
	
	// =================================================================================
	
	public void onCreate(Bundle savedInstanceState) {
		category = 2250;

		super.onCreate(savedInstanceState);	
	}
	
	// =================================================================================
	
	@Override
	public void onResume() {
		// Stash names are reloaded on every resume, so returning from the customization screen
		// shows the edited list.
		super.onResume();
		initMilkStash();
	}
	
	public void initMilkStash() {
		
		milkStashNames = CategoryLabels.getLabelsTitle(BCStatus.SCSTATUS_MILK_STASH, getApplicationContext(), true);

		// With no names the buttons are left untouched and the customization screen is opened for
		// this category.
		if (milkStashNames == null || (milkStashNames.length==0)) {
			Intent intent = new Intent(this, CustomizeCategory.class);
			intent.putExtra("category", 2250);
			intent.putExtra("tintColor", getTintColor());
			startActivity(intent);
		} else {
			
			// update stash name buttons	
			
			BCUtils.safeSetOnClickListener(R.id.stash1, this, this);		 	
			BCUtils.safeSetOnClickListener(R.id.stash2, this, this);
			BCUtils.safeSetOnClickListener(R.id.stash3, this, this);
			
			findViewById(R.id.stash1).setOnLongClickListener(this);
			findViewById(R.id.stash2).setOnLongClickListener(this);
			findViewById(R.id.stash3).setOnLongClickListener(this);
			
			// Buttons beyond the number of names are hidden; with two names stash3 keeps its old
			// label and is GONE. Names past the third are ignored.
			if (milkStashNames.length > 0)
				((TextView)findViewById(R.id.stash1Text)).setText(milkStashNames[0]);
			if (milkStashNames.length > 1)
				((TextView)findViewById(R.id.stash2Text)).setText(milkStashNames[1]);	
			if (milkStashNames.length > 2)
				((TextView)findViewById(R.id.stash3Text)).setText(milkStashNames[2]);
			
			findViewById(R.id.stash1).setVisibility(milkStashNames.length > 0 ? View.VISIBLE : View.GONE);
			findViewById(R.id.stash2).setVisibility(milkStashNames.length > 1 ? View.VISIBLE : View.GONE);
			findViewById(R.id.stash3).setVisibility(milkStashNames.length > 2 ? View.VISIBLE : View.GONE);

			// Each button is highlighted only if its label equals stashName, so a restored stash
			// shows as selected.
			enableStashButton(R.id.stash1, R.id.stash1Text);
			enableStashButton(R.id.stash2, R.id.stash2Text);
			enableStashButton(R.id.stash3, R.id.stash3Text);
			
			setQuantityButtonValue();
			
		}
	}
	
	// =================================================================================
	// initialize controls
	
	public void initControls() {
		super.initControls();
		
		bottleLabelEdit = (EditText)findViewById(com.ralmelor.bc.R.id.PumpBottle);
		
		stashQuantityButton = (PumpingCircleButtonView)findViewById(com.ralmelor.bc.R.id.StashQuantity);
		stashQuantityButton.setOnClickListener(this);
		stashQuantityButton.setMainText(BCUtils.getLabel(com.ralmelor.bc.R.string.QuantityHint));
	}
	
	/**
	 * A long press on any stash button opens this menu; with the content entry hidden, only the
	 * list editor is reachable. Returning true consumes the press so no click follows.
	 */
	@Override
	public boolean onLongClick(View src) {
		PopupMenu popupMenu = new PopupMenu(this, src);	
		popupMenu.getMenuInflater().inflate(R.menu.milk_stash_adv_menu, popupMenu.getMenu());
		
		// stash content view is hidden
		popupMenu.getMenu().findItem(R.id.ViewStashContent).setVisible(false);

		popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				if (item.getItemId()==R.id.EditStashList) {
					Intent intent = new Intent(PostMilkStashLayout.this, CustomizeCategory.class);
					intent.putExtra("category", 2250);
					intent.putExtra("tintColor", getTintColor());
					startActivity(intent);
				} else if (item.getItemId()==R.id.ViewStashContent) {
					Intent intent = new Intent(PostMilkStashLayout.this, ListStashActivity.class);
					startActivity(intent);
				}
				return true;
			}
		 });

	    popupMenu.show();
		return true;
	}

	
	// =================================================================================
	// initialize controls

	@Override
	public void redrawTintedView() {
		super.redrawTintedView();
		stashQuantityButton.setTintColor(getTintColor());
		bottleLabelEdit.getBackground().setColorFilter(getTintColor(), PorterDuff.Mode.SRC_ATOP);
	}
	
	@Override
	public void initValues() {
		super.initValues();
		reinitLastStatus();
		
		// A new entry takes the unit saved last, ounces by default.
		if (statusToEdit == null)
			isoz = BCPreferences.getBooleanSettings("PumpIsOz", true);
		else {
			try	{
				if (statusToEdit.params != null)
					bottleLabelEdit.setText(statusToEdit.params);
				
				JSONObject jsonParams = (statusToEdit.jsonParam == null ? null : new JSONObject(statusToEdit.jsonParam));
				stashName = (jsonParams == null ? null : jsonParams.optString("stash", null));
				String stashQtyStr = (jsonParams == null ? null : jsonParams.optString("stashQty", null));
				if (stashQtyStr != null) {				
					// Parsed with US formatting to match how internalGetStatusForSave writes it,
					// so '1,500' reads back as 1500.
					stashQty = NumberFormat.getInstance(Locale.US).parse(stashQtyStr).doubleValue();
				}
				String stashQtyUnit = (jsonParams == null ? null : jsonParams.optString("stashQtyUnit", null));
				// A missing unit means ounces; any value other than 'oz' means millilitres.
				isoz = (stashQtyUnit != null && !stashQtyUnit.equals("oz") ? false : true);
				
			} catch (JSONException e) {
				// A failure is only logged; fields read before it keep the values just set, the
				// rest keep their current ones.
				BCUtils.log(Level.INFO, "Exception", e);
			} catch (ParseException e) {
				BCUtils.log(Level.INFO, "Exception", e);
			}
		}
		
		initMilkStash();
	}
	
	// =================================================================================	
	// save (and reset) data
	
	@Override
	public boolean onStatusSaved() {
		boolean saved = super.onStatusSaved();
		// The unit becomes the default for the next new entry, whatever the base save returned.
		BCPreferences.setBooleanSettings("PumpIsOz", isoz);
		return saved;
	}

	@Override
	public BCStatus internalGetStatusForSave(BCKid kid, String text) {		
		BCStatus status = super.internalGetStatusForSave(kid, text);
		// Without a stash the status is returned as the base built it; otherwise the keys are
		// merged into any existing JSON so keys already there are kept.
		if (stashName != null) {
			try	{
				JSONObject jsonParams = (status.jsonParam == null || status.jsonParam.length() == 0)
						? new JSONObject()
						: new JSONObject(status.jsonParam);
				jsonParams.put("stash", stashName);
				// Quantity and unit are added only for a positive quantity, in US format with
				// grouping and at most two decimals, so 1500.256 is stored as '1,500.26'.
				if (stashQty > 0) {
					NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
					numberFormat.setMaximumFractionDigits(2);
					jsonParams.put("stashQty", numberFormat.format(stashQty));
					jsonParams.put("stashQtyUnit", (isoz ? "oz" : "ml"));
				}
				// Assigned last, so a JSON failure leaves the status without any stash keys.
				status.jsonParam = jsonParams.toString();
			} catch (JSONException e) {
				BCUtils.log(Level.SEVERE, "Exception", e);
			}			
		}	
		return status;
	}

	@Override
	public boolean doSave() {
		
		if (stashName == null) {
			BCUtils.showError(this, com.ralmelor.bc.R.string.SelectStash);
			return false;
		}
		
		// Rebuilt first so the saved text reflects the current quantity and bottle label.
		recalcStatusText();
		return super.doSave();
	}
	
	public String getStatusParam() {
		return bottleLabelEdit.getText().toString();
	}
	
	public void recalcStatusText() {
		// Text is the quantity with two decimals for ounces or one for millilitres, then the unit
		// label, then the bottle label in parentheses when it isn't empty.
		String units = BCUtils.getLabel(isoz ? com.ralmelor.bc.R.string.oz : com.ralmelor.bc.R.string.ml);
		String params = bottleLabelEdit.getText().toString();
		String tt = BCUtils.formatNumber(stashQty, isoz ? 2 : 1) + " " + units;
		if (params != null && params.length() > 0)
			 tt += " (" + params + ")";
		
		text.setText(tt);
	}

	// =================================================================================
	// respond to clicks
	
	public void onClick(View v) {
		switch (v.getId()) {
		case com.ralmelor.bc.R.id.StashQuantity:
			setQuantity();
			break;
		case com.ralmelor.bc.R.id.stash1:
		case com.ralmelor.bc.R.id.stash2:
		case com.ralmelor.bc.R.id.stash3:
			// The name is read from the tapped button's label, so it equals what is shown; all
			// three buttons are then restyled so only the match is highlighted.
			stashName = ((TextView)findViewById(v.getId() == com.ralmelor.bc.R.id.stash1 ? com.ralmelor.bc.R.id.stash1Text : (v.getId() == com.ralmelor.bc.R.id.stash2 ? com.ralmelor.bc.R.id.stash2Text : com.ralmelor.bc.R.id.stash3Text))).getText().toString();
			enableStashButton(com.ralmelor.bc.R.id.stash1, com.ralmelor.bc.R.id.stash1Text);
			enableStashButton(com.ralmelor.bc.R.id.stash2, com.ralmelor.bc.R.id.stash2Text);
			enableStashButton(com.ralmelor.bc.R.id.stash3, com.ralmelor.bc.R.id.stash3Text);
			break;
		default:
			super.onClick(v);
		}
	}	
	
	// =================================================================================

	private void setQuantity() {
		
		// create custom layout
		final LinearLayout dialogView = (LinearLayout)getLayoutInflater().inflate(R.layout.bibquantity, null);
		dialogView.findViewById(R.id.layoutTitle).setBackgroundColor(getTintColor());
		((Button)dialogView.findViewById(R.id.OkButton)).getBackground().setColorFilter(getButtonColor(), PorterDuff.Mode.SRC_ATOP);

		// configure edit control / radiogroup content
		final EditText input = (EditText)dialogView.findViewById(R.id.edit);
		// Prefill uses the current unit: two decimals for ounces, a truncated whole number for
		// millilitres.
		if (stashQty > 0) {
			input.setText(isoz ? BCUtils.formatNumber(stashQty, 2) : Integer.toString((int)stashQty));
			input.setSelection(input.getText().length());
		}
		input.getBackground().setColorFilter(getTintColor(), PorterDuff.Mode.SRC_ATOP);	
		final RadioGroup radioGroup = (RadioGroup)dialogView.findViewById(R.id.QtyEntryRadioGroup);
		RadioButton radioOz = (RadioButton)dialogView.findViewById(R.id.oz);
		RadioButton radioMl = (RadioButton)dialogView.findViewById(R.id.ml);		
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				RadioButton checkedRadioButton = (RadioButton)dialogView.findViewById(checkedId);
				// Converting only when the button is pressed keeps the programmatic check below,
				// which also fires this listener, from converting the prefilled value. A user
				// switch rewrites the amount in the other unit, with millilitres truncated to a
				// whole number.
				if(checkedRadioButton.isPressed()) {
					double castlast = BCUtils.extractDouble(input.getText().toString());
					if (checkedId == R.id.oz) {
						input.setText(BCUtils.formatNumber(BCUtils.ML2OZ(castlast), 2));
					} else if (checkedId == R.id.ml) {
						input.setText(Integer.toString((int)BCUtils.OZ2ML(castlast)));
					}
				}
			}			
		});		
		// Radio tinting needs API 21; older devices keep the default color.
		if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			ColorStateList csl = ColorStateList.valueOf(getTintColor());
			radioOz.setButtonTintList(csl);
			radioMl.setButtonTintList(csl);
		}		
		radioGroup.check(isoz ? R.id.oz : R.id.ml);			

		// create and show custom dialog
		final Dialog dialog = new Dialog(PostMilkStashLayout.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(dialogView);				
		dialogView.findViewById(R.id.OkButton).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				// The dialog's unit wins: the amount is taken as entered in that unit and isoz
				// follows it.
				boolean tisoz = (((RadioGroup)dialogView.findViewById(R.id.QtyEntryRadioGroup)).getCheckedRadioButtonId() == R.id.oz);				
				try {
	            	Editable value = input.getText();
	    	        // If parsing throws NumberFormatException, stashQty and isoz keep their
	    	        // previous values, and the text is still rebuilt and the dialog closed.
	    	        stashQty = BCUtils.extractDouble(value.toString());
					if (tisoz != isoz) {
						isoz = tisoz;
					}
					setQuantityButtonValue();
				} catch (NumberFormatException nfe) {
		        }
	        	recalcStatusText();

				dialog.dismiss();

			}
		});
		// Cancel closes without touching stashQty, isoz or the text.
		dialogView.findViewById(R.id.CancelButton).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});	
		
		((TextView)dialogView.findViewById(R.id.dialogTitle)).setText(R.string.MilkStash);
		// Shows the keyboard with the dialog so the amount can be typed at once.
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		dialog.show();  		

	}
	
	// =================================================================================

	public void doDelete() {
		BCUtils.showYesNoAlert(this, BCUtils.getLabel(com.ralmelor.bc.R.string.ConfirmDeleteStatus), BCUtils.getLabel(R.string.Confirm), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which == DialogInterface.BUTTON_POSITIVE) {
					// On Yes the screen closes and the edited status is removed through the stash
					// store; any other button does nothing.
					finish();
					BCMilkStash.removeStatusFromStash(statusToEdit);
				}
			}			
		});
	}

	// =================================================================================

	public void setQuantityButtonValue() {
		// A positive quantity is shown with its unit and the button marked selected, so 150.7 ml
		// shows as '150 ml'; otherwise the tap hint shows and selection is cleared.
		if (stashQty > 0) {
			stashQuantityButton.setQuantityText(isoz ? BCUtils.formatNumber(stashQty, 2) + " " + BCUtils.getLabel(com.ralmelor.bc.R.string.oz) : Integer.toString((int)stashQty) + " " + BCUtils.getLabel(com.ralmelor.bc.R.string.ml));
			stashQuantityButton.setSelected(true);
		} else {
			stashQuantityButton.setQuantityText(BCUtils.getLabel(R.string.tapToSetQuantity));
			stashQuantityButton.setSelected(false);
		}
	}	

	// =================================================================================
	
	private void enableStashButton(int idLayout, int idText) {
		TextView tv = (TextView)findViewById(idText);
		boolean newSelected = (stashName != null && stashName.equals(tv.getText().toString()));
		setBackground((LinearLayout)findViewById(idLayout), newSelected);
		// Unselected text is white in night mode and the borderless color otherwise; the selected
		// label is black and bold on the tint background.
		tv.setTextColor((isNightMode && !newSelected ? 0xFFFFFFFF : (newSelected ? 0xFF000000 : getBorderlessButtonTextColor())));
		tv.getTypeface();
		tv.setTypeface(null, newSelected ? Typeface.BOLD : Typeface.NORMAL);
	}
	
	private void setBackground(LinearLayout layout, boolean isDown){
	     // A new rounded drawable is built on every call, in the tint color when selected and a
	     // theme color otherwise.
	     final GradientDrawable border = new GradientDrawable();
	     border.setColor(isDown ? getTintColor() : getThemeColor(23));
	     border.setCornerRadius(15);

	     layout.setBackground(border);
	}	

	@Override
	public int getLayoutId() {
		return R.layout.postmilkstashlayout;
	}

}
