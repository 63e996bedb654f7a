package com.ralmelor.bc.start;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.ChildMenuAbstractActivity;
import com.ralmelor.bc.ui.HomeActivity;
import com.ralmelor.bc.ui.login.LoginActivity;
import com.ralmelor.stubserver.Store;
import com.ralmelor.stubserver.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * Test helper: runs the app as Android would under Robolectric against a stub server, follows
 * the activities it starts, and reads or photographs the screen shown.
 */
class AppDriver {

	final StubServer server;
	final List<Activity> started = new ArrayList<>();
	/** The launcher's home, which the login screen covers and uncovers. */
	private ActivityController<HomeActivity> home;

	AppDriver() throws Exception {
		resetStatics();
		server = StubServer.start(0);
		System.setProperty("bc.serverUrl", server.baseUrl());
	}

	void stop() {
		server.stop();
		System.clearProperty("bc.serverUrl");
		// The activities this test opened stay registered for kid changes: forget them.
		ReflectionHelpers.setStaticField(ChildMenuAbstractActivity.class, "lstChildMenuActivity", null);
	}

	/**
	 * Robolectric gives each test a fresh application and preferences but keeps the app's static
	 * caches; these are the ones the start path reads.
	 */
	static void resetStatics() {
		ReflectionHelpers.setStaticField(BCPreferences.class, "_sharedPreferences", null);
		ReflectionHelpers.setStaticField(BCPreferences.class, "lg", null);
		ReflectionHelpers.setStaticField(BCPreferences.class, "s_username", null);
		ReflectionHelpers.setStaticField(BCPreferences.class, "s_password", null);
		ReflectionHelpers.setStaticField(BCPreferences.class, "s_uuid", null);
		ReflectionHelpers.setStaticField(BCUser.class, "s_activeUser", null);
		ReflectionHelpers.setStaticField(HomeActivity.class, "gMainActivity", null);
	}

	/** The launcher: HomeActivity with the MAIN/LAUNCHER intent. */
	HomeActivity launch() {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName(ApplicationProvider.getApplicationContext(), HomeActivity.class.getName());
		home = Robolectric.buildActivity(HomeActivity.class, intent).setup();
		started.add(home.get());
		idle();
		return home.get();
	}

	/** Launches the app and signs in through the login screen; returns once that screen closes and the home shows again. */
	void signIn(String email, String password) throws InterruptedException {
		launch();
		home.pause().stop();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.email)).setText(email);
		((EditText) login.findViewById(R.id.password)).setText(password);
		login.findViewById(R.id.login).performClick();
		assertTrue(waitFor(login::isFinishing));
		home.restart().resume();
		idle();
	}

	/**
	 * Signs in as this stub-server user without the login screens: the saved user name and
	 * password and the active user that a sign-in leaves.
	 */
	void useAccount(Store.User user, String password) throws Exception {
		BCPreferences.getSharedPreferences(ApplicationProvider.getApplicationContext());
		BCPreferences.initPreferences(ApplicationProvider.getApplicationContext());
		BCPreferences.setUserName(user.email(), password);
		BCUser.setAndSaveActiveUser(new JSONObject(server.store().userJson(user, user, true).toString()));
	}

	/** Starts each activity that was asked for, in order; returns the last one, or null. */
	Activity follow() throws Exception {
		Activity last = null;
		Intent next;
		while ((next = shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext()).getNextStartedActivity()) != null) {
			if (next.getComponent() == null)
				continue;
			@SuppressWarnings("unchecked")
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
			last = Robolectric.buildActivity(type, next).setup().get();
			started.add(last);
			idle();
		}
		return last;
	}

	/** The activity on top: the last started one that is not finishing. */
	Activity top() {
		for (int i = started.size() - 1; i >= 0; i--)
			if (!started.get(i).isFinishing())
				return started.get(i);
		return null;
	}

	/** The home's list of recent entries (RecentEntriesFragment's ListView). */
	static ListView recentEntries(HomeActivity home) {
		return home.getFragmentManager().findFragmentById(R.id.recentEntriesFragment).getView().findViewById(R.id.ListView);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until done holds (a bounded number of rounds; network replies arrive there). */
	static boolean waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 3000; i++) {
			idle();
			if (done.getAsBoolean())
				return true;
			Thread.sleep(10);
		}
		return done.getAsBoolean();
	}

	/** The visible texts of a screen, in view order. */
	static List<String> texts(Activity activity) {
		List<String> out = new ArrayList<>();
		collect(activity.getWindow().getDecorView(), out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView) {
			CharSequence t = ((TextView) v).getText();
			if (t != null && t.toString().trim().length() > 0)
				out.add(t.toString().trim());
			CharSequence hint = ((TextView) v).getHint();
			if ((t == null || t.length() == 0) && hint != null)
				out.add("[" + hint + "]");
		}
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), out);
	}

	/** Draws the screen into a PNG (real pixels in NATIVE graphics mode). */
	static File screenshot(Activity activity, File file) throws Exception {
		View root = activity.getWindow().getDecorView();
		int w = root.getWidth() > 0 ? root.getWidth() : 1080, h = root.getHeight() > 0 ? root.getHeight() : 1920;
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}
}
