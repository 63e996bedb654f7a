/*
 * Routes Amazon Device Messaging broadcasts to AmzMessageHandler. It also registers
 * AmzMessageJobHandler as a job service when the device's messaging library has the job base
 * class.
 */
package com.ralmelor.bc.app;

import com.amazon.device.messaging.ADMMessageReceiver;

public class AmzMessageReceiver extends ADMMessageReceiver {
    private static final int AmazonJobId = 111222333;
    public AmzMessageReceiver() {
        super(AmzMessageHandler.class);
        //look for JobHandler support classes
        boolean supportsJobs = false;

        try {
            // The class is looked up by name, so a library without job support shows up as
            // ClassNotFoundException instead of failing at class load.
            Class.forName("com.amazon.device.messaging.ADMMessageHandlerJobBase");
            supportsJobs = true;
        } catch (ClassNotFoundException cnfe) {
            supportsJobs = false;
        }

        if (supportsJobs) {
            registerJobServiceClass(AmzMessageJobHandler.class, AmazonJobId);
        }
    }
}
