package com.ralmelor.bc;

import android.content.ComponentName;

import org.robolectric.Shadows;

/**
 * The app as Robolectric starts it (Robolectric takes Test + the manifest's application class when
 * there is one): BCApplication, started with Firebase (res/values/firebase.xml), on the two points
 * where a JVM differs from an Android process:
 * - Firebase Sessions binds its own service, which Robolectric connects with no binder (a message
 *   sent to it throws); here the service cannot be bound, which Sessions takes in its stride.
 * - An Android process always has a default uncaught-exception handler; Crashlytics hands a
 *   background thread's exception on to it and ends the JVM when there is none. This one reports
 *   the exception in one line.
 */
public class TestBCApplication extends BCApplication {
	@Override
	public void onCreate() {
		Shadows.shadowOf(this).declareComponentUnbindable(new ComponentName(this, "com.google.firebase.sessions.SessionLifecycleService"));
		if (Thread.getDefaultUncaughtExceptionHandler() == null)
			Thread.setDefaultUncaughtExceptionHandler((thread, e) -> System.err.println("Uncaught in " + thread.getName() + ": " + e));
		super.onCreate();
	}
}
