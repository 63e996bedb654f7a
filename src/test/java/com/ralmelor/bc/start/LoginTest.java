/*
 * Logs in through the login screen against the stub server, then checks the rules login rests on.
 * Most job tests use typeAndLogin, which launches the app before building a separate login screen;
 * they wait for the login screen to finish and then check the active user, the top activity or the
 * activities started. The rule tests decode the Authorization header before and after login, start
 * the app with stored credentials and a key the server does or does not know, and read a childcare
 * whose stored format numbers are rewritten to older ones. Preferences are written before
 * app.launch() in those tests, so the app starts as a returning user.
 */
package com.ralmelor.bc.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.core.BCChildCare;
import com.ralmelor.bc.core.BCChildCareRoomInfo;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.repository.http.BCHttpValues;
import com.ralmelor.bc.ui.HomeActivity;
import com.ralmelor.bc.ui.login.KidSettingsActivity;
import com.ralmelor.bc.ui.login.LoginActivity;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.stubserver.Store;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Logging in against the stub server, then the rules it rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	/**
	 * Owns the stub server and the app; a new one per test, stopped after it.
	 */
	private AppDriver app;

	@Before
	public void setUp() throws Exception {
		app = new AppDriver();
	}

	@After
	public void tearDown() {
		app.stop();
	}

	private LoginActivity typeAndLogin(String email, String password) throws Exception {
		// The app is launched first, so the login screen is built with a home screen behind it.
		app.launch();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.email)).setText(email);
		((EditText) login.findViewById(R.id.password)).setText(password);
		login.findViewById(R.id.login).performClick();
		return login;
	}

	// --- jobs

	@Test
	public void loggingInWithAccountOfServerReachesHome() throws Exception {
		// Ann has a child, so login ends on the home screen with one kid.
		Store.User ann = app.server.addUser("ann@example.com", "secret1", "Ann");
		app.server.addKid(ann, "Emma");

		LoginActivity login = typeAndLogin("ann@example.com", "secret1");

		assertTrue(AppDriver.waitFor(login::isFinishing));
		assertEquals("ann@example.com", BCUser.getActiveUser().email);
		assertEquals(1, BCUser.getActiveUser().kids.size());
		assertTrue(app.top() instanceof HomeActivity);
	}

	@Test
	public void loggingInWithoutChildOpensKidSettings() throws Exception {
		// Bob has no child, so login must lead to the kid settings screen instead of home.
		app.server.addUser("bob@example.com", "secret2", "Bob");

		LoginActivity login = typeAndLogin("bob@example.com", "secret2");

		assertTrue(AppDriver.waitFor(login::isFinishing));
		// After follow(), app.started must include the kid settings screen.
		app.follow();
		assertTrue(app.started.stream().anyMatch(a -> a instanceof KidSettingsActivity));
	}

	/** The login screen may open with no home screen behind it, e.g. when Android restores the app on it. */
	@Test
	public void loggingInWithoutChildBeforeAnyHomeOpensKidSettings() throws Exception {
		// No app.launch() here, so the preferences are read and initialised by hand before the
		// login screen is built.
		app.server.addUser("bob@example.com", "secret2", "Bob");
		BCPreferences.getSharedPreferences(androidx.test.core.app.ApplicationProvider.getApplicationContext());
		BCPreferences.initPreferences(androidx.test.core.app.ApplicationProvider.getApplicationContext());

		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.email)).setText("bob@example.com");
		((EditText) login.findViewById(R.id.password)).setText("secret2");
		login.findViewById(R.id.login).performClick();

		assertTrue(AppDriver.waitFor(login::isFinishing));
		app.follow();
		assertTrue(app.started.stream().anyMatch(a -> a instanceof KidSettingsActivity));
	}

	@Test
	public void wrongPasswordShowsServerErrorAndStaysOnLogin() throws Exception {
		app.server.addUser("ann@example.com", "secret1", "Ann");

		LoginActivity login = typeAndLogin("ann@example.com", "wrong");

		assertTrue(AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// The dialog shows the server's error text, the login screen stays open and no active user
		// is set.
		assertEquals("Invalid email or password", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		assertFalse(login.isFinishing());
		assertEquals(null, BCUser.getActiveUser());
	}

	// --- rules the login rests on

	private static String authorization() {
		// The header is "BASIC " then Base64; the six-character prefix is cut and the rest decoded
		// as UTF-8, giving "email:secret".
		String header = new BCHttpValues().headers().get("Authorization");
		assertTrue(header.startsWith("BASIC "));
		return new String(Base64.getDecoder().decode(header.substring(6)), StandardCharsets.UTF_8);
	}

	@Test
	public void authorizationIsEmailPasswordThenEmailKey() throws Exception {
		Store.User ann = app.server.addUser("ann@example.com", "secret1", "Ann");
		app.server.addKid(ann, "Emma");
		app.launch();

		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		BCPreferences.setUserName("ann@example.com", "secret1");
		assertEquals("ann@example.com:secret1", authorization());

		((EditText) login.findViewById(R.id.email)).setText("ann@example.com");
		((EditText) login.findViewById(R.id.password)).setText("secret1");
		login.findViewById(R.id.login).performClick();
		assertTrue(AppDriver.waitFor(login::isFinishing));

		// After login, the server's key for Ann is stored and replaces the password in the header.
		assertEquals(ann.key, BCPreferences.getUuid());
		assertEquals("ann@example.com:" + ann.key, authorization());
	}

	@Test
	public void storedKeyTheServerRefusesSendsToLogin() throws Exception {
		Store.User ann = app.server.addUser("ann@example.com", "secret1", "Ann");
		app.server.addKid(ann, "Emma");
		// FirstTime set to false and stored credentials make the start behave like a returning
		// user, but the random key is not one the server gave Ann.
		BCPreferences.getSharedPreferences(androidx.test.core.app.ApplicationProvider.getApplicationContext());
		BCPreferences.setBooleanSettings("FirstTime", false);
		BCPreferences.setUserName("ann@example.com", "secret1");
		BCPreferences.setUuid(UUID.randomUUID().toString());

		app.launch();

		// The first activity the launch started must open the login screen once the server refuses
		// the key.
		assertTrue(AppDriver.waitFor(() -> shadowOf(app.started.get(0)).peekNextStartedActivity() != null));
		assertEquals(LoginActivity.class.getName(), shadowOf(app.started.get(0)).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aChildcareStoredByAnOlderAppIsReadWithItsRooms() throws Exception {
		BCChildCare care = new BCChildCare();
		care.ccId = 0x5EED;
		BCChildCareRoomInfo room = new BCChildCareRoomInfo(care);
		room.userId = 0xB0B;
		room.setKidIds(new ArrayList<>());
		care.rooms = new ArrayList<>(List.of(room));
		// The ids used below are the values the scan finds right after each format number in the
		// serialised bytes.
		byte[] stored = BCUtils.serialize(care);
		// As an older app wrote them: the care at format 4 (its kids kept in its rooms), the room at 1.
		ByteBuffer bytes = ByteBuffer.wrap(stored);
		// Each position is read as two longs, so i + 16 must stay within the bytes; with 100 bytes
		// the last i is 84, reading bytes 84 to 99.
		for (int i = 0; i + 16 <= stored.length; i++) {
			// A long 16 right before the care's id is rewritten to 4, and a long 5 right before
			// the room's user id to 1, as the older format numbers.
			if (bytes.getLong(i) == 16 && bytes.getLong(i + 8) == care.ccId)
				bytes.putLong(i, 4);
			if (bytes.getLong(i) == 5 && bytes.getLong(i + 8) == room.userId)
				bytes.putLong(i, 1);
		}

		BCChildCare read = (BCChildCare) BCUtils.deserialize(stored);

		assertEquals(1, read.rooms.size());
		assertEquals(0xB0B, read.rooms.get(0).userId);
		// The rooms are kept, and the care's own kid list comes back empty.
		assertTrue(read.kids.isEmpty());
	}

	@Test
	public void storedCredentialsReloadTheUserAtStart() throws Exception {
		Store.User ann = app.server.addUser("ann@example.com", "secret1", "Ann");
		app.server.addKid(ann, "Emma");
		BCPreferences.getSharedPreferences(androidx.test.core.app.ApplicationProvider.getApplicationContext());
		BCPreferences.setBooleanSettings("FirstTime", false);
		// Stored email, password and the server's real key let the app reload Ann and her child at
		// start without the login screen.
		BCPreferences.setUserName("ann@example.com", "secret1");
		BCPreferences.setUuid(ann.key);

		app.launch();

		assertTrue(AppDriver.waitFor(() -> BCUser.getActiveUser() != null));
		assertEquals("Emma", BCUser.getActiveUser().kids.get(0).name);
	}
}
