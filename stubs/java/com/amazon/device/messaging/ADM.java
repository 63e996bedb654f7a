// Stand-in for Amazon Device Messaging (com.amazon.device.messaging), not served by the registry: only the members the app calls.
package com.amazon.device.messaging;

import android.content.Context;

/**
 * Amazon Device Messaging is not available here: there is never a registration id, and asking
 * to register starts nothing, so no handler is ever called.
 */
public class ADM {

    public ADM(Context context) {
    }

    public String getRegistrationId() {
        return null;
    }

    public void startRegister() {
    }
}
