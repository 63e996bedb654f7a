package com.ralmelor.bc.calendar;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.Clock;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.app.BCSynchronizer;
import com.ralmelor.bc.app.ReminderManager;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.ChildMenuAbstractActivity;
import com.ralmelor.bc.ui.HomeActivity;
import com.ralmelor.bc.ui.calendar.CalendarHelper;
import com.ralmelor.bc.utils.ThemeUtils;
import com.google.gson.JsonObject;
import com.ralmelor.stubserver.PostsApi;
import com.ralmelor.stubserver.Store;
import com.ralmelor.stubserver.StubServer;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/**
 * Test helper of the calendar area: a stub server the app points at, a signed-in parent, and
 * WorkManager on this test's application with a clock the test moves forward.
 */
class CalendarDriver {

	final StubServer server;
	final Context context = ApplicationProvider.getApplicationContext();
	/** Milliseconds added to the real time by WorkManager's clock. */
	long clockOffset;

	CalendarDriver() throws Exception {
		ReflectionHelpers.setStaticField(BCPreferences.class, "_sharedPreferences", null);
		ReflectionHelpers.setStaticField(BCPreferences.class, "lastSynch", null);   // a new process syncs at start
		ReflectionHelpers.setStaticField(BCUser.class, "s_activeUser", null);
		ReflectionHelpers.setStaticField(HomeActivity.class, "gMainActivity", null);
		ReflectionHelpers.setStaticField(ThemeUtils.class, "INSTANCE", null);
		ReflectionHelpers.setStaticField(ReminderManager.class, "mapAlarms", null);
		ReflectionHelpers.setStaticField(CalendarHelper.class, "INSTANCE", null);
		ReflectionHelpers.setStaticField(BCSynchronizer.class, "s_synchronizer", null);
		server = StubServer.start(0);
		System.setProperty("bc.serverUrl", server.baseUrl());

		// WorkManager keeps its instance in statics: give each test its own, on its application.
		// Its test database allows the queries that these direct executors make on the main thread.
		Clock clock = () -> System.currentTimeMillis() + clockOffset;
		Configuration config = new Configuration.Builder()
				.setExecutor(Runnable::run)
				.setTaskExecutor(Runnable::run)
				.setClock(clock)
				.setDefaultProcessName(android.app.Application.getProcessName())
				.build();
		WorkManagerImpl.setDelegate(WorkManagerImplExtKt.createTestWorkManager(context, config,
				new WorkManagerTaskExecutor(config.getTaskExecutor())));
	}

	void stop() {
		server.stop();
		System.clearProperty("bc.serverUrl");
		// The activities this test opened stay registered for kid and night-mode changes: forget them.
		ReflectionHelpers.setStaticField(ChildMenuAbstractActivity.class, "lstChildMenuActivity", null);
	}

	/** A parent with a kid (and a subscription, or null) on the server, signed in as the app does at start with stored credentials. */
	Store.User signIn(String kidName, String sub) throws Exception {
		Store.User ann = server.addUser("ann@example.com", "secret1", "Ann");
		server.addKid(ann, kidName);
		if (sub != null)
			ann.info.addProperty("sub", sub);
		return signIn(ann);
	}

	/** Signs in as ann (made by the test, e.g. with more user info), as the app does at start. */
	Store.User signIn(Store.User ann) throws Exception {
		BCPreferences.getSharedPreferences(context);
		BCPreferences.setBooleanSettings("FirstTime", false);
		BCPreferences.setUserName("ann@example.com", "secret1");
		BCPreferences.setUuid(ann.key);
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName(context, HomeActivity.class.getName());
		Robolectric.buildActivity(HomeActivity.class, intent).setup();
		if (!waitFor(() -> BCUser.getActiveUser() != null))
			throw new AssertionError("the sign-in did not finish");
		return ann;
	}

	/** Moves WorkManager's clock and the main looper forward together. */
	void advance(Duration d) {
		clockOffset += d.toMillis();
		shadowOf(Looper.getMainLooper()).idleFor(d);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The kid's entries of this category on the server once one is there, syncing again if a save came while a sync ran. */
	List<JsonObject> savedEntries(long kid, int category) throws InterruptedException {
		PostsApi posts = PostsApi.of(server);
		if (!waitFor(() -> {
			if (!BCSynchronizer.getSynchronizer().isSynchronizing())
				BCSynchronizer.getSynchronizer().synchronizeNow();
			return posts.of(kid, category).size() == 1;
		}))
			throw new AssertionError("the entry did not reach the server");
		return posts.of(kid, category);
	}

	/** Runs the main looper until done holds (a bounded number of rounds). */
	static boolean waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 3000; i++) {
			idle();
			if (done.getAsBoolean())
				return true;
			Thread.sleep(10);
		}
		return done.getAsBoolean();
	}
}
