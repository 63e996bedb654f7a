// Stand-in for Firebase JobDispatcher (com.firebase.jobdispatcher), not served by the registry: only the members the app calls.
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Service base for jobs: subclasses do the work in onStartJob and onStopJob. Nothing in this
 * stand-in schedules or starts jobs.
 */
public abstract class JobService extends Service {

    public abstract boolean onStartJob(JobParameters params);

    public abstract boolean onStopJob(JobParameters params);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
