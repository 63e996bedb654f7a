/*
 * Raises reminder and alarm alerts when started with the INTENT_NOTIFY extra and a serialized
 * ReminderAlarmData payload. It builds the title and message from localized templates and reports
 * the raise to ReminderManager. It shows a status-bar notification when no app activity is
 * visible. Otherwise it shows an in-app alert dialog with sound and vibration, and falls back to
 * the status bar if that fails. The endNonStopSound flag is shared between the repeating sound
 * loop and the dialog's button, which ends the loop and stops the service.
 */
package com.ralmelor.bc.app;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Vibrator;
import androidx.core.app.NotificationCompat;
import android.util.Log;

import com.ralmelor.bc.R;
import com.ralmelor.bc.ui.BCActivity;
import com.ralmelor.bc.ui.HomeActivity;
import com.ralmelor.bc.utils.BCUtils;

public class ReminderService extends Service 
{
	private final IBinder mBinder = new ServiceBinder();
	/**
	 * Fixed notification id, so a newer reminder replaces an earlier one still in the status bar.
	 */
	private static final int NOTIFICATION = 123;
	public static final String INTENT_NOTIFY = "com.ralmelor.INTENT_NOTIFY";
	/**
	 * Reset to false when an alert opens, and set to true by the dialog button. The repeating
	 * sound runnable checks it before each play.
	 */
	boolean endNonStopSound = false;
	
	@Override
	public void onCreate() 
	{
	    Log.i("NotifyService", "onCreate()");
	}

	/**
	 * Lets local clients bind and get this service instance directly. getService is
	 * package-private.
	 */
	public class ServiceBinder extends Binder 
	{
		ReminderService getService() { return ReminderService.this; }
	}

	@Override 
	public int onStartCommand(Intent intent, int flags, int startId) 
	{
	    Log.i("LocalService", "Received start id " + startId + ": " + intent);
	    // Intents without the flag do nothing beyond logging.
	    if (intent.getBooleanExtra(INTENT_NOTIFY, false))
	    {
	    	byte[] data = intent.getByteArrayExtra("com.ralmelor.reminder.data");
	    	ReminderAlarmData alarmData = null;
	    	if (data != null)
	    	{
	    		alarmData = (ReminderAlarmData) BCUtils.deserialize(data);
	    	}
	    	showNotification(alarmData);
	    }
	    // After a kill the system does not restart the service, so a pending reminder intent is
	    // not redelivered.
	    return Service.START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) 
	{
		return mBinder;
	}

	private void showNotification(ReminderAlarmData data) 
	{	
		CharSequence tickerText;
		CharSequence contentText;
		// Alarms fill %CATEGORY%, %KID_NAME% and %DURATION% from the payload. Plain reminders fill
		// %NAME% and %CATEGORY%.
		if (data.isAlarm)
		{
			tickerText = BCUtils.getLabel(R.string.AlarmDialogTitle).replace("%CATEGORY%", ReminderManager.getReminderTextForKey(data.category, false));
			contentText = BCUtils.getLabel(R.string.AlarmDialogMessage).replace("%KID_NAME%", data.kidName).replace("%CATEGORY%", ReminderManager.getReminderTextForKey(data.category, false)).replace("%DURATION%", String.valueOf(data.displayDuration));
		}
		else
		{
			tickerText = BCUtils.getLabel(R.string.ReminderTitle);
			contentText = BCUtils.getLabel(R.string.ReminderNotif).replace("%NAME%", data.kidName).replace("%CATEGORY%", ReminderManager.getReminderTextForKey(data.category, false));
		}
		
		// Reported before either display path, so it happens whether the dialog or the status bar
		// is used.
		ReminderManager.notificationRaised(data);
		if (!BCActivity.activityVisible)
		{
			showSystemNotification(tickerText, contentText, data.nonStopSound);
		}
		else
		{
				if (!showAlertNotification(tickerText, contentText, data.nonStopSound))
				{
					// Alert dialog could not be shown, use the notification bar instead
					showSystemNotification(tickerText, contentText, data.nonStopSound);
				}
		}
	}
	
	private void showSystemNotification(CharSequence tickerText, CharSequence contentText, boolean nonStopSound)
	{
		int icon;
		if (BCPreferences.isDailyConnect()) 
			icon = R.drawable.icon_dc;
		else
			icon = R.drawable.icon;

        // The PendingIntent to launch our activity if the user selects this notification
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(this, HomeActivity.class), 0);
        Notification notif = new NotificationCompat.Builder(this)
        	.setContentTitle(tickerText)
        	.setContentText(contentText)
        	.setSmallIcon(icon)
        	.setContentIntent(contentIntent)
        	.setPriority(NotificationCompat.PRIORITY_MAX)
        	.build();
        
        // Tapping the notification opens HomeActivity and also removes the notification.
        notif.flags |= Notification.FLAG_AUTO_CANCEL;
        
        // repeat the sound until the notification is handled
        if (nonStopSound)
        {
        	// FLAG_INSISTENT repeats the sound until the notification is cancelled or opened.
        	notif.flags |= Notification.FLAG_INSISTENT;	
        }
        
        // Sound, vibration and lights are always requested here, whatever the notification
        // preferences used for push messages.
        notif.defaults |= Notification.DEFAULT_SOUND;
        notif.defaults |= Notification.DEFAULT_VIBRATE;
        notif.defaults |= Notification.DEFAULT_LIGHTS;
        
        
        // Send the notification.
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).notify(NOTIFICATION, notif);
	}
	
	/**
	 * Returns true only if the whole block runs without an exception. Returning false makes
	 * showNotification post a status-bar notification instead.
	 */
	private boolean showAlertNotification(CharSequence tickerText, CharSequence contentText, boolean nonStopSound)
	{
		boolean success = false;
		try
		{
	        final Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

	        endNonStopSound = false;
	        // Prefers the topmost activity and falls back to the main activity when there is none
	        // or it is finishing.
	        Activity a = BCActivity.topMostActivity;
	        if (a == null || a.isFinishing())
	        	a = HomeActivity.gMainActivity;
	        
	        BCUtils.showAlert(a, contentText.toString(), tickerText.toString(), new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface arg0, int arg1)
					{
						// Dismissing stops the repeating vibration and the sound loop, then ends
						// the service.
						if (v != null)
							v.cancel();
						endNonStopSound = true;
						stopSelf();
					}
				}
			);

	        try
			{
		        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		        Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
		        if (nonStopSound)
		        {
		            final Ringtone f_r = r;
		        	final Handler handler = new Handler();
		        	Runnable sound = new Runnable()
		        	{
						@Override
						public void run()
						{
							// Plays the ringtone and reschedules itself every 1000 ms on this
							// thread's Handler until the dialog button sets endNonStopSound.
							if (!endNonStopSound)
							{
								f_r.play();
	
								handler.postDelayed(this, 1000);
							}
						}
		        	};
		        	sound.run();
		        }
		        else
		        	r.play();
			}
			catch (Exception e)
			{
			}

	        if (nonStopSound)
	        {
	        	// Pattern with repeat index 0: no delay, 500 ms on, 1500 ms off, then it restarts.
	        	// This gives a 2 s cycle until v.cancel() is called.
	        	long[] pattern = { 0, 500, 1500 };
	        	v.vibrate(pattern, 0);
	        }
	        else
	        {
	        	v.vibrate(500);
	        }

	        success = true;
		}
		catch (Exception e)
		{
		}
		return success;
	}
	
	
}
