/*
 * Runs when scheduled reminder work fires. It decodes the reminder payload from the work input and
 * checks whether the reminder still applies. It then shows the reminder and, for repeating alarms,
 * schedules the next occurrence through ReminderManager. startWork does all of this synchronously
 * and returns a future that is already complete. The alert is an in-app dialog when an app screen
 * is visible, and a system notification otherwise or when the dialog path throws. endNonStopSound
 * is shared between the dialog's button handler and the looping ringtone, so dismissing the dialog
 * stops the sound.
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

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.app.NotificationCompat;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;
import com.ralmelor.bc.FcmListenerService;
import com.ralmelor.bc.R;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCKidLocalInfo;
import com.ralmelor.bc.core.BCTimer;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.BCActivity;
import com.ralmelor.bc.ui.HomeActivity;
import com.ralmelor.bc.utils.BCUtils;

import java.util.Calendar;
import java.util.logging.Level;

public class ReminderWorker extends ListenableWorker {
    /**
     * Fixed id for every system notification posted here, so a newer reminder replaces one still
     * on screen instead of stacking.
     */
    private static final int NOTIFICATION             = 123;

    /**
     * Read by the ringtone loop in showAlertNotification and set by the dialog's button. It is
     * reset to false before each alert so an earlier dismissal does not silence the new one.
     */
    boolean endNonStopSound = false;

    public ReminderWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public ListenableFuture<Result> startWork() {
        BCUtils.log(Level.INFO, "ReminderWorker::startWork");
        // The payload is a serialized ReminderAlarmData stored as a byte array under this key.
        byte[] data = getInputData().getByteArray("com.ralmelor.reminder.data");
        ReminderAlarmData reminderData = data != null ? (ReminderAlarmData)BCUtils.deserialize(data) : null;
        showNotification(reminderData);
        // Everything has already run above, so the future is completed at once and the result is
        // success whenever showNotification returns.
        return CallbackToFutureAdapter.getFuture(completer -> completer.set(Result.success()));
    }

    private void showNotification(ReminderAlarmData data) {
        String notifTitle, notifMsg ,alertTitle, alertMsg;

        // Alarms and plain reminders use different label templates. Placeholders such as
        // %KID_NAME% and %DURATION% are filled by plain string replacement, so a template without
        // a placeholder keeps its text unchanged.
        if(data.isAlarm) {
            alertTitle = BCUtils.getLabel(R.string.AlarmDialogTitle).replace("%CATEGORY%", ReminderManager.getReminderTextForKey(data.category, false));
            alertMsg = BCUtils.getLabel(R.string.AlarmDialogMessage).replace("%KID_NAME%", data.kidName).replace("%CATEGORY%", ReminderManager.getReminderTextForKey(data.category, false)).replace("%DURATION%", String.valueOf(data.durationInMn));
        }
        else {
            alertTitle = BCUtils.getLabel(R.string.ReminderTitle);
            alertMsg = BCUtils.getLabel(R.string.ReminderNotif).replace("%NAME%", data.kidName).replace("%CATEGORY%", ReminderManager.getReminderTextForKey(data.category, false));
        }

        notifTitle = alertTitle;
        notifMsg = alertMsg;

        BCUtils.log(Level.INFO, "Reminder notify: " + alertMsg);

        //let's check if should display the reminder (if timer hass been started or not)
        boolean shouldShowReminder = true;
        BCUser user = BCUser.getActiveUser();
        if(user == null)
            BCUtils.log(Level.INFO, "No Active User");

        // The reminder is dropped when no user is active or the kid id is not found on the active
        // user.
        BCKid kid = user == null ? null : user.getKid(data.kidId);
        if(kid == null) {
            BCUtils.log(Level.INFO, "Can't find kid " + data.kidId + " for timer alarm... do not show");
            shouldShowReminder = false;
        }
        else if(data.isAlarm) {
            BCKidLocalInfo localInfo = kid.getLocalInfo();
            // An alarm belongs to the timer for its category. If that timer is missing, or is
            // neither started nor paused, the alarm no longer applies and is not shown.
            BCTimer timer = localInfo != null ? localInfo.getTimer(BCTimer.getTimerIdForCategory(data.category)) : null;
            if(timer == null || !timer.isStartedOrPaused()) {
                BCUtils.log(Level.INFO, "Timer not started for kid " + data.kidId + " (" + data.category + "). Do not show notification.");
                shouldShowReminder = false;
            }
        }

        // Reported to ReminderManager even when the reminder is suppressed, so a raised alarm is
        // accounted for either way.
        ReminderManager.notificationRaised(data);
        BCUtils.log(Level.INFO, "Reminder notificationRaised (requestCode: " + data.requestCode + ")");

        if(shouldShowReminder) {
            // With no app screen visible the system notification is used. Otherwise the dialog is
            // tried first, and a false result means it threw, so the system notification is posted
            // instead.
            if(!BCActivity.activityVisible)
                showSystemNotification(notifTitle, notifMsg,data.nonStopSound);
            else {
                boolean result = showAlertNotification(alertTitle, alertMsg, data.nonStopSound);
                if(!result)
                    showSystemNotification(notifTitle, notifMsg,data.nonStopSound);
            }
        }

        //If repeating, set next alarm
        if(data.isAlarm && data.isRepeating && shouldShowReminder) {
            Context context = getApplicationContext();
            Calendar c = Calendar.getInstance();
            long timeInMs = c.getTimeInMillis();

            long newAlarmTime = data.timeInMs;
            long durationInMs = data.durationInMn * 60 * 1000;
            // Steps forward from the original alarm time in whole durations until the first time
            // strictly after now. Example: alarm at T with a 15 mn duration and now at T+40 mn
            // gives T+15 and T+30, both not past now, then T+45, which is, so the log says
            // Repeating in 300s.
            do {
                newAlarmTime += durationInMs;
                if(newAlarmTime > timeInMs)
                    break;
                durationInMs = data.durationInMn * 60 * 1000;
            }while(true);

            c.setTimeInMillis(newAlarmTime);
            BCUtils.log(Level.INFO, "Repeating in " + ((newAlarmTime - timeInMs) / 1000) + "s");

            // The next alarm keeps every setting of the current one; only its time changes.
            ReminderManager.setAlarm(context, c, data.kidId, data.kidName, data.category, data.nonStopSound, data.isAlarm, data.durationInMn, data.isRepeating);
        }
    }

    private void showSystemNotification(CharSequence title, CharSequence text, boolean vibe) {
        int icon = BCPreferences.isDailyConnect() ? R.drawable.icon_dc : R.drawable.icon;

        BCUtils.log(Level.INFO, "showSystemNotification: " + text);
        Context context = getApplicationContext();

        // Tapping the notification opens HomeActivity, and FLAG_AUTO_CANCEL below then removes it.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(context, HomeActivity.class), 0);
        Notification notification = new NotificationCompat.Builder(context, FcmListenerService.CHANNEL_ID_REMINDERALARMS)
                .setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(icon)
                .setContentIntent(contentIntent)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setCategory(NotificationCompat.CATEGORY_REMINDER)
                .build();

        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        // FLAG_INSISTENT repeats the sound until the notification is cancelled or opened, the
        // system-notification counterpart of the dialog's looping ringtone.
        if(vibe)
            notification.flags |= Notification.FLAG_INSISTENT;
        notification.defaults |= Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(NOTIFICATION, notification);

        BCUtils.log(Level.INFO, "showSystemNotification done");
    }

    private boolean showAlertNotification(CharSequence title, CharSequence text, boolean vibe) {
        try {
            Context context = getApplicationContext();

            BCUtils.log(Level.INFO, "showAlertNotification: " + text);

            final Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

            endNonStopSound = false;

            // get the current top activity or the main activity
            Activity activity = BCActivity.topMostActivity;
            // Falls back to the main screen when no top activity is tracked or the top one is
            // closing, so the dialog goes to a live window.
            if ( activity ==  null || activity.isFinishing() ) {
                activity = HomeActivity.gMainActivity;
            }

            // Pressing the dialog button stops the vibration and flags the ringtone loop to end at
            // its next tick.
            BCUtils.showAlert(activity, text.toString(), title.toString(),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if ( vibrator != null ) vibrator.cancel();
                            endNonStopSound = true;
                        }
                    });

            // Sound errors are swallowed on their own, so vibration still runs and the alert still
            // counts as shown.
            try {
                Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                final Ringtone ringtone = RingtoneManager.getRingtone(getApplicationContext(), soundUri);
                if(vibe) {
                    final Handler handler = new Handler();

                    // Plays the ringtone, then reposts itself one second later, until
                    // endNonStopSound is set by the dialog button.
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            if(endNonStopSound)
                                return;
                            ringtone.play();
                            handler.postDelayed(this, 1000);
                        }
                    };
                    runnable.run();
                }
                else {
                    ringtone.play();
                }

            }catch(Exception e){}

            //vibrate
            if (vibe) {
                // Starts at once, vibrates 500 ms, pauses 1500 ms; repeat index 0 loops the
                // pattern until vibrator.cancel() runs from the dialog.
                long pattern[] = {0, 500, 1500};
                vibrator.vibrate(pattern, 0);
            }
            else
                vibrator.vibrate(500);
        }
        catch(Exception e) {
            // Any exception here makes the caller post a system notification instead.
            return false;
        }

        BCUtils.log(Level.INFO, "showAlertNotification done");
        return true;
    }

    /**
     * Nothing to cancel here: the returned future is already complete when startWork returns.
     */
    @Override
    public void onStopped() {
    }
}
