// Stand-in for Amazon Device Messaging (com.amazon.device.messaging), not served by the registry: only the members the app calls.
package com.amazon.device.messaging;

import android.app.IntentService;
import android.content.Intent;

/**
 * Service base for the legacy handler. No messages or registrations ever arrive, since the
 * messaging service is not available here, so the callbacks are never called.
 */
public abstract class ADMMessageHandlerBase extends IntentService {

    public ADMMessageHandlerBase(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
    }

    protected abstract void onMessage(Intent intent);

    protected abstract void onRegistrationError(String error);

    protected abstract void onRegistered(String registrationId);

    protected abstract void onUnregistered(String registrationId);
}
