package com.ralmelor.bc.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.thirdpartyservices.Firebase;
import com.ralmelor.bc.ui.login.CreateAccountActivity;
import com.ralmelor.bc.ui.login.KidSettingsActivity;
import com.ralmelor.bc.ui.login.RegisterGuestActivity;
import com.ralmelor.stubserver.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * A guest account and its upgrade (jobs 7 and 8 of jobs.md §1). Pending: both screens report the
 * sign-up to Firebase Analytics. With a test Firebase app and its analytics instance handed to the
 * app's Firebase wrapper (so Crashlytics is not started) the test passes, but the Surefire JVM
 * still ends without a word in a later test class (WidgetJobsTest) of the same run.
 */
@RunWith(RobolectricTestRunner.class)
public class GuestTest {

	private AppDriver app;

	@Before
	public void setUp() throws Exception {
		app = new AppDriver();
	}

	@After
	public void tearDown() {
		app.stop();
	}

	private static void type(android.app.Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	@Test
	public void guestAccountFromANameBecomesAFullAccount() throws Exception {
		// Sign-up reports to Firebase, whose project settings the checkout does not hold.
		Context context = ApplicationProvider.getApplicationContext();
		if (FirebaseApp.getApps(context).isEmpty())
			FirebaseApp.initializeApp(context, new FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("test").setProjectId("test").build());
		ReflectionHelpers.setField(Firebase.INSTANCE, "firebaseAnalytics", FirebaseAnalytics.getInstance(context));
		app.launch();
		app.follow();
		RegisterGuestActivity guest = Robolectric.buildActivity(RegisterGuestActivity.class).setup().get();
		type(guest, R.id.nameField, "Gus");
		guest.findViewById(R.id.continueButton).performClick();
		assertTrue(AppDriver.waitFor(guest::isFinishing));
		Store.User gus = app.server.store().userByEmail(BCUser.getActiveUser().email);
		assertEquals("Gus", gus.name());
		app.follow();
		assertTrue(app.started.stream().anyMatch(a -> a instanceof KidSettingsActivity));

		CreateAccountActivity create = Robolectric.buildActivity(CreateAccountActivity.class).setup().get();
		type(create, R.id.email, "gus@example.com");
		type(create, R.id.password, "pass6");
		type(create, R.id.confirm, "pass6");
		((CheckBox) create.findViewById(R.id.agreementCheckbox)).setChecked(true);
		create.findViewById(R.id.register).performClick();
		assertTrue(AppDriver.waitFor(create::isFinishing));
		assertEquals("gus@example.com", gus.email());
		assertEquals("pass6", gus.password);
		assertEquals("gus@example.com", BCPreferences.getUserName());
	}
}
