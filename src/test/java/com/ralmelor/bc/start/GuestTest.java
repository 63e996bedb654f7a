/*
 * Checks the guest path end to end against the stub server. guest() launches the app, registers a
 * guest by name and returns the server account that matches the active user's email. One test
 * upgrades that guest to a full account with email and password. The other clears the app's
 * statics and saved active user, then expects the guest screen to sign the stored guest back in
 * without creating an account.
 */
package com.ralmelor.bc.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.login.CreateAccountActivity;
import com.ralmelor.bc.ui.login.KidSettingsActivity;
import com.ralmelor.bc.ui.login.RegisterGuestActivity;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.stubserver.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A guest account and its upgrade. Both screens report the sign-up to
 * Firebase Analytics, through the Firebase app that the app's own project settings start.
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

	/** Starts the app and creates a guest "Gus" on the guest screen; returns its server account. */
	private Store.User guest() throws Exception {
		app.launch();
		app.follow();
		RegisterGuestActivity guest = Robolectric.buildActivity(RegisterGuestActivity.class).setup().get();
		type(guest, R.id.nameField, "Gus");
		guest.findViewById(R.id.continueButton).performClick();
		// The registration reply is handled on the main looper, so the wait idles it until the
		// guest screen closes.
		assertTrue(AppDriver.waitFor(guest::isFinishing));
		return app.server.store().userByEmail(BCUser.getActiveUser().email);
	}

	@Test
	public void guestAccountFromANameBecomesAFullAccount() throws Exception {
		Store.User gus = guest();
		assertEquals("Gus", gus.name());
		// Following the starts after registration must reach the kid settings screen.
		app.follow();
		assertTrue(app.started.stream().anyMatch(a -> a instanceof KidSettingsActivity));

		CreateAccountActivity create = Robolectric.buildActivity(CreateAccountActivity.class).setup().get();
		type(create, R.id.email, "gus@example.com");
		type(create, R.id.password, "pass6");
		type(create, R.id.confirm, "pass6");
		((CheckBox) create.findViewById(R.id.agreementCheckbox)).setChecked(true);
		create.findViewById(R.id.register).performClick();
		assertTrue(AppDriver.waitFor(create::isFinishing));
		// gus is the record fetched before the upgrade, so these checks pass only if the server
		// changed that account in place.
		assertEquals("gus@example.com", gus.email());
		assertEquals("pass6", gus.password);
		assertEquals("gus@example.com", BCPreferences.getUserName());
	}

	@Test
	public void guestScreenLogsTheStoredGuestBackIn() throws Exception {
		Store.User gus = guest();
		// The account count is kept to prove the re-login adds none.
		int accounts = app.server.store().users.size();
		// The app restarts without its signed-in user; the stored preferences stay.
		AppDriver.resetStatics();
		BCPreferences.initPreferences(ApplicationProvider.getApplicationContext());
		// Removes the saved active user, so the app can only sign the guest in again from the
		// stored preferences.
		BCUtils.deleteFile("BCActiveUser");
		RegisterGuestActivity again = Robolectric.buildActivity(RegisterGuestActivity.class).setup().get();
		// The guest screen finishes by itself, with no field typed and no button pressed.
		assertTrue(AppDriver.waitFor(again::isFinishing));
		assertEquals(gus.email(), BCUser.getActiveUser().email);
		// The stored uuid must equal the guest's server key.
		assertEquals(gus.key, BCPreferences.getUuid());
		assertEquals(accounts, app.server.store().users.size());
	}
}
