/*
 * Drives the preference screens of the calendar area against the stub server: the notification
 * category dialog, the notification and account sub-screens of the preferences hub, and the
 * dashboard customisation. Several tests change a setting by writing the default shared
 * preferences directly, the way the hub's own preference views write them. The hub then reacts
 * through its change listener, and the test waits for the result on the server or in the active
 * user. The sub-screen is chosen by the data URI of the intent that starts Preferences.
 */
package com.ralmelor.bc.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.settings.CustomizeDashboard;
import com.ralmelor.bc.ui.settings.NotificationDetails;
import com.ralmelor.bc.ui.settings.Preferences;
import com.ralmelor.stubserver.Store;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The settings jobs of the calendar area: the preferences hub, the notification categories, the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

	private CalendarDriver app;

	@Before
	public void setUp() throws Exception {
		app = new CalendarDriver();
	}

	@After
	public void tearDown() {
		app.stop();
	}

	@Test
	public void notificationCategoryChosenInTheDialogReachesTheServer() throws Exception {
		Store.User ann = app.signIn("Emma", null);
		NotificationDetails screen = Robolectric.buildActivity(NotificationDetails.class).setup().get();
		// The notification screen opens its category dialog during setup, so the latest dialog is
		// that one.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		ListView list = dialog.getListView();
		// The dialog's rows follow the order of buildCategories, so the row index of category 600
		// is taken from that list.
		int row = NotificationDetails.buildCategories().indexOf(600);
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

		assertTrue(CalendarDriver.waitFor(screen::isFinishing));
		assertTrue(CalendarDriver.waitFor(() -> ann.info.has("NotifFlagsNew")));
		// Only the chosen category is sent, so the server's flags are exactly [600] and category
		// 700 stays off.
		assertEquals("[600]", ann.info.get("NotifFlagsNew").toString());
		assertTrue(BCUser.getActiveUser().isNotificationEnableByCategory(600));
		assertFalse(BCUser.getActiveUser().isNotificationEnableByCategory(700));
	}

	@Test
	public void notificationDialogClosedWithBackClosesTheScreen() throws Exception {
		app.signIn("Emma", null);
		NotificationDetails screen = Robolectric.buildActivity(NotificationDetails.class).setup().get();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// Dismissing the dialog with back, instead of a button, must still close the screen once
		// the main looper has run.
		dialog.onBackPressed();
		CalendarDriver.idle();

		assertTrue(screen.isFinishing());
	}

	@Test
	public void notificationsSwitchedOnEnableTheirSettings() throws Exception {
		app.signIn("Emma", "P1");
		// The data URI notifications opens the hub's notification sub-screen; the account test
		// below uses account the same way.
		Intent intent = new Intent(app.context, Preferences.class).setData(Uri.parse("notifications"));
		Preferences screen = Robolectric.buildActivity(Preferences.class, intent).setup().get();

		// Switching on asks Firebase (started from the app's project settings) for the push token,
		// which Google Play services, absent here, would hand back.
		PreferenceManager.getDefaultSharedPreferences(app.context).edit().putBoolean("Notifications", true).apply();
		// Running the main looper lets the hub's preference listener see the change before its
		// sub-preferences are checked.
		CalendarDriver.idle();

		// The two groups under the switch open up (a category itself always counts as disabled).
		assertTrue(screen.findPreference("NotificationDetails").isEnabled());
		assertTrue(screen.findPreference("NotificationsSound").isEnabled());
	}

	@Test
	public void accountNameChangedOnThePreferencesHubReachesTheServer() throws Exception {
		Store.User ann = app.signIn("Emma", null);
		Intent intent = new Intent(app.context, Preferences.class).setData(Uri.parse("account"));
		Robolectric.buildActivity(Preferences.class, intent).setup();

		// Writing the preference directly stands for the user editing the name field; the hub's
		// listener sends it to the server.
		PreferenceManager.getDefaultSharedPreferences(app.context).edit().putString("AccountName", "Annie").apply();

		assertTrue(CalendarDriver.waitFor(() -> "Annie".equals(ann.info.get("Name").getAsString())));
		assertTrue(CalendarDriver.waitFor(() -> "Annie".equals(BCUser.getActiveUser().getNameForSettings())));
	}

	@Test
	public void anEmptyAccountNameIsRefusedAndTheStoredOneShownAgain() throws Exception {
		Store.User ann = app.signIn("Emma", null);
		Intent intent = new Intent(app.context, Preferences.class).setData(Uri.parse("account"));
		Robolectric.buildActivity(Preferences.class, intent).setup();

		// An empty name must not reach the server, and the preference is put back to the stored
		// name.
		PreferenceManager.getDefaultSharedPreferences(app.context).edit().putString("AccountName", "").apply();
		CalendarDriver.idle();

		assertEquals("Ann", ann.info.get("Name").getAsString());
		assertEquals("Ann", PreferenceManager.getDefaultSharedPreferences(app.context).getString("AccountName", null));
	}

	@Test
	public void theDashboardTakesAtMostThreeCategories() throws Exception {
		app.signIn("Emma", null);
		CustomizeDashboard screen = Robolectric.buildActivity(CustomizeDashboard.class).setup().get();
		// The list's check boxes only take effect once customisation is enabled, so the enable box
		// is clicked first.
		screen.findViewById(R.id.customizeDashboardEnableCheckbox).performClick();
		ListView list = screen.findViewById(R.id.customizeDashboardEnableList);
		for (int row = 0; row < 3; row++)
			list.getAdapter().getView(row, null, list).findViewById(R.id.check).performClick();

		assertTrue(BCPreferences.isDashBoardCustomizationEnable());
		List<Integer> saved = Arrays.asList(BCPreferences.getDashBoardCustomizationItems());
		// The saved array holds the three checked categories in row order, 2400, 400 and 500, and
		// fills the rest of its slots with negative values.
		assertEquals(Arrays.asList(2400, 400, 500), saved.subList(0, 3));
		assertTrue(saved.subList(3, saved.size()).stream().allMatch(c -> c < 0));
		// With three picked, the unchecked fourth row is disabled, while a checked row stays
		// enabled so it can be unchecked again.
		assertFalse(list.getAdapter().getView(3, null, list).findViewById(R.id.check).isEnabled());
		assertTrue(list.getAdapter().getView(0, null, list).findViewById(R.id.check).isEnabled());
	}
}
