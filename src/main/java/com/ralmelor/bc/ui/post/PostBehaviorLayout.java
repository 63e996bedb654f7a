/*
 * Screen for posting or editing a behaviour entry chosen from a wheel of titles, with an all-day
 * checkbox. Unless the user has custom text, the status text is the behaviour category label plus
 * the selected title, and the saved parameter is "allDay;value", where value is the selected texts
 * entry. When editing, initWheelIndex selects the wheel item whose generated text matches the
 * stored text; if there is none, it keeps the stored text as custom and reuses the colour from the
 * old params. Toggling the checkbox reformats the date button.
 */
package com.ralmelor.bc.ui.post;

import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.core.widget.CompoundButtonCompat;

import com.ralmelor.bc.R;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.newdesign.wheel.adapters.ArrayWheelAdapter;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCUtils;

public class PostBehaviorLayout extends PostGenericLayout2
{
	/** The all day checkbox. */
	private CheckBox allDayCheckBox;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// These flags are set before super.onCreate so they are already in place during the
		// parent's setup.
		category = 3100;
        canSaveInFuture = true;
        forceReducePicker = true;
		super.onCreate(savedInstanceState);
		
        //Bind the wheel
		wheel.setViewAdapter(new ArrayWheelAdapter<String>(this, titles, texts));
		
		//Click listeners
		BCUtils.safeSetOnClickListener(R.id.allDayCheckbox, this, this);
        }
	
	@Override
    public void resetWheelAdapter() {
		wheel.setViewAdapter(new ArrayWheelAdapter<String>(this, titles, texts));    	
    }
    
	@Override
    public int getLayoutId() {
    	// The scroll-free layout is used only when shown as a dialog in portrait.
    	if (isInDialog && !isLandscapeOrientation)
    		return R.layout.postbehaviorlayout_noscroll;
    	else
    		return R.layout.postbehaviorlayout;
    }
    	
	@Override
	public void redrawTintedView() {
		super.redrawTintedView();
		
		// Below Lollipop the compat helper applies the tint, and from API 21 the checkbox method
		// is called directly.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
			CompoundButtonCompat.setButtonTintList(allDayCheckBox, ColorStateList.valueOf(getTintColor()));
		else allDayCheckBox.setButtonTintList(ColorStateList.valueOf(getTintColor()));
	}

	@Override
	public void recalcStatusText() {
		//if no custom text, update text with entries array index and titles
		if(!isCustomText)
			text.setText(getWheelText(wheel.getCurrentItem()));
	}

	public String getWheelText(int pIndex)
	{
		String wheelText = null;
		// Out-of-range indices fall back to the first title, e.g. -1 gives titles[0].
		int index = pIndex >= 0 && pIndex < titles.length ? pIndex : 0;
		wheelText = titles[index];
		return BCStatus.getCategoryLabel(BCStatus.SCSTATUS_BEHAVIOR)+": "+wheelText; 
	}
	
	@Override
    public void initWheelIndex()
    {
    	//get the position on array wheel
		if(wheel != null && statusToEdit.text != null)
		{			
			// The first item whose generated text equals the stored text is selected; with no
			// match, the stored text is shown and flagged custom so recalcStatusText no longer
			// overwrites it.
			for(int i=0; i < texts.length; i++)
			{
				if (statusToEdit.text.compareTo(getWheelText(i)) == 0)
				{
					wheel.setCurrentItem(i);
					return;
				}
			}			
			
			//custom Text
			text.setText(statusToEdit.text);
			isCustomText = true;
		}
    }

	public static String getHtmlColor(String param)
	{
		String result = param;
		if (param.equals("NONE")) result = null;
		return result;
	}
	
	@Override
	public void initControls()
	{
		allDayCheckBox = (CheckBox)findViewById(R.id.allDayCheckbox);
		
		if (statusToEdit != null)
			if (statusToEdit.params.startsWith("1"))
			{
				allDayCheckBox.setChecked(true);
				onAllDayClick();
			}		
	}
	
	public void onAllDayClick()
	{
		// The unchecked state is passed to the formatter, so the button's format follows the
		// checkbox.
		buttonDate.setText(BCDateUtils.formatDateTimeForButton(dateActivity, isDateTimeButtonCompactFmt(), !allDayCheckBox.isChecked()));	
	}
	
	@Override
	public void onClick(View v)
	{
		if (v.getId() == R.id.allDayCheckbox)
		{
			onAllDayClick();
		}		
		else
			super.onClick(v);		
	}
	
	@Override
	public String getStatusParam()
	{
		String allDayParam = allDayCheckBox.isChecked() ? "1" : "0";
		// Custom text keeps the colour token from the original params, e.g. "1;#ABCDEF" is saved
		// again with "#ABCDEF".
		String colorParam = isCustomText ? getColorFromParam(statusToEdit.params)
				: texts[wheel.getCurrentItem()];

		return allDayParam + ";" + colorParam;
	}
	
	/**
	 * Returns the second ';' token only if it starts with '#', e.g. "0;#ABCDEF" gives "#ABCDEF",
	 * while "0;red", "1" or null give "NONE".
	 */
	public static String getColorFromParam(String param)
	{
		String color = "NONE";
		if (param != null)
		{
			String[] tokens = param.split(";");

			if (tokens.length > 1)
			{
				String p = tokens[1];
				if (p.length() > 0 && p.charAt(0) == '#')
					color = p;
			}
		}

		return color;
	}
}
