/*
 * Provides the screen for recording a potty event: poo, pee or empty, an accident flag, a
 * quantity, and, for poo only, a color and a consistency, with an optional timed duration from the
 * base layout. The three type toggles, the quantity tiles and the two picker dialogs all go
 * through onClick, which updates the fields and then refreshes visibility and the summary text.
 * The selection is stored as one compact params string: getStatusParam writes it and initValues
 * reads it back when an existing status is edited. The fields colorIndex, consistencyText and
 * quantity hold the choices that are shared between the dialogs, the summary text and the params
 * string.
 */
package com.ralmelor.bc.ui.post;

import android.app.AlertDialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.widget.CompoundButtonCompat;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.app.CategoryLabels;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.bc.utils.ThemeUtils;
import com.ralmelor.widgets.CircleButtonView;

public class PostPottyLayout extends PostGenericWithTimerLayout2 implements View.OnClickListener {

	CircleButtonView bmCheck;
	CircleButtonView wetCheck;
	CircleButtonView dryCheck;
	CheckBox accidentCheck;
	Button consistencyButton;
	Button colorButton;
	ImageView pottyColor; 
	String consistencyText;
	
	/**
	 * Index of the chosen color in the label list and in BCPreferences.COLOR_CONSISTENCY; -1 means
	 * no color has been chosen, and getStatusParam then writes a blank.
	 */
	int colorIndex = -1;

	@Override
	public int getLayoutId() {
		return R.layout.postpottylayout;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// These values are assigned before super.onCreate runs. The product 60*60*3 is 10800.
		category = 2500;
		this.MAX_DURATION = 60*60*3;
		this.TIMER_ID = 10;
		this.disableShare = true;
		super.onCreate(savedInstanceState);		
		// addOnClickListener dereferences bmCheck, wetCheck and the other controls, so
		// initControls must already have assigned them by this point.
		addOnClickListener();
		// Four null slots are placed in the photo list before initGridView builds the grid from
		// it.
		for (int i=0 ; i<4 ; i++) {
			listPhotos.add(null);
		}
		initGridView();
	}
		
	@Override
	public void initControls() {
		super.initControls();
		
		bmCheck = findViewById(R.id.PottyPoo);
		wetCheck = findViewById(R.id.PottyPee);
		dryCheck = findViewById(R.id.PottyEmpty);
		consistencyButton = findViewById(R.id.ButtonConsistency);
		colorButton = findViewById(R.id.ButtonColor);
		pottyColor = findViewById(R.id.Color);
		
		bmCheck.setMainText(BCPreferences.getPoopyPottyLabel());
		wetCheck.setMainText(BCUtils.getLabel(R.string.Pee));
		dryCheck.setMainText(BCPreferences.getPoopyEmptyLabel());
		
		accidentCheck = findViewById(R.id.PottyAccident);
		//Empty By default
		dryCheck.setSelected(true);
	}
	
	@Override
	public void redrawTintedView() {
		super.redrawTintedView();
		
		bmCheck.setTintColor(getTintColor());
		wetCheck.setTintColor(getTintColor());
		dryCheck.setTintColor(getTintColor());
		// setButtonTintList on a CheckBox exists only from API 21, so older devices tint it
		// through the compat helper.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			CompoundButtonCompat.setButtonTintList(accidentCheck, ColorStateList.valueOf(getTintColor()));
		} else {
			accidentCheck.setButtonTintList(ColorStateList.valueOf(getTintColor()));
		}	
		
		int textColor = getBorderlessButtonTextColor();
		if (colorButton != null)
			colorButton.setTextColor(textColor);
		if (consistencyButton != null)
			consistencyButton.setTextColor(textColor);
		
		// The quantity tiles paint their active background with the tint color, so they are
		// redrawn whenever the tint changes.
		updateQuantityButton();
	}

	@Override
	public void initValues() {
		super.initValues();
		
		if (statusToEdit != null) {			
			// This reads the fixed layout produced by getStatusParam. Character 0 is the type
			// bitmask, 1 is the accident flag, 2 is the quantity digit or a blank, 4 is the color
			// digit, and from 6 onward is the consistency text. For example, "301,2,Soft" gives
			// poo and pee, no accident, medium, color 2 and "Soft".
			if (statusToEdit.params != null && statusToEdit.params.length() > 1) {
				
				// The bitmask uses 1 for poo, 2 for pee and 4 for empty. A '3' gives 3, so the
				// first two are selected and empty is cleared.
				int value = statusToEdit.params.charAt(0)-'0';
				boolean pop = (value&1) != 0;
				boolean pee = (value&2) != 0;
				boolean empty = (value&4) != 0;
				
				bmCheck.setSelected(pop);
				wetCheck.setSelected(pee);
				dryCheck.setSelected(empty);
				
				accidentCheck.setChecked(statusToEdit.params.charAt(1) == '1' ? true : false);
				
				char charAt = statusToEdit.params.charAt(2);
				// A blank in this position matches none of the branches, so quantity keeps its
				// initial -1 and no tile is highlighted.
				if (charAt == '0') {
					quantity = 0;
				} else if (charAt == '1') {
					quantity = 1;
				} else if (charAt == '2') {
					quantity = 2;
				}	
				updateQuantityButton();
				
				// When no color was saved, this position holds a blank. Subtracting '0' from it
				// gives a negative number, which fails the range check, so colorIndex stays -1.
				int color = statusToEdit.params.charAt(4)-'0';
				String[] values = CategoryLabels.getLabelsTitle(BCStatus.SCSTATUS_DIAPERS_WET, getApplicationContext(), false);
				if (color >= 0 && color < values.length) {
					colorIndex = color;
					colorButton.setText(values[colorIndex]);
					setColorBackground();
				}
				// When no consistency was saved, the string ends with the comma at position 5
				// ("301, ," is six characters), so this substring is skipped.
				if (statusToEdit.params.length() > 6) {
					consistencyText = statusToEdit.params.substring(6);
					consistencyButton.setText(consistencyText);
				}
			}
		}

		setBMControlVisible();
	}	
	
	/**
	 * Color and consistency apply only to poo, so their rows are shown only while poo is selected.
	 * The quantity row is shown while either poo or pee is selected.
	 */
	public void setBMControlVisible() {
		int bmVisibility;
		if (bmCheck.isSelected()) {
			bmVisibility = View.VISIBLE;
		} else {
			bmVisibility = View.GONE;
		}
		
		colorButton.setVisibility(bmVisibility);
		consistencyButton.setVisibility(bmVisibility);		
		findViewById(R.id.layoutConsistency).setVisibility(bmVisibility);
		findViewById(R.id.layoutColor).setVisibility(bmVisibility);
		
		int qtyVisibility = View.VISIBLE;
		// if empty -> hidden
		if (!bmCheck.isSelected() && !wetCheck.isSelected())
			qtyVisibility = View.GONE;
		
		findViewById(R.id.layoutQuantity).setVisibility(qtyVisibility);
	}
	
	@Override
	public void recalcStatusText() {
		// The parenthetical part is built by prefixing " (" to the first item and ", " to each
		// later item. text stays null until some item is added, which is how an empty selection
		// ends up as "".
		String text = null;
		if (bmCheck.isSelected()) {
			text = " (" + BCPreferences.getPoopyPottyLabel();
		}
		if (wetCheck.isSelected()) {
			if (text==null) {
				text = " (";
			} else {
				text = text+", ";
			}
			text += BCUtils.getLabel(R.string.Pee);
		}
		if (dryCheck.isSelected()) {
			if (text==null) {
				text = " (";
			} else {
				text = text+", ";
			}
			text += BCPreferences.getPoopyEmptyLabel();
		}
		if (accidentCheck.isChecked()) {
			if (text==null) {
				text = " (";
			} else {
				text = text+", ";
			}
			text += BCUtils.getLabel(R.string.Accident);
		}
		
		// The quantity is shown only for poo or pee, matching the visibility of the quantity row.
		// A hidden but stale quantity is ignored.
		int quantity = -1;
		if (bmCheck.isSelected() || wetCheck.isSelected())
			quantity = this.quantity;
		
        if (quantity > -1) {
			if (text == null) {
				text = " (";
			} else {
				text = text+", ";
			}

			// Large is the fallback, so any quantity other than 0 or 1 that reaches this point is
			// labelled Large. The only other value is 2, because -1 is filtered out above.
			int quantityStringId = R.string.Large;
			if (quantity == 0)
				quantityStringId = R.string.Small;
			else if (quantity == 1)
				quantityStringId = R.string.Medium;
			
			text += BCUtils.getLabel(quantityStringId);
        }

        if (bmCheck.isSelected() && consistencyText != null) {
        	if (text==null) {
				text = " (";
			} else {
				text = text+", ";
			}
        	text += consistencyText;
        }
        
        if (bmCheck.isSelected() && colorIndex >= 0) {
        	if (text==null) {
				text = " (";
			} else {
				text = text+", ";
			}
        	
        	// The color is taken from the button's current label, which the picker dialog and
        	// initValues both set from the label list.
        	Button navigationButton = findViewById(R.id.ButtonColor);
        	text += navigationButton.getText();
        }
        
        if (text == null)
        	text = "";
        else
        	text += ")";
        // Only the parenthetical part is lowercased, because the kid name and the "Potty" label
        // are prepended afterwards. For example, poo plus small gives "<name>: <Potty label> (<poo
        // label>, small)" followed by the duration, when there is one.
        text = text.toLowerCase();
        
        BCKid kid = getKid();
        // With no kid, the name tag label is shown in angle brackets as a placeholder.
        String name = kid==null? "<"+BCUtils.getLabel(R.string.nameTag)+">" : kid.name; 
		name+=": "+BCUtils.getLabel(R.string.Potty);
		
		int duration = getDuration();
		String strDuration = "";
		if (duration > 0) {
			strDuration = " (" + BCDateUtils.formatDuration(duration)+")";
		}
		text = name + text + strDuration;

		this.text.setText(text);
	}
	
	/**
	 * Builds the string that initValues parses. The first three characters are fixed-width,
	 * followed by comma-separated color and consistency. For example, pee only, with an accident
	 * and quantity 0, gives "210, ," because no color or consistency is set.
	 */
	@Override
	public String getStatusParam() {
		int selected = 0;
		if (bmCheck.isSelected())
			selected |= 1;
		if (wetCheck.isSelected())
			selected |= 2;
		if (dryCheck.isSelected())
			selected |= 4;
		
		int quantity = -1;
		if (bmCheck.isSelected() || wetCheck.isSelected())
			quantity = this.quantity;
		
		// Stored as an int so the char code can be concatenated as a character below. Without the
		// (char) casts, the number would be appended instead.
		int accidentChar = '0';
		if (accidentCheck.isChecked())
			accidentChar = '1';
		
		// A blank marks "no quantity", which happens when neither poo nor pee is selected or when
		// no tile was ever chosen.
		int quantityChar = ' ';
		if (quantity == 0)
			quantityChar = '0';
		else if (quantity == 1)
			quantityChar = '1';
		else if (quantity == 2)
			quantityChar = '2';
	
		String params = ""+selected+(char)accidentChar+(char)quantityChar+",";
		// When there is no color, a blank keeps the color field at one character, so the
		// consistency text still starts at position 6.
		params += colorIndex >= 0? colorIndex+"," : " ,";
		params += consistencyText != null? consistencyText : "";
		
		return params;
	}
		
	@Override
	public void addOnClickListener() {
		// The color and consistency buttons are wired through the safe helper. colorButton is also
		// assigned directly below.
		BCUtils.safeSetOnClickListener(R.id.ButtonColor, this, this);
		BCUtils.safeSetOnClickListener(R.id.ButtonConsistency, this, this);
		
		bmCheck.setOnClickListener(this);
		wetCheck.setOnClickListener(this);
		dryCheck.setOnClickListener(this);
		accidentCheck.setOnClickListener(this);
		colorButton.setOnClickListener(this);
		
		BCUtils.safeSetOnClickListener(R.id.quantitySmallLayout, this, this);
		BCUtils.safeSetOnClickListener(R.id.quantityMediumLayout, this, this);
		BCUtils.safeSetOnClickListener(R.id.quantityLargeLayout, this, this);
				
		super.addOnClickListener();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			// Selecting poo or pee always clears empty. Both cases then refresh the visibility and
			// the summary, because both depend on these toggles.
			case R.id.PottyPoo:
				bmCheck.setSelected(!bmCheck.isSelected());
				dryCheck.setSelected(false);
				setBMControlVisible();
				recalcStatusText();
				break;
			case R.id.PottyPee:
				wetCheck.setSelected(!wetCheck.isSelected());
				dryCheck.setSelected(false);
				setBMControlVisible();
				recalcStatusText();
				break;
			case R.id.PottyEmpty:
				dryCheck.setSelected(!dryCheck.isSelected());
				// Empty excludes the other two types only when it is switched on. Switching it off
				// leaves poo and pee cleared.
				if (dryCheck.isSelected()) {
					bmCheck.setSelected(false);
					wetCheck.setSelected(false);
				}
				setBMControlVisible();
				recalcStatusText();
				break;
			case R.id.PottyAccident:
				// The CheckBox has already toggled itself, so only the summary needs rebuilding.
				recalcStatusText();
				break;
	
				
			case R.id.ButtonColor:
			case R.id.ButtonConsistency: {
				final boolean color = view.getId() == R.id.ButtonColor;

				final Button btn = (Button) view;
				final int cat;
				// The color and consistency buttons share one list dialog. These two category
				// numbers choose which label list it shows.
				if(color) cat = 403;
				else cat = 401;

				String[] values = CategoryLabels.getLabelsTitle(cat, getApplicationContext(), false);
				
				AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, ThemeUtils.getInstance().getTheme()));
				ViewGroup dialogLayout = (ViewGroup)getLayoutInflater().inflate(R.layout.list_dialog, null);
				builder.setView(dialogLayout);

				TextView title = dialogLayout.findViewById(R.id.dialogTitle);
				title.setText(color ? R.string.DiaperColor : R.string.DiaperConsistency);
				dialogLayout.findViewById(R.id.layoutTitle).setBackgroundColor(getTintColor());

				// The highlighted row is found by matching the button's current text against the
				// labels. The adapter and the item listener then share this field.
				this.selection = BCUtils.findSelection(btn.getText().toString(),values);

				ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,R.layout.dialog_color,values) {
					@Override
					public View getView(int position, View convertView, ViewGroup parent) {
						LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
						if(convertView == null) {
							convertView = inflater.inflate(R.layout.dialog_color,parent, false);
							// The row's original text colors are stored in the tag the first time
							// it is inflated, so a recycled row that was highlighted in black can
							// get its normal colors back.
							convertView.setTag(((TextView) convertView.findViewById(R.id.TextColor)).getTextColors());
						}
						ImageView colorImage = convertView.findViewById(R.id.Color);
						if(color) {
							GradientDrawable shape = new GradientDrawable();
							// Each color row shows a swatch from the RGB row at the same position
							// in COLOR_CONSISTENCY. Row 7 also gets a black outline, the same way
							// setColorBackground draws the chosen color.
							shape.setColor(Color.rgb(BCPreferences.COLOR_CONSISTENCY[position][0], BCPreferences.COLOR_CONSISTENCY[position][1], BCPreferences.COLOR_CONSISTENCY[position][2]));
							shape.setCornerRadius(15f);
							if(position == 7) {
								shape.setStroke(2, Color.BLACK);
							}
							colorImage.setBackground(shape);
						} else {
							colorImage.setVisibility(View.GONE);
						}
						TextView textView = convertView.findViewById(R.id.TextColor);
						textView.setText(values[position]);

						if(position == selection) {
							convertView.setBackgroundColor(getTintColor());
							textView.setTextColor(Color.BLACK);
						} else {
							convertView.setBackgroundColor(getThemeColor(23));
							textView.setTextColor((ColorStateList) convertView.getTag());
						}

						return convertView;
					}
				};
				ListView list = dialogLayout.findViewById(R.id.list);
				list.setAdapter(adapter);

				AlertDialog alert = builder.create();
				list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						selection = position;
						if(color) {
							// colorIndex takes the tapped position directly. The button text and
							// the swatch are updated only when the position is inside the label
							// list.
							colorIndex = selection;
						} else {
							if (selection >= 0 && selection < values.length) {
								consistencyText = values[selection];
							}
						}

						if (selection >= 0 && selection < values.length) {
							btn.setText(values[selection]);
							if(color) {
								setColorBackground();
							}
						}
						recalcStatusText();
						alert.dismiss();
					}
				});
				dialogLayout.findViewById(R.id.CancelButton).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						alert.dismiss();
					}
				});
				// The dialog supplies its own title bar in the inflated layout, so the window
				// title is turned off before show.
				alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
				alert.show();
				break;
			}
			// Tapping small or medium when it is already selected switches to large, and tapping
			// large again switches to small. Once chosen, the quantity stays at 0, 1 or 2 and
			// never returns to -1.
			case R.id.quantitySmallLayout:
				if(quantity == 0) quantity=2;
				else quantity = 0;
				updateQuantityButton();
				recalcStatusText();
				break;
			case R.id.quantityMediumLayout:
				if(quantity == 1) quantity=2;
				else quantity = 1;
				updateQuantityButton();
				recalcStatusText();
				break;
			case R.id.quantityLargeLayout:
				if(quantity == 2) quantity=0;
				else quantity = 2;
				updateQuantityButton();
				recalcStatusText();
				break;
			default:
				super.onClick(view);
				break;
		}
	}

	/**
	 * Highlights exactly one tile for quantity 0, 1 or 2, and none for -1 or any other value.
	 */
	private void updateQuantityButton() {
			switch (quantity) {
				case 0:
					activeQuantityButton(0);
					desactiveQuantityButton(1);
					desactiveQuantityButton(2);
					break;
				case 1:
					desactiveQuantityButton(0);
					activeQuantityButton(1);
					desactiveQuantityButton(2);
					break;
				case 2:
					desactiveQuantityButton(0);
					desactiveQuantityButton(1);
					activeQuantityButton(2);
					break;
				default:
					desactiveQuantityButton(0);
					desactiveQuantityButton(1);
					desactiveQuantityButton(2);
			}

	}

	private void activeQuantityButton(int idx) {
		// In night mode, the active tile uses black text and the dark icon over the tint color. In
		// day mode, it uses white text and the white icon. desactiveQuantityButton uses the
		// opposite pair in each mode.
		if(isNightMode) {
			switch (idx) {
				case 0:
					setBackground(findViewById(R.id.quantitySmallLayout), true);
					((TextView)findViewById(R.id.quantitySmallText)).setTextColor(Color.BLACK);
					((ImageView)findViewById(R.id.quantitySmallImage)).setBackgroundResource(R.drawable.poop_small);
					break;
				case 1:
					setBackground(findViewById(R.id.quantityMediumLayout), true);
					((TextView)findViewById(R.id.quantityMediumText)).setTextColor(Color.BLACK);
					((ImageView) findViewById(R.id.quantityMediumImage)).setBackgroundResource(R.drawable.poop_medium);
					break;
				case 2:
					setBackground(findViewById(R.id.quantityLargeLayout), true);
					((TextView)findViewById(R.id.quantityLargeText)).setTextColor(Color.BLACK);
					((ImageView)findViewById(R.id.quantityLargeImage)).setBackgroundResource(R.drawable.poop_large);
					break;
			}
		} else{
			switch (idx) {
				case 0:
					setBackground(findViewById(R.id.quantitySmallLayout), true);
					((TextView)findViewById(R.id.quantitySmallText)).setTextColor(Color.WHITE);
					((ImageView)findViewById(R.id.quantitySmallImage)).setBackgroundResource(R.drawable.poop_small_white);
					break;
				case 1:
					setBackground(findViewById(R.id.quantityMediumLayout), true);
					((TextView)findViewById(R.id.quantityMediumText)).setTextColor(Color.WHITE);
					((ImageView)findViewById(R.id.quantityMediumImage)).setBackgroundResource(R.drawable.poop_medium_white);
					break;
				case 2:
					setBackground(findViewById(R.id.quantityLargeLayout), true);
					((TextView)findViewById(R.id.quantityLargeText)).setTextColor(Color.WHITE);
					((ImageView)findViewById(R.id.quantityLargeImage)).setBackgroundResource(R.drawable.poop_large_white);
					break;
			}
		}
	}

	/**
	 * Resets one tile to the theme background with the text color and icon variant that suit the
	 * current mode.
	 */
	private void desactiveQuantityButton(int idx) {
		if(isNightMode) {
			switch (idx) {
				case 0:
					setBackground(findViewById(R.id.quantitySmallLayout), false);
					((TextView)findViewById(R.id.quantitySmallText)).setTextColor(Color.WHITE);
					((ImageView)findViewById(R.id.quantitySmallImage)).setBackgroundResource(R.drawable.poop_small_white);
					break;
				case 1:
					setBackground(findViewById(R.id.quantityMediumLayout), false);
					((TextView)findViewById(R.id.quantityMediumText)).setTextColor(Color.WHITE);
					((ImageView) findViewById(R.id.quantityMediumImage)).setBackgroundResource(R.drawable.poop_medium_white);
					break;
				case 2:
					setBackground(findViewById(R.id.quantityLargeLayout), false);
					((TextView)findViewById(R.id.quantityLargeText)).setTextColor(Color.WHITE);
					((ImageView)findViewById(R.id.quantityLargeImage)).setBackgroundResource(R.drawable.poop_large_white);
					break;
			}
		} else {
			switch (idx) {
				case 0:
					setBackground(findViewById(R.id.quantitySmallLayout), false);
					((TextView) findViewById(R.id.quantitySmallText)).setTextColor(Color.BLACK);
					((ImageView) findViewById(R.id.quantitySmallImage)).setBackgroundResource(R.drawable.poop_small);
					break;
				case 1:
					setBackground(findViewById(R.id.quantityMediumLayout), false);
					((TextView) findViewById(R.id.quantityMediumText)).setTextColor(Color.BLACK);
					((ImageView) findViewById(R.id.quantityMediumImage)).setBackgroundResource(R.drawable.poop_medium);
					break;
				case 2:
					setBackground(findViewById(R.id.quantityLargeLayout), false);
					((TextView) findViewById(R.id.quantityLargeText)).setTextColor(Color.BLACK);
					((ImageView) findViewById(R.id.quantityLargeImage)).setBackgroundResource(R.drawable.poop_large);
					break;
			}
		}
	}

	/**
	 * Quantity index: 0 is small, 1 is medium, 2 is large, and -1 means none chosen.
	 */
	int quantity = -1;

	/**
	 * Active tiles take the tint color and inactive tiles take theme color 23. Both use the same
	 * 15f corner radius as the color swatches.
	 */
	private void setBackground(LinearLayout layout, boolean active) {
		GradientDrawable shape = new GradientDrawable();
		if(active) {
			shape.setColor(getTintColor());
		} else {
			shape.setColor(getThemeColor(23));
		}
		shape.setCornerRadius(15f);
		layout.setBackground(shape);
	}

	/**
	 * colorIndex must be a valid row of COLOR_CONSISTENCY when this is called. Both callers reach
	 * it only after checking the index against the label list.
	 */
	private void setColorBackground() {
		pottyColor.setVisibility(View.VISIBLE);
		GradientDrawable shape = new GradientDrawable();
		shape.setColor(Color.rgb(BCPreferences.COLOR_CONSISTENCY[colorIndex][0], BCPreferences.COLOR_CONSISTENCY[colorIndex][1], BCPreferences.COLOR_CONSISTENCY[colorIndex][2]));
		shape.setCornerRadius(15f);
        if(colorIndex == 7) {
            shape.setStroke(2, Color.BLACK);
        }
        pottyColor.setBackground(shape);
	}

	/**
	 * The dialog row that is highlighted as the current choice. It is reset each time a picker
	 * opens.
	 */
	int selection;
	@Override
	public boolean doSave() {
		// Saves through the base photo-aware path, which uses the photo slots prepared in
		// onCreate.
		return super.doSaveWithPhotos();
	}	
}
