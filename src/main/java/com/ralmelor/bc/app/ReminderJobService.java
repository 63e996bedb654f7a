/*
 * Handles a fired reminder job by rebuilding the alarm data passed as serialized bytes, filling an
 * alarm or reminder text template, and recording the raise with ReminderManager. When no app
 * activity is visible it posts a system notification. Otherwise it shows an in-app dialog with
 * sound and vibration, and falls back to the system notification if that path throws. The
 * endNonStopSound flag links the dialog's button to a sound loop that repeats until the dialog is
 * dismissed.
 */
package com.ralmelor.bc.app;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Vibrator;
import androidx.core.app.NotificationCompat;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.ralmelor.bc.FcmListenerService;
import com.ralmelor.bc.R;
import com.ralmelor.bc.ui.BCActivity;
import com.ralmelor.bc.ui.HomeActivity;
import com.ralmelor.bc.utils.BCUtils;

import java.util.logging.Level;

public class ReminderJobService extends JobService {

	/**
	 * Fixed notification id, so a new reminder replaces one still shown.
	 */
	private static final int NOTIFICATION = 123;


	/**
	 * Set by the dialog button to end the repeating ringtone loop; reset before each alert.
	 */
	boolean endNonStopSound = false;

	@Override
	public boolean onStartJob(JobParameters params) {
		BCUtils.log(Level.INFO, "Received start id " + params.getTag());
		// The alarm data arrives as a Java-serialized byte array under this key.
		byte[] objData = params.getExtras().getByteArray("com.ralmelor.reminder.data");
		ReminderAlarmData data = null;
		if(objData!=null)
			data = (ReminderAlarmData)BCUtils.deserialize(objData);
		showNotification(data);

		// Returning false tells the dispatcher the work is already finished.
		return false;
	}


	private void showNotification(ReminderAlarmData data) {

		CharSequence message;
		CharSequence title;
		// Alarm texts substitute category, kid name and displayDuration; plain reminders
		// substitute name and category only.
		if(data.isAlarm){
			title = BCUtils.getLabel(R.string.AlarmDialogTitle).replace("%CATEGORY%",ReminderManager.getReminderTextForKey(data.category, false));
			message = BCUtils.getLabel(R.string.AlarmDialogMessage).replace("%KID_NAME%",data.kidName).replace("%CATEGORY%",ReminderManager.getReminderTextForKey(data.category, false)).replace("%DURATION%",String.valueOf(data.displayDuration));
		}else{
			title = BCUtils.getLabel(R.string.ReminderTitle);
			message = BCUtils.getLabel(R.string.ReminderNotif).replace("%NAME%",data.kidName).replace("%CATEGORY%",ReminderManager.getReminderTextForKey(data.category, false));
		}

		BCUtils.log(Level.INFO, "Reminder notify: " + message);

		// Recorded before any display, so it happens even when the alert path fails.
		ReminderManager.notificationRaised(data);
		BCUtils.log(Level.INFO, "Reminder notificationRaised");

		if(!BCActivity.activityVisible){
			// If the Activity is not active, show the notification
			showSystemNotification(title, message, data.nonStopSound);
		}else{
			// A false result means something in the alert path threw, so the system notification
			// is posted instead.
			boolean shown = showAlertNotification(title, message, data.nonStopSound);
			if(!shown) //fallback
				showSystemNotification(title, message, data.nonStopSound);
		}
	}

	private void showSystemNotification(CharSequence title, CharSequence message, boolean playUntilAction) {

		// Set the icon
		int iconId;
		iconId = BCPreferences.isDailyConnect()?R.drawable.icon_dc:R.drawable.icon;

		BCUtils.log(Level.INFO, "showSystemNotification: " + message);
		// The PendingIntent to launch our activity if the user selects this notification
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(this, HomeActivity.class), 0);


		Notification notification = null;

		NotificationCompat.Builder notificationBuilder =
				new NotificationCompat.Builder(this, FcmListenerService.CHANNEL_ID_REMINDERALARMS)
				.setContentTitle(title)
				.setContentText(message)
				.setSmallIcon(iconId)
				.setContentIntent(contentIntent)
				.setPriority(NotificationCompat.PRIORITY_MAX)
				.setCategory(NotificationCompat.CATEGORY_REMINDER);

		notification = notificationBuilder.build();

		// AUTO_CANCEL removes the notification when tapped; INSISTENT repeats its sound until the
		// user acts.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		if(playUntilAction)
			notification.flags |= Notification.FLAG_INSISTENT;

		notification.defaults |= Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS;


		// Send the notification.
		((NotificationManager)getSystemService(NOTIFICATION_SERVICE)).notify(NOTIFICATION, notification);

		BCUtils.log(Level.INFO, "showSystemNotification done");
	}

	private boolean showAlertNotification(CharSequence title, CharSequence message, boolean nonStopSound) {
		try {

			BCUtils.log(Level.INFO, "showAlertNotification: " + message);
			Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);

			endNonStopSound = false;

			Activity curActivity = BCActivity.topMostActivity;
			// A missing or finishing activity cannot host a dialog, so the main activity is used.
			if(curActivity==null || curActivity.isFinishing())
				curActivity = HomeActivity.gMainActivity;

			// Dismissing stops vibration, ends the sound loop and stops this service.
			BCUtils.showAlert(curActivity, message.toString(), title.toString(), new DialogInterface.OnClickListener() {
				@Override public void onClick(DialogInterface dialog, int which) {
					if(vibrator!=null)
						vibrator.cancel();

					endNonStopSound = true;
					stopSelf();
				}
			});

			// Sound failures are caught and ignored here, so the vibration below still runs.
			try {
				final Uri defaultRingtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
				final Ringtone r = RingtoneManager.getRingtone(this.getApplicationContext(), defaultRingtoneUri);
				if(nonStopSound){
					final Handler handler = new Handler();

					// Runs once immediately, then re-posts itself every 1000 ms on the Handler's
					// thread until endNonStopSound is true.
					new Runnable() {
						@Override public void run() {
							if(endNonStopSound)
								return;
							r.play();
							handler.postDelayed(this, 1000); //every seconds
						}
					}.run();

				}else{
					r.play();
				}
			} catch (Exception e1) {
			}

			if(nonStopSound){
				// Pattern {0, 500, 1500} repeating from index 0: no delay, vibrate 500 ms, pause
				// 1500 ms, until the dialog calls cancel.
				vibrator.vibrate(new long[]{0, 500, 1500}, 0);
			}else{
				vibrator.vibrate(500);
			}

		} catch (Exception e) {
			return false;
		}

		BCUtils.log(Level.INFO, "showAlertNotification done");
		return true;
	}

	/**
	 * Returning false asks the dispatcher not to reschedule a stopped job.
	 */
	@Override
	public boolean onStopJob(JobParameters params) {
		return false;
	}
}
