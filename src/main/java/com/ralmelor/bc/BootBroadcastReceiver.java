/*
 * Handles system broadcasts: after boot it reloads reminders through the same call the application
 * makes at startup, and on a time zone change it notifies the date utilities. Other actions are
 * ignored.
 */
package com.ralmelor.bc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralmelor.bc.app.ReminderManager;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCUtils;

import java.util.logging.Level;

public class BootBroadcastReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		BCUtils.log(Level.INFO, "Received intent: " + intent.toString());

		String action = intent.getAction();
		if (action.equals("android.intent.action.BOOT_COMPLETED"))
			ReminderManager.load(context);
		else if (action.equals("android.intent.action.TIMEZONE_CHANGED"))
			BCDateUtils.TimezoneChanged();
	}
};
