/*
 * Draws one day of the calendar grid: the day number, a rounded background that highlights the
 * selected day, and up to three coloured dots for that day's events. All drawing happens once,
 * from the constructor, using the given DayItem.
 */
package com.ralmelor.bc.ui.calendar;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.core.BCCalendarEvent;
import com.ralmelor.bc.ui.BCActivity;

import java.util.Calendar;

public class CalendarGridViewCell extends RelativeLayout
{
	CalendarActivity contextActivity;
	private DayItem day;

	public CalendarGridViewCell(CalendarActivity context, DayItem day) 
	{
		super(context);
		contextActivity = context;
		this.day = day;
		init();
	}

	public void init() 
	{
		inflate(getContext(), R.layout.calendar_grid_cell_item, this);
		
		Calendar date = Calendar.getInstance();
		date.setTime(day.getDay());
		TextView dayNumber = (TextView) findViewById(R.id.dayNumber);
		dayNumber.setText(String.valueOf(date.get(Calendar.DAY_OF_MONTH)));
		
		// Enabled days take a theme colour, days of neighbouring months take gray.
		if (day.isEnable()) { dayNumber.setTextColor(BCActivity.getThemeColor(getContext(), 24)); }
		else { dayNumber.setTextColor(getContext().getResources().getColor(R.color.grayColor)); }
		
		// The selected day gets the button colour and shows no dots, whatever its events.
		if (day.isCurrentDay()) 
		{
			setBackground(findViewById(R.id.roundedDayNumber), BCPreferences.getButtonColor(null));
		}
		else 
		{
			setBackground(findViewById(R.id.roundedDayNumber), BCActivity.getThemeColor(getContext(), 23));
			
			View dot1 = findViewById(R.id.dot1);
			View dot2 = findViewById(R.id.dot2);
			View dot3 = findViewById(R.id.dot3);
			// One event shows only the middle dot and two show the outer dots. Three or more show
			// all three, in the colours of the first three events. With no events, the dots keep
			// the visibility set in the layout.
			if (day.getListEvents() != null && day.getListEvents().size() > 0) {
				switch (day.getListEvents().size()) {
				case 1:
					dot1.setVisibility(View.GONE);
					dot3.setVisibility(View.GONE);
					
					dot2.setVisibility(View.VISIBLE);
					
					setBackground(dot2, ((BCCalendarEvent)day.getListEvents().get(0)).getColorFromHex());
					break;
				case 2:
					dot1.setVisibility(View.VISIBLE);
					dot3.setVisibility(View.VISIBLE);
					
					dot2.setVisibility(View.GONE);
					
					setBackground(dot1, ((BCCalendarEvent)day.getListEvents().get(0)).getColorFromHex());
					setBackground(dot3, ((BCCalendarEvent)day.getListEvents().get(1)).getColorFromHex());
					break;
				default:
					dot1.setVisibility(View.VISIBLE);
					dot2.setVisibility(View.VISIBLE);
					dot3.setVisibility(View.VISIBLE);
					
					setBackground(dot1, ((BCCalendarEvent)day.getListEvents().get(0)).getColorFromHex());
					setBackground(dot2, ((BCCalendarEvent)day.getListEvents().get(1)).getColorFromHex());
					setBackground(dot3, ((BCCalendarEvent)day.getListEvents().get(2)).getColorFromHex());
					break;
				}
			}
		}
	}
	
	/**
	 * Fills the view with a solid colour. The 200 px corner radius is larger than half the size of
	 * small views, so they render as circles or pills.
	 */
	private void setBackground(View v, int color) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(color);
		drawable.setCornerRadius(200);
		v.setBackground(drawable);
	}

	// Square cell: height follows the width
	@Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
       super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
