/*
 * Receives Firebase data messages and turns each one into local data updates, a notification, or a
 * sync request. onMessageReceived reads the data map: a "timers" array goes to BCKidLocalInfo, and
 * a "status" object is stored on the matching kid of the active user. A non-blank "body" is posted
 * through sendNotification, and a message with neither timers nor status starts a full sync when
 * the app is on screen or has a widget. sendNotification picks its channel through
 * getCategoryForNotification, whose ids must match channels that createNotificationChannel
 * registers on API 26 and later. onNewToken saves each new token and pushes it to the server when
 * it differs from the user's stored one.
 */
package com.ralmelor.bc;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.app.BCSynchronizer;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCKidLocalInfo;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.BCActivity;
import com.ralmelor.bc.ui.HomeActivity;
import com.ralmelor.bc.ui.settings.NotificationDetails;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.bc.widget.BCAbstractWidgetProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FcmListenerService extends FirebaseMessagingService {

    /**
     * Ids of the reminder-alarm channel and of the group that holds every per-category channel,
     * both registered in createNotificationChannel.
     */
    static public String CHANNEL_ID_REMINDERALARMS = "1";
    static public String CHANNELGROUP_ID_NOTIFS = "2";

    @Override
    public void onMessageReceived(RemoteMessage message) {

        BCUtils.log(Level.INFO, "FcmListenerService: Message Received");

        if (message == null || message.getData() == null)
            return;

        try {
            Map<String,String> msg = message.getData();

            String bodymsg = msg.get("body");

            BCUtils.log(Level.INFO, "FcmListenerService: " + (bodymsg == null ? "(null)" : bodymsg));

            String timersmsg = msg.get("timers");

            if (timersmsg != null) {
                try {
                    BCUtils.log(Level.INFO, "FcmListenerService (timer): " + timersmsg);
                    // handleTimerRefreshQuery takes an object, so the raw array is wrapped as
                    // {"timers": [...]}. A parse error is only logged here, and the status and
                    // body parts below still run.
                    JSONArray jsontimers = new JSONArray(timersmsg);
                    BCKidLocalInfo.handleTimerRefreshQuery(new JSONObject().put("timers", jsontimers));
                }
                catch (JSONException e) {
                    BCUtils.log(Level.SEVERE, "Exception parsing timers", e);
                }
            }

            String statusMsg = msg.get("status");

            if (statusMsg != null) {
                try {
                    BCUtils.log(Level.INFO, "FcmListenerService (status): " + statusMsg);
                    BCUser user = BCUser.getActiveUser();

                    JSONObject jstatus = new JSONObject(statusMsg);
                    BCStatus status = new BCStatus(jstatus);
                    // optLong yields 0 when "Kid" is absent, so such a status is stored only if
                    // getKid(0) returns a kid.
                    status.kidId = jstatus.optLong("Kid");

                    // With no active user, or with a kid id the user doesn't have, the status is
                    // not stored and no error is raised.
                    BCKid kid = (user == null) ? null : user.getKid(status.kidId);

                    if (kid != null) {
                        BCKidLocalInfo localInfo = kid.getLocalInfo();
                        localInfo.insertOrReplace(status, true);
                    }
                }
                catch (JSONException e) {
                    BCUtils.log(Level.SEVERE, "Exception parsing status", e);
                }
            }

            // Whitespace-only bodies post nothing. A non-blank body needs a numeric "cat", because
            // getCategoryForNotification parses it; a throw there goes to the outer catch and
            // skips the sync step below.
            if (bodymsg != null && bodymsg.trim().length() > 0) {
                String category = msg.get("cat");
                sendNotification(bodymsg, category);
            }

            // Only messages with neither status nor timers ask for a full sync, because the other
            // kinds already applied their data above. The sync runs only while an activity is
            // visible or a home-screen widget exists.
            if (statusMsg == null && timersmsg == null && (BCActivity.activityVisible || BCAbstractWidgetProvider.hasWidget(getApplicationContext())))
                BCSynchronizer.getSynchronizer().synchronizeNow();
        }
        catch (Exception e) {
            // Any other failure is logged, and its stack trace is sent to the server; the rest of
            // the message is dropped.
            BCUtils.log(Level.SEVERE, "Exception in Handling message", e);
            BCUtils.sendCriticalErrorMessageToServer("Exception in Handling message: " + BCUtils.getStackTrace(e));
        }
    }

    // Maps a status category to the id of the notification channel it is shown in
    protected String getCategoryForNotification(String strcat)
    {
        // strcat must be a decimal integer string, or Integer.valueOf throws
        // NumberFormatException. After normalizeCategory, listed categories share a channel: a
        // normalized 1700 returns "800", 2800 returns "1000", 350 returns "2400", and an unlisted
        // value such as 3000 returns "3000".
        int cat = BCStatus.normalizeCategory(Integer.valueOf(strcat));

        if (cat == 1400 || cat == 1500 || cat == 1600 || cat == 1700 ||
                cat == 1800 || cat == 1900 || cat == 2000 || cat == 2100)
            return Long.toString(800L);

        if( cat == 2500)
            return Long.toString(400L);
        else if( cat == 2600)
            return Long.toString(1000L);
        else if( cat == 2800)
            return Long.toString(1000L);
        else if( cat == 2700)
            return Long.toString(2400L);
        else if( cat == 200 )
            return Long.toString(2400L);
        else if( cat == 300)
            return Long.toString(2400L);
        else if( cat == 350)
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
        // Request code 0 with an intent differing only in extras means all these notifications
        // share one PendingIntent, which opens HomeActivity with fromNotification true.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, 0);

        int icon = 0;
        icon = (BCPreferences.isDailyConnect()) ? R.drawable.icon_dc_2 : R.drawable.icon_bc_2;

        // Sound and vibration default to on when unset, giving DEFAULT_SOUND | DEFAULT_VIBRATE. On
        // API 26 and later the channel's own settings decide instead.
        int mask = (BCPreferences.getBooleanSettings("NotificationsSound", true)) ? Notification.DEFAULT_SOUND : 0;
        mask |= (BCPreferences.getBooleanSettings("NotificationsVibrate", true)) ? Notification.DEFAULT_VIBRATE : 0;

        String channelId = getCategoryForNotification(strcat);
        BCUtils.log(Level.INFO, "notification " + channelId + " - "+mask);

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

        // Each notification takes the next id from preferences, so it sits beside earlier ones
        // instead of replacing them. The ids run from 1 to 65001: after 65000 the next is 65001,
        // and after 65001 it wraps to 1.
        int notifId = (int)BCPreferences.getLongSettings("NotificationsId", 1);
        mNotificationManager.notify(notifId, mBuilder.build());

        //increment notification id
        BCPreferences.setLongSettings("NotificationsId", (notifId <= 65000) ? notifId + 1 : 1);
    }

    /**
     * Must run before posting on API 26 and later, because a notification whose channel id was
     * never created is not shown.
     */
    public static void createNotificationChannel(Context context) {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);

            //channel for reminder alarms
            {
                CharSequence name = BCUtils.getLabel(R.string.ReminderAlarms);
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID_REMINDERALARMS, name, NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(channel);
            }

            // Create the group object
            NotificationChannelGroup channelGroup = new NotificationChannelGroup(CHANNELGROUP_ID_NOTIFS, BCUtils.getLabel(R.string.prefNotificationsTitle));
            notificationManager.createNotificationChannelGroup(channelGroup);

            for (Integer category : NotificationDetails.buildCategories()) {
                CharSequence name = NotificationDetails.getTitleForNotification(category);
                // Each category channel's id is the category number as a string, so
                // getCategoryForNotification's result must be one of these numbers. The channel is
                // built with default importance and raised to high before creation, so high is
                // what the system records.
                NotificationChannel channel = new NotificationChannel(String.valueOf(category), name, NotificationManager.IMPORTANCE_DEFAULT);
                channel.setGroup(CHANNELGROUP_ID_NOTIFS);
                channel.setImportance(NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    @Override
     public void onNewToken(String token) {
        // A null token is ignored, so neither the stored token nor the server value changes.
        if (token != null) {
            BCUtils.log(Level.INFO, "Firebase New Token:" + token);
            BCPreferences.setStringSettings("GCMRegistrationID", token);

            BCUser user = BCUser.getActiveUser();

            // The server gets "androidfcmid" only when there is an active user and a live main
            // activity, BCPreferences.s_xavDebug is off, and the token differs from
            // user.androidapid. A repeated token therefore sends nothing.
            if (user != null && HomeActivity.gMainActivity != null && !BCPreferences.s_xavDebug) {
                if ( (token == null && user.androidapid != null) || (token != null && !token.equals(user.androidapid))) {
                    HashMap<String, String> settings = new HashMap<>();
                    settings.put("androidfcmid", token == null ? "" : token);
                    HomeActivity.gMainActivity.setUserInfo(user, settings);
                }
            }
        }
    }
}
