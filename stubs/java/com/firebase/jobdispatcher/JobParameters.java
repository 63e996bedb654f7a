// Stand-in for Firebase JobDispatcher (com.firebase.jobdispatcher), not served by the registry: only the members the app calls.
package com.firebase.jobdispatcher;

import android.os.Bundle;

/**
 * What a job was started with: its tag and its extras.
 */
public interface JobParameters {

    String getTag();

    Bundle getExtras();
}
