/*
 * Receives Google Cloud Messaging intents on the IntentService worker thread and handles them by
 * message type. Send errors and server-side deletions are only logged. A data message with
 * non-blank "message" text becomes a status-bar notification. The app's data is synchronized when
 * one of its activities is visible. The wakeful intent is completed after every intent is handled.
 */
package com.ralmelor.bc;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.app.BCSynchronizer;
import com.ralmelor.bc.ui.BCActivity;
import com.ralmelor.bc.ui.HomeActivity;

public class GCMIntentService extends IntentService 
{
    public GCMIntentService() 
    {
        // IntentService uses this string only to name its worker thread.
        super(BCApplication.getGcmSenderId());
    }
    
    @Override
    protected void onHandleIntent(Intent intent) 
    {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);

        String messageType = gcm.getMessageType(intent);
        if (!extras.isEmpty()) {  
        	
        	// has effect of unparcelling Bundle
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
                Log.e("Registration", "Got an error!" + extras.toString());
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
                Log.e("Registration", "Deleted messages on server: " + extras.toString());
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
            	
            	String message = extras.getString("message");
            	// A missing or whitespace-only message posts nothing, but the synchronization
            	// below still runs for the same data message.
            	if (message!=null && message.trim().length()>0)
            		sendNotification(message);
            	
            	// Refresh the data only while an activity of the app is visible
                if (BCActivity.activityVisible)
                {
                	BCSynchronizer.getSynchronizer().synchronizeNow();
                }
            }
        }
        // Reached on every path, including empty extras and unrecognized types, so each delivered
        // intent is handed back through completeWakefulIntent.
        BCGCMBroadcastReceiver.completeWakefulIntent(intent);
    }

    // Put the message into a notification and post it.
    private void sendNotification(String msg) 
    {
        // Builds one auto-cancelling notification per message, showing the full text in expanded
        // form, and opens HomeActivity with "fromNotification" set when tapped.
        NotificationManager mNotificationManager = (NotificationManager)this.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("fromNotification", true);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, 0);
        int icon;
        if (BCPreferences.isDailyConnect())
        	icon = R.drawable.icon_dc;
        else
        	icon = R.drawable.icon;
        
        boolean soundEnabled = BCPreferences.getBooleanSettings("NotificationsSound", true);
        boolean vibrateEnabled = BCPreferences.getBooleanSettings("NotificationsVibrate", true);
        
        // Each enabled preference adds its flag: both on gives DEFAULT_SOUND | DEFAULT_VIBRATE,
        // and both off leaves 0, so no default sound or vibration is applied.
        int defaultSettings = 0;
        if (soundEnabled)
        	defaultSettings |= Notification.DEFAULT_SOUND;
        if (vibrateEnabled)
        	defaultSettings |= Notification.DEFAULT_VIBRATE;
        
        NotificationCompat.Builder mBuilder =
        new NotificationCompat.Builder(this)
        	.setSmallIcon(icon)
        	.setContentTitle(BCPreferences.getAppName())
        	.setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
        	.setContentText(msg)
        	.setAutoCancel(true)
        	.setDefaults(defaultSettings)
        	.setContentIntent(contentIntent);

        // Each message takes the stored id, starting at 1, so messages stack instead of replacing
        // one another.
        int id = (int)BCPreferences.getLongSettings("NotificationsId", 1); 
        mNotificationManager.notify(id, mBuilder.build());
        // Advances the id, wrapping after 65000: id 65000 stores 65001, then id 65001 stores 1.
        BCPreferences.setLongSettings("NotificationsId", id>65000?1:id+1);
    }
 
}
