// Stand-in for Amazon Device Messaging (com.amazon.device.messaging), not served by the registry: only the members the app calls.
package com.amazon.device.messaging;

import android.content.Context;
import android.content.Intent;

/**
 * Base for the job-based handler. No messages or registrations ever arrive, since the messaging
 * service is not available here, so the callbacks are never called.
 */
public abstract class ADMMessageHandlerJobBase {

    protected abstract void onMessage(Context context, Intent intent);

    protected abstract void onRegistrationError(Context context, String error);

    protected abstract void onRegistered(Context context, String registrationId);

    protected abstract void onUnregistered(Context context, String registrationId);
}
