/*
 * Drives the diaper entry screen: three circle buttons choose soiled, wet or dry, and check boxes,
 * a three-tile quantity picker and two list dialogs for color and consistency refine the entry.
 * Every click goes through onClick, which updates the selection state and the shared fields
 * colorIndex, quantity and consistencyText, then calls setBMControlVisible and recalcStatusText so
 * the visible controls and the status sentence follow. getStatusCategory and getStatusParam turn
 * that state into a category and a compact parameter string, and initValues parses the same string
 * back when an existing status is edited. Quantity tiles are restyled by updateQuantityButton
 * through activeQuantityButton and desactiveQuantityButton.
 */
package com.ralmelor.bc.ui.post;

import android.app.AlertDialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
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
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.bc.utils.ThemeUtils;
import com.ralmelor.widgets.CircleButtonView;

public class PostDiaperLayout extends PostGenericLayout2 implements View.OnClickListener
{
	CircleButtonView bmCheck;
	CircleButtonView wetCheck;
	CircleButtonView dryCheck;
	CheckBox diaperCreamCheck;
	CheckBox openAirCheck;
	CheckBox leakCheck;
	TextView leakLabel;
	Button colorButton;
	Button consistencyButton;
	ImageView diaperColor;
	
	/**
	 * Consistency label picked in the dialog or restored from the parameters; while null it is
	 * left out of both the status text and the parameter string.
	 */
	String consistencyText;
	/**
	 * Index into the color titles and into BCPreferences.COLOR_CONSISTENCY; -1 means no color
	 * chosen, which getStatusParam writes as a space.
	 */
	int colorIndex = -1;
	//0=Small, 1=Medium, 2=Large
	int quantity = -1;
	
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// category and disableShare are assigned before super.onCreate runs, so they are already
		// set while it executes.
		category = 400;
		disableShare = true;
		super.onCreate(savedInstanceState);

		setTitle(BCPreferences.getDiaperLabel(true, false));
		// addOnClickListener dereferences the controls found in initControls, so those fields must
		// already be assigned when this runs.
		addOnClickListener();
		
		// Adds four empty photo slots before initGridView builds the photo grid from listPhotos.
		for (int i=0; i<4; i++) //Max 4 photos en saisie
			listPhotos.add(null);
		
		initGridView();
	}

	@Override
	public void reinitLastStatusText() {
		// The <Diaper> placeholder in the title is replaced with the current diaper label, while
		// formatLastStatusFullText builds the detail line from the Had_a label.
		String tempStr = formatLastStatusFullText(BCUtils.getLabel(R.string.Had_a));
		setLastStatusText(BCUtils.getLabel(R.string.LastDiaper).replace("<Diaper>", BCPreferences.getDiaperLabel(false, false)), tempStr);		
	}
	
	@Override
	public void redrawTintedView() 
	{
		super.redrawTintedView();
		int tintColor = getTintColor();
		bmCheck.setTintColor(tintColor);
		wetCheck.setTintColor(tintColor);
		dryCheck.setTintColor(tintColor);
		// CompoundButton.setButtonTintList only exists from API 21, so older devices apply the
		// same tint through CompoundButtonCompat.
		if (Build.VERSION.SDK_INT < 21)
		{
			CompoundButtonCompat.setButtonTintList(openAirCheck, ColorStateList.valueOf(tintColor));
			CompoundButtonCompat.setButtonTintList(leakCheck, ColorStateList.valueOf(tintColor));
			CompoundButtonCompat.setButtonTintList(diaperCreamCheck, ColorStateList.valueOf(tintColor));
		}
		else
		{
			openAirCheck.setButtonTintList(ColorStateList.valueOf(tintColor));
			leakCheck.setButtonTintList(ColorStateList.valueOf(tintColor));
			diaperCreamCheck.setButtonTintList(ColorStateList.valueOf(tintColor));
		}
		// The color and consistency buttons use the borderless button text color rather than the
		// tint.
		int textColor = getBorderlessButtonTextColor();
		consistencyButton.setTextColor(textColor);
		colorButton.setTextColor(textColor);
		
		//désactive le bouton qui n'est pa sune valeur par défaut
		updateQuantityButton();
	}

	@Override
	public void initControls() 
	{
		super.initControls();
		bmCheck = (CircleButtonView)findViewById(R.id.DiaperBM);
		wetCheck = (CircleButtonView)findViewById(R.id.DiaperWet);
		dryCheck = (CircleButtonView)findViewById(R.id.DiaperDry);
		leakCheck = (CheckBox)findViewById(R.id.DiaperLeak);
		leakLabel = (TextView)findViewById(R.id.DiaperLeakLabel);
		// The leak label template carries %1, which is replaced with the diaper label.
		leakLabel.setText(BCUtils.getLabel(R.string.DiaperLeak).replace("%1", BCPreferences.getDiaperLabel(true, false)));
		bmCheck.setMainText(BCPreferences.getPoopyDiaperLabel(true));
		wetCheck.setMainText(BCUtils.getLabel(R.string.Wet));
		dryCheck.setMainText(BCUtils.getLabel(R.string.Dry));
		
		openAirCheck = (CheckBox)findViewById(R.id.DiaperOpenAir);
		consistencyButton = (Button)findViewById(R.id.ButtonConsistency);
		colorButton = (Button)findViewById(R.id.ButtonColor);
		diaperColor = (ImageView)findViewById(R.id.Color);
		diaperCreamCheck = (CheckBox)findViewById(R.id.DiaperCream);
		
		// A new entry therefore starts as wet with dry unselected; initValues overrides this when
		// an existing status is edited.
		wetCheck.setSelected(true); //par défaut, on met "mouillé"
		// Applies visibility for the default wet selection before any values are loaded.
		setBMControlVisible();
	}
	
	@Override
	public void initValues() 
	{
		super.initValues();
		// Only an edited status restores state; a new entry keeps the defaults set in
		// initControls.
		if (statusToEdit != null)
		{
			// Soiled and wet are each read from the stored category, and dry is derived as
			// neither, the same rule onClick keeps.
			bmCheck.setSelected(statusToEdit.category == BCStatus.SCSTATUS_DIAPERS_BMWET || statusToEdit.category == BCStatus.SCSTATUS_DIAPERS_BM);
			wetCheck.setSelected(statusToEdit.category == BCStatus.SCSTATUS_DIAPERS_BMWET || statusToEdit.category == BCStatus.SCSTATUS_DIAPERS_WET);
			dryCheck.setSelected(!bmCheck.isSelected() && !wetCheck.isSelected());
			
			// Layout written by getStatusParam: leak, quantity, open air, cream, color digit, a
			// comma at index 5, then consistency text. For example "11013,Soft" gives leak on,
			// medium, open air off, cream on, color 3 and consistency Soft. Strings shorter than 6
			// characters are ignored entirely.
			if (statusToEdit.params != null && statusToEdit.params.length() >= 6)
			{
				leakCheck.setChecked(statusToEdit.params.charAt(0) == '1');
				//0=Small, 1=Medium, 2=Large
				char qt = statusToEdit.params.charAt(1);
				// Any other character, such as the ',' stored for no quantity, leaves quantity at
				// -1.
				if(qt=='0')
					quantity=0;
				else if(qt=='1')
					quantity=1;
				else if(qt=='2')
					quantity=2;
				updateQuantityButton();
				openAirCheck.setChecked(statusToEdit.params.charAt(2) == '1');
				diaperCreamCheck.setChecked(statusToEdit.params.charAt(3) == '1');
				// Subtracting '0' turns the digit into its value; a stored space gives a negative
				// number, which fails the range check below so no color is restored.
				int color = statusToEdit.params.charAt(4) - '0';
				// The bounds check against these titles guards colorIndex before it indexes the
				// title array and setColorBackground.
				String labels[] = CategoryLabels.getLabelsTitle(BCStatus.SCSTATUS_DIAPERS_WET, getApplicationContext(), false);
				if (color >= 0 && color < labels.length)
				{
					colorIndex = color;
					colorButton.setText(labels[colorIndex]);
					setColorBackground();
				}
				
				// Everything after the comma at index 5 is the consistency label.
				if (statusToEdit.params.length() > 6)
				{
					consistencyText = statusToEdit.params.substring(6);
					consistencyButton.setText(consistencyText);
				}
			}
		}
		// Called again so visibility matches the restored selection.
		setBMControlVisible();
	}
	
	public void setBMControlVisible()
	{
		// Color and consistency only apply to a soiled diaper; INVISIBLE keeps their space
		// reserved, while the leak row uses GONE and collapses when dry is selected.
		int visibility = bmCheck.isSelected() ? View.VISIBLE : View.INVISIBLE;
		colorButton.setVisibility(visibility);
		findViewById(R.id.layoutConsistency).setVisibility(visibility);
		findViewById(R.id.layoutColor).setVisibility(visibility);
		findViewById(R.id.layoutQuantity).setVisibility(dryCheck.isSelected() ? View.INVISIBLE : View.VISIBLE);
		findViewById(R.id.layoutDiaperLeak).setVisibility(dryCheck.isSelected() ? View.GONE : View.VISIBLE);
	}

	@Override
	public void recalcStatusText() 
	{
		// Each option after the first is appended with ", ", or opens with " (" when the suffix is
		// still empty; a non-empty suffix gets a closing ")" at the end.
		String additionalText = null;
		if (leakCheck.isChecked())
			additionalText = " " + BCUtils.getLabel(R.string.DiaperLeakStatus1);
		
		if (openAirCheck.isChecked())
			additionalText = (additionalText==null ? " (" : additionalText + ", ") + BCUtils.getLabel(R.string.DiaperAccident);

		if (diaperCreamCheck.isChecked())
			additionalText = (additionalText==null ? " (" : additionalText + ", ") + BCUtils.getLabel(R.string.DiaperCream);
		
		//0=Small, 1=Medium, 2=Large
		//ne mettre que si valeur renseignée
		int qt = (bmCheck.isSelected() || wetCheck.isSelected() ? quantity : -1);
		// qt is -1 unless soiled or wet is selected, so a dry entry never shows the stored
		// quantity.
		if(qt>-1)
			additionalText = (additionalText==null ? " (" : additionalText + ", ") + BCUtils.getLabel(qt == 0 ? R.string.Small : (qt == 1 ? R.string.Medium : R.string.Large));
		
		if(bmCheck.isSelected() && consistencyText!=null)
			additionalText = (additionalText==null ? " (" : additionalText + ", ") + consistencyText;
		
		if(bmCheck.isSelected() && colorIndex>=0)
		{
			// The color is written as the button's current label rather than looked up from
			// colorIndex.
			CharSequence color = ((Button)findViewById(R.id.ButtonColor)).getText();
			additionalText = (additionalText==null ? " (" : additionalText + ", ") + color;
		}
		
		if (additionalText == null)
			additionalText = "";
		else
			additionalText = additionalText + ")";
		// The whole suffix, option labels and consistency text included, is lower-cased.
		additionalText = additionalText.toLowerCase();
		
		// The base sentence is picked from the four selection combinations, for example soiled and
		// wet gives StatusDiaperBMWet; the <Diaper> and <BM> placeholders are then replaced with
		// the configured labels.
		String tempStr = BCStatus.replaceTextForKid(bmCheck.isSelected() && wetCheck.isSelected() ? BCUtils.getLabel(R.string.StatusDiaperBMWet) : 
			(bmCheck.isSelected() ? BCUtils.getLabel(R.string.StatusDiaperBM) : wetCheck.isSelected() ? BCUtils.getLabel(R.string.StatusDiaperWet) : BCUtils.getLabel(R.string.StatusDiaperDry)), getKid());
		tempStr = tempStr.replaceAll("<Diaper>", BCPreferences.getDiaperLabel(false, false));	
		tempStr = tempStr.replaceAll("<BM>", BCPreferences.getPoopyDiaperLabel(false));	
		text.setText(tempStr + additionalText);
	}

	@Override
	public String getStatusParam() 
	{
		String leak = leakCheck.isChecked() ? "1" : "0";
		
		//0=Small, 1=Medium, 2=Large
		int qt = (bmCheck.isSelected() || wetCheck.isSelected() ? quantity : -1);
		// ',' marks no quantity, which includes every dry entry, and initValues reads it back as
		// -1.
		char quantChar = ',';
		if(qt==0)
			quantChar = '0';
		else if (qt==1)
			quantChar = '1';
		else if (qt==2)
			quantChar = '2';
		
		String openAir = openAirCheck.isChecked() ? "1" : "0";
		char diaperCream = diaperCreamCheck.isChecked() ? '1' : '0';
		// The color always takes its value plus a comma, a space when unset, which keeps the
		// consistency text at index 6 for a single-digit color, where initValues expects it.
		String color = (colorIndex<0 ? " " : colorIndex + "") + ",";
		String consistency = consistencyText == null ? "" : consistencyText;
		return leak + quantChar + openAir + diaperCream + color + consistency;
	}

	@Override
	public int getStatusCategory() 
	{
		// Follows the same four combinations as the status text; when neither soiled nor wet is
		// selected the last value is returned.
		return bmCheck.isSelected() && wetCheck.isSelected() ? 402 : (bmCheck.isSelected() ? 401 : wetCheck.isSelected() ? 403 : 404);
	}

	@Override
	public void addOnClickListener() 
	{
		// Dialog buttons and quantity tiles are bound by id through
		// BCUtils.safeSetOnClickListener; the circle buttons and check boxes are bound directly.
		BCUtils.safeSetOnClickListener(R.id.ButtonConsistency, this, this);
		BCUtils.safeSetOnClickListener(R.id.ButtonColor, this, this);
		bmCheck.setOnClickListener(this);
		wetCheck.setOnClickListener(this);
		dryCheck.setOnClickListener(this);
		leakCheck.setOnClickListener(this);
		openAirCheck.setOnClickListener(this);
		diaperCreamCheck.setOnClickListener(this);
		colorButton.setOnClickListener(this);
		
		BCUtils.safeSetOnClickListener(R.id.quantitySmallLayout, this, this);
		BCUtils.safeSetOnClickListener(R.id.quantityMediumLayout, this, this);
		BCUtils.safeSetOnClickListener(R.id.quantityLargeLayout, this, this);
		
		super.addOnClickListener();
	}

	/**
	 * Row highlighted in the open list dialog; shared by the adapter's getView and the item click
	 * listener, and recomputed each time a dialog opens.
	 */
	int selection;
	public void onClick(View view) 
	{
		switch (view.getId())
		{
			case R.id.DiaperBM:
				bmCheck.setSelected(!bmCheck.isSelected());
				// Dry is kept as the complement of soiled and wet after each toggle.
				dryCheck.setSelected(!bmCheck.isSelected() && !wetCheck.isSelected());
				setBMControlVisible();
				recalcStatusText();
				break;
				
			case R.id.DiaperWet:
				wetCheck.setSelected(!wetCheck.isSelected());
				dryCheck.setSelected(!bmCheck.isSelected() && !wetCheck.isSelected());
				setBMControlVisible();
				recalcStatusText();
				break;
				
			case R.id.DiaperDry:
				
				dryCheck.setSelected(!dryCheck.isSelected());
				
				// Selecting dry clears both others; unselecting it falls back to soiled, so one of
				// the three stays selected.
				if(dryCheck.isSelected())
				{
					bmCheck.setSelected(false);
					wetCheck.setSelected(false);
				}
				else
					bmCheck.setSelected(true);
				
				setBMControlVisible();
				recalcStatusText();
				break;
				
			// The check boxes keep their own checked state; only the status text needs refreshing.
			case R.id.DiaperOpenAir:
				recalcStatusText();
				break;
				
			case R.id.DiaperLeak:
				recalcStatusText();
				break;
				
			case R.id.DiaperCream:
				recalcStatusText();
				break;
			
			case R.id.ButtonColor:
			case R.id.ButtonConsistency:
				
				// One dialog serves both buttons; color decides the titles, the heading, whether
				// swatches show and which field stores the pick.
				final boolean color = view.getId() == R.id.ButtonColor;
				final Button btn = (Button)view;
				final String[] titles = CategoryLabels.getLabelsTitle(color ? 403 : 401, getApplicationContext(), false);
	    	    
	    	    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, ThemeUtils.getInstance().getTheme()));
		    		    	    
		    	ViewGroup dialogView = (ViewGroup) getLayoutInflater().inflate(R.layout.list_dialog, null);
		    	builder.setView(dialogView);

		    	TextView title = (TextView)dialogView.findViewById(R.id.dialogTitle);
		    	title.setText(color ? R.string.DiaperColor : R.string.DiaperConsistency);
		    	dialogView.findViewById(R.id.layoutTitle).setBackgroundColor(getTintColor());
		    	      		    	    	
		    	// Preselects the row whose title matches the button's current text.
		    	selection = BCUtils.findSelection(btn.getText().toString(), titles);
	    	    
	    	    // Rows show a color swatch only in color mode and highlight the selected row with
	    	    // the tint color.
	    	    ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.dialog_color, titles)
	    	    {
	    	    	@Override
	    	    	public View getView(final int position, View convertView, ViewGroup parent) 
	    	    	{
	    	    		LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
	    		        if (convertView == null)
	    		        {
	    		        	convertView = inflater.inflate(R.layout.dialog_color, parent, false);
	    		        	// The label's original text colors are kept in the tag so a recycled
	    		        	// row that was highlighted in black can have them restored.
	    		        	convertView.setTag(((TextView) convertView.findViewById(R.id.TextColor)).getTextColors());
	    		        }
	    		        
	    		        ImageView rect = (ImageView)convertView.findViewById(R.id.Color);
	    		        if (color)
	    		        {
	    		        	GradientDrawable colorDef = new GradientDrawable();
				    		// The row position indexes BCPreferences.COLOR_CONSISTENCY for its RGB
				    		// triple, the same table setColorBackground reads.
				    		colorDef.setColor(Color.rgb(BCPreferences.COLOR_CONSISTENCY[position][0], BCPreferences.COLOR_CONSISTENCY[position][1], BCPreferences.COLOR_CONSISTENCY[position][2]));
				    		colorDef.setCornerRadius(15);
				    		if(position==7)
				    			colorDef.setStroke(2, Color.BLACK);
				    		rect.setBackground(colorDef);
	    		        }
	    		        else
	    		        	rect.setVisibility(View.GONE);
	    		        	
	    		        TextView label = (TextView)convertView.findViewById(R.id.TextColor);
	    		        label.setText(titles[position]);
	    		        
	    		        if (position == selection)
	    		        {
	    		        	convertView.setBackgroundColor(getTintColor());
	    		        	label.setTextColor(Color.BLACK);
	    		        }
	    		        else
	    		        {
	    		        	convertView.setBackgroundColor(getThemeColor(23));
	    		        	label.setTextColor((ColorStateList) convertView.getTag());
	    		        }
	    		        
	    		        return convertView;
	    		    }
	    	    };
	    	    
	    	    ListView lv = (ListView)dialogView.findViewById(R.id.list);
	             
	            lv.setAdapter(adapter);
	            final AlertDialog myAlertDialog = builder.create();
	            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() 
	            {
	                public void onItemClick(AdapterView<?> parentAdapter, View view,  int position, long id)  
	                {
	                    // The button text, and for color the swatch, are only updated when the
	                    // position lies inside titles.
	                    selection = position;
	                    if (color)
	                    	colorIndex = selection;
	                    else if (selection >= 0 && selection < titles.length)
	                    	consistencyText = titles[selection];
	                    
	                    if (selection >= 0 && selection < titles.length)
	                    {
	                    	btn.setText(titles[selection]);
	                    	if (color)
	                    		setColorBackground();
	                    }
	                    
	                    // The status text is refreshed with the new pick before the dialog closes.
	                    recalcStatusText();
	                    myAlertDialog.dismiss();
	                }
	            });        
	            dialogView.findViewById(R.id.CancelButton).setOnClickListener(new View.OnClickListener() 
		    	{
					public void onClick(View v) 
					{
		            	myAlertDialog.dismiss();
					}
		    	});
	                       
	            // requestWindowFeature must be called before show, since window features cannot
	            // change once content is added.
	            myAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	            myAlertDialog.show();					
				
				break;
			// Each quantity tile sets quantity, then restyles all tiles and refreshes the status
			// text.
			case R.id.quantitySmallLayout:
				quantity = (quantity==0 ? 2 : 0);
				updateQuantityButton();
				recalcStatusText();
				break;
			case R.id.quantityMediumLayout:
				quantity = (quantity==1 ? 2 : 1);
				updateQuantityButton();
				recalcStatusText();
				break;
			case R.id.quantityLargeLayout:
				quantity = (quantity==2 ? 0 : 2);
				updateQuantityButton();
				recalcStatusText();
				break;
			// Ids not handled here go to the parent's onClick.
			default:
				super.onClick(view);
				break;
		}
	}

	/**
	 * One tile is styled active for quantity 0, 1 or 2; any other value, including -1, styles all
	 * three inactive.
	 */
	private void updateQuantityButton(){
		//0=Small, 1=Medium, 2=Large
		switch (quantity){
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
			break;
		}
	}
	
	/**
	 * Active tile: tint-filled background, black bold label and the standard image whatever the
	 * night mode.
	 */
	private void activeQuantityButton(int quantity_code)
	{
		LinearLayout layout;
		TextView text;
		switch (quantity_code){
		case 0:
			text = (TextView)findViewById(R.id.quantitySmallText);
			layout = (LinearLayout)findViewById(R.id.quantitySmallLayout);
			setBackground(layout, true);
			text.setTextColor(Color.BLACK);
			((ImageView)findViewById(R.id.quantitySmallImage)).setBackgroundResource(R.drawable.poop_small);
			text.setTypeface(null, Typeface.BOLD);
			break;
		case 1:
			text = (TextView)findViewById(R.id.quantityMediumText);
			layout = (LinearLayout)findViewById(R.id.quantityMediumLayout);
			setBackground(layout, true);
			text.setTextColor(Color.BLACK);
			((ImageView)findViewById(R.id.quantityMediumImage)).setBackgroundResource(R.drawable.poop_medium);
			text.setTypeface(null, Typeface.BOLD);
			break;
		case 2:
			text = (TextView)findViewById(R.id.quantityLargeText);
			layout = (LinearLayout)findViewById(R.id.quantityLargeLayout);
			setBackground(layout, true);
			text.setTextColor(Color.BLACK);
			((ImageView)findViewById(R.id.quantityLargeImage)).setBackgroundResource(R.drawable.poop_large);
			text.setTypeface(null, Typeface.BOLD);
			break;
		}
	}
	
	/**
	 * Inactive tile: theme background and normal weight, with white text and the white image
	 * variants in night mode.
	 */
	private void desactiveQuantityButton(int quantity_code)
	{
		LinearLayout layout;
		TextView text;
		switch (quantity_code){
		case 0:
			layout = (LinearLayout)findViewById(R.id.quantitySmallLayout);
			setBackground(layout, false);
			((ImageView)findViewById(R.id.quantitySmallImage)).setBackgroundResource(isNightMode ? R.drawable.poop_small_white : R.drawable.poop_small);
			text = (TextView)findViewById(R.id.quantitySmallText);
			text.setTextColor(isNightMode ? Color.WHITE : Color.BLACK);
			text.setTypeface(null, Typeface.NORMAL);
			break;
		case 1:
			layout = (LinearLayout)findViewById(R.id.quantityMediumLayout);
			setBackground(layout, false);
			((ImageView)findViewById(R.id.quantityMediumImage)).setBackgroundResource(isNightMode ? R.drawable.poop_medium_white : R.drawable.poop_medium);
			text = (TextView)findViewById(R.id.quantityMediumText);
			text.setTextColor(isNightMode ? Color.WHITE : Color.BLACK);
			text.setTypeface(null, Typeface.NORMAL);
			break;
		case 2:
			layout = (LinearLayout)findViewById(R.id.quantityLargeLayout);
			setBackground(layout, false);
			((ImageView)findViewById(R.id.quantityLargeImage)).setBackgroundResource(isNightMode ? R.drawable.poop_large_white : R.drawable.poop_large);
			text = (TextView)findViewById(R.id.quantityLargeText);
			text.setTextColor(isNightMode ? Color.WHITE : Color.BLACK);
			text.setTypeface(null, Typeface.NORMAL);
			break;
		}
	}
	
	private void setBackground(LinearLayout layout, boolean fill)
	{
        GradientDrawable roundedRect = new GradientDrawable();
        if(fill) roundedRect.setColor(getTintColor());
        else roundedRect.setColor(getThemeColor(23));
        roundedRect.setCornerRadius(15);
        layout.setBackground(roundedRect);
	}
	
	/**
	 * Requires colorIndex to be a valid row; callers set it from a dialog position or after a
	 * range check.
	 */
	private void setColorBackground()
	{
		diaperColor.setVisibility(View.VISIBLE);
		GradientDrawable colorDef = new GradientDrawable();
		colorDef.setColor(Color.rgb(BCPreferences.COLOR_CONSISTENCY[colorIndex][0], BCPreferences.COLOR_CONSISTENCY[colorIndex][1], BCPreferences.COLOR_CONSISTENCY[colorIndex][2]));
		colorDef.setCornerRadius(15);
		if(colorIndex==7)
			colorDef.setStroke(2, Color.BLACK);
		diaperColor.setBackground(colorDef);
	}
	
	@Override
	public boolean doSave() {
		// Saves through the parent's photo-aware save path.
		return super.doSaveWithPhotos();
	}

	@Override
	public int getLayoutId() {
		return R.layout.postdiaperslayout;
	}
}
