/*
 * Handles Amazon Device Messaging callbacks on the non-job ADMMessageHandlerBase path.
 * Registration changes update the "amzRegid" user setting on the server through
 * HomeActivity.gMainActivity. Each message with a non-empty "message" extra becomes a notification
 * built the same way as in FcmListenerService, followed by a sync while an activity is visible.
 * Failures while handling a message are logged and reported to the server.
 */
package com.ralmelor.bc.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.amazon.device.messaging.ADMMessageHandlerBase;
import com.ralmelor.bc.R;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.BCActivity;
import com.ralmelor.bc.ui.HomeActivity;
import com.ralmelor.bc.utils.BCUtils;

import java.util.HashMap;
import java.util.logging.Level;

public class AmzMessageHandler extends ADMMessageHandlerBase {

    public AmzMessageHandler() {
        // ADMMessageHandlerBase is an IntentService, so this service needs a no-arg constructor
        // that supplies its name; the class name is used.
        super(AmzMessageHandler.class.getName());
    }

    /**
     * @param msg new registration ID.
     */

    protected void onRegistered(String msg) {
        BCUtils.log(Level.INFO, "AmzMessageHandler onRegistered");

        BCUser user = BCUser.getActiveUser();

        if (user != null && HomeActivity.gMainActivity != null && !BCPreferences.s_xavDebug) {
            // The new id is sent only if it differs from user.androidapid, and a null id while
            // androidapid is set sends "" to clear the server value. Nothing is sent without an
            // active user or a live main activity, or while BCPreferences.s_xavDebug is on.
            if ( (msg == null && user.androidapid != null) || (msg != null && !msg.equals(user.androidapid))) {
                HashMap<String, String> settings = new HashMap<>();
                settings.put("amzRegid", msg == null ? "" : msg);
                HomeActivity.gMainActivity.setUserInfo(user, settings);
            }
        }
    }

    @Override
    protected void onUnregistered(String msg) {
        BCUtils.log(Level.INFO, "AmzMessageHandler onUnregistered");

        BCUser user = BCUser.getActiveUser();

        if (user != null && HomeActivity.gMainActivity != null && !BCPreferences.s_xavDebug) {
            // Clears "amzRegid" on the server only when the user has a stored androidapid, under
            // the same user, activity and debug-flag conditions as onRegistered.
            if ( user.androidapid != null) {
                HashMap<String, String> settings = new HashMap<>();
                settings.put("amzRegid", "");
                HomeActivity.gMainActivity.setUserInfo(user, settings);
            }
        }

    }

    @Override
    protected void onRegistrationError(String error) {
        BCUtils.log(Level.SEVERE, "AmzMessageHandler onRegistrationError " + error);
    }

    @Override
    protected void onMessage(Intent data) {

        String msg = null;

        try {
            Bundle extras = (data == null) ? null : data.getExtras();

            // The payload arrives as intent extras: "message" holds the text and "cat" holds the
            // category number.
            msg = (extras == null) ? null : extras.getString("message");

            if (extras == null)
                BCUtils.log(Level.INFO, "Intent is null");

            if (extras == null)
                BCUtils.log(Level.INFO, "extras is null");

            BCUtils.log(Level.INFO, "AmzMessageHandler Message Received " + (msg == null ? "(null)" : msg));

            // Empty text posts nothing. Non-empty text needs a numeric "cat", because
            // getCategoryForNotification parses it, and a throw lands in the catch below and skips
            // the sync.
            if (msg != null && msg.length() > 0) {
                String category = (extras == null ? null : extras.getString("cat"));
                sendNotification(msg, category);
            }

            // Unlike the Firebase path, every message here requests a sync while an activity is
            // visible, whatever it carries, and widgets are not checked.
            if (BCActivity.activityVisible) {
                BCSynchronizer.getSynchronizer().synchronizeNow();
            }
        }
        catch (Exception e) {
            BCUtils.log(Level.SEVERE, "Exception in Handling message", e);
            BCUtils.sendCriticalErrorMessageToServer("Exception in AmzMessageHandler: " + BCUtils.getStackTrace(e));
        }
    }

    // Maps a status category to the id of the notification channel it is shown in
    protected String getCategoryForNotification(String strcat) {
        // strcat must parse as an int, or Integer.valueOf throws. The mapping matches
        // FcmListenerService: a normalized 1900 gives "800", 2600 gives "1000", 200 gives "2400",
        // and anything unlisted gives its own number.
        int cat = BCStatus.normalizeCategory(Integer.valueOf(strcat));

        if (cat == 1400 || cat == 1500 || cat == 1600 || cat == 1700 ||
                cat == 1800 || cat == 1900 || cat == 2000 || cat == 2100)
            return Long.toString(800L);

        if (cat == 2500)
            return Long.toString(400L);
        else if (cat == 2600)
            return Long.toString(1000L);
        else if (cat == 2800)
            return Long.toString(1000L);
        else if (cat == 2700)
            return Long.toString(2400L);
        else if (cat == 200)
            return Long.toString(2400L);
        else if (cat == 300)
            return Long.toString(2400L);
        else if (cat == 350)
            return Long.toString(2400L);

        return Long.toString(cat);
    }

    /**
     * Create and show a simple notification containing the received message.
     *
     * @param message message received.
     */
    private void sendNotification(String message, String strcat) {
        NotificationManager mNotificationManager = (NotificationManager)
                this.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("fromNotification", true);
        // Request code 0 with flags 0 means all notifications share one PendingIntent, which opens
        // HomeActivity with fromNotification true.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, 0);

        int icon = 0;
        icon = (BCPreferences.isDailyConnect()) ? R.drawable.icon_dc_2 : R.drawable.icon_bc_2;

        int mask = (BCPreferences.getBooleanSettings("NotificationsSound", true)) ? Notification.DEFAULT_SOUND : 0;
        mask |= (BCPreferences.getBooleanSettings("NotificationsVibrate", true)) ? Notification.DEFAULT_VIBRATE : 0;

        String channelId = getCategoryForNotification(strcat);
        BCUtils.log(Level.INFO, "notification " + channelId + " - " + mask);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(icon)
                        .setContentTitle(BCPreferences.getAppName())
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                        .setContentText(message)
                        .setAutoCancel(true)
                        .setDefaults(mask)
                        .setCategory(Notification.CATEGORY_SOCIAL)
                        .setContentIntent(contentIntent);

        // The "NotificationsId" counter is shared with the Firebase and job handlers, so ids stay
        // distinct across all three until the counter wraps from 65001 back to 1.
        int notifId = (int) BCPreferences.getLongSettings("NotificationsId", 1);
        mNotificationManager.notify(notifId, mBuilder.build());

        //increment notification id
        BCPreferences.setLongSettings("NotificationsId", (notifId <= 65000) ? notifId + 1 : 1);
    }
}
