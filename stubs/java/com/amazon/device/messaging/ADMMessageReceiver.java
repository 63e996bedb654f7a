// Stand-in for Amazon Device Messaging (com.amazon.device.messaging), not served by the registry: only the members the app calls.
package com.amazon.device.messaging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver that would pass messaging broadcasts to the registered handlers. The messaging
 * service is not available here, so nothing is passed on.
 */
public class ADMMessageReceiver extends BroadcastReceiver {

    public ADMMessageReceiver(Class<?> handlerClass) {
    }

    protected void registerJobServiceClass(Class<?> jobHandlerClass, int jobId) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
