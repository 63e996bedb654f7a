/*
 * Popup dialog for editing an alarm timer with hour and minute wheels. The duration starts from
 * the value passed to the constructor. Six buttons shift it by ±5, ±15 or ±30 minutes. OK reports
 * the wheel value to the owning layout, and Cancel discards it. show() must run first, because it
 * creates the wheels and the dialog that close, initWheels and the buttons use. All button clicks
 * go to this object's onClick, which dispatches by view id.
 */
package com.ralmelor.bc.ui.post;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ralmelor.bc.R;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.wheel.WheelView;

public class AlarmTimerDialog implements View.OnClickListener  
{      	
    Dialog       	 	dialog;	
	PostGenericWithTimerLayout owner;
	LinearLayout 		dialogView;
	WheelView   		wheelHours;
	WheelView   		wheelMinutes;
	int					duration;

	public AlarmTimerDialog(PostGenericWithTimerLayout activity, int aduration)
	{
	   	owner = activity; 
	   	duration = aduration;
	}
	
	/**
	 * Wires the OK, Cancel and six adjustment buttons to this listener, then sets up the wheels
	 * before the dialog is shown.
	 */
	public void show() 
    {
	    LayoutInflater inflater = (LayoutInflater) owner.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    dialogView = (LinearLayout) inflater.inflate(R.layout.dialog_alarmtimer, null);

	    wheelHours = (WheelView)dialogView.findViewById(R.id.wheelh);
	    wheelMinutes = (WheelView)dialogView.findViewById(R.id.wheelmn);
	    
	    dialogView.findViewById(R.id.buttonLess30).setOnClickListener(this);
	    dialogView.findViewById(R.id.buttonLess15).setOnClickListener(this);
	    dialogView.findViewById(R.id.buttonLess5).setOnClickListener(this);
	    dialogView.findViewById(R.id.buttonMore30).setOnClickListener(this);
	    dialogView.findViewById(R.id.buttonMore15).setOnClickListener(this);
	    dialogView.findViewById(R.id.buttonMore5).setOnClickListener(this);
	    dialogView.findViewById(R.id.OkButton).setOnClickListener(this);
	    dialogView.findViewById(R.id.CancelButton).setOnClickListener(this);
	    
	    initWheels();
	          	
    	dialog = new Dialog(owner);
    	dialog.setContentView(dialogView);
    	dialog.setTitle(R.string.AlarmTimer);
    	dialog.show(); 
    }
    
	/**
	 * Dismisses first, then passes the duration read from the wheels to the owner only when isOk
	 * is true.
	 */
	public void close(boolean isOk) 
    {
    	dialog.dismiss();
    	if (isOk)
    		owner.onAlarmTimerChanged(BCUtils.getDurationWheel(wheelHours, wheelMinutes));
    }
	
	public void initWheels()
	{
		// Passes the starting duration and the limit 24*60*60 = 86400 to the shared wheel setup.
		BCUtils.initDurationWheels(wheelHours, wheelMinutes, duration, 24*60*60, owner);
	}
	
	public void onButtonMoreLess(View v)
	{
		// An id not listed below keeps 0, so the wheels get a zero change. For example,
		// buttonLess15 passes -15.
		int minutes = 0;
		switch (v.getId())
		{
			case R.id.buttonMore30:
				minutes = 30;
				break;
			case R.id.buttonMore15:
				minutes = 15;
				break;
			case R.id.buttonMore5:
				minutes = 5;
				break;
			case R.id.buttonLess30:
				minutes = -30;
				break;
			case R.id.buttonLess15:
				minutes = -15;
				break;
			case R.id.buttonLess5:
				minutes = -5;
				break;
		}
		BCUtils.changeDurationWheels(wheelHours, wheelMinutes, minutes);
	}

	@Override
	public void onClick(View v)
	{
		// OK and Cancel close the dialog. The six adjustment buttons share onButtonMoreLess, which
		// reads the step from the same id.
		switch (v.getId()) {
			case R.id.OkButton:
		        close(true);
		        break;
		    case R.id.CancelButton:
		    	close(false);
		    	break;
		    case R.id.buttonLess30:
		    case R.id.buttonLess15:
		    case R.id.buttonLess5:
		    case R.id.buttonMore5:
		    case R.id.buttonMore15:
		    case R.id.buttonMore30:
		    	onButtonMoreLess(v);
		    	break;
		}						
	}
}
