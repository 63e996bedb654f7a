// Stand-in for Play services GCM (com.google.android.gms.gcm), not served by the registry: only the members the app calls.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

/**
 * Reads the type of a delivered message intent from its "message_type" extra; an intent without
 * it is an ordinary message. Nothing here sends or registers.
 */
public class GoogleCloudMessaging {

    public static final String MESSAGE_TYPE_SEND_ERROR = "send_error";
    public static final String MESSAGE_TYPE_DELETED = "deleted_messages";
    public static final String MESSAGE_TYPE_MESSAGE = "gcm";

    private GoogleCloudMessaging() {
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging();
    }

    public String getMessageType(Intent intent) {
        String messageType = intent.getStringExtra("message_type");
        return messageType == null ? MESSAGE_TYPE_MESSAGE : messageType;
    }
}
