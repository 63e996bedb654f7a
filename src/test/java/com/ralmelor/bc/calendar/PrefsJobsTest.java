/*
 * Drives settings screens end to end against the stub server: the daily summary e-mail, the
 * drop-off labels, per-kid home buttons, push token registration, an administrator logging in as
 * another account, and the rate dialog. Most tests sign in, build one screen with Robolectric,
 * click its views and then wait until the server's user record and the app's active user both show
 * the change. rename sends one request as whoever is currently stored and reports how the server
 * answered; the login-as tests use it to check which credentials the server accepts.
 * showRateDialog prepares the rater's launch counters so the sign-in itself raises the dialog.
 */
package com.ralmelor.bc.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.preference.Preference;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.ralmelor.bc.FcmListenerService;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.app.CategoryLabels;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.newdesign.wheel.WheelView;
import com.ralmelor.bc.ui.settings.CustomizeDropOff;
import com.ralmelor.bc.ui.settings.CustomizeLabels;
import com.ralmelor.bc.ui.settings.CustomizeHome;
import com.ralmelor.bc.ui.settings.CustomizeHomeKidSelect;
import com.ralmelor.bc.ui.settings.Preferences;
import com.ralmelor.bc.ui.settings.SummaryEmail;
import com.ralmelor.bc.utils.AppRater;
import com.ralmelor.bc.utils.BCConnect;
import com.ralmelor.bc.utils.BCConnectAsynchResult;
import com.ralmelor.stubserver.Store;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The preferences jobs: the daily summary e-mail, the customisation of home buttons and labels, push registration, admin login-as, the rate dialog. */
@RunWith(RobolectricTestRunner.class)
public class PrefsJobsTest {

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
	public void dailySummaryEmailAtAnHourToTheCaregiverReachesTheServer() throws Exception {
		Store.User ann = app.signIn("Emma", "monthly");
		SummaryEmail screen = Robolectric.buildActivity(SummaryEmail.class).setup().get();
		((CheckBox) screen.findViewById(R.id.summaryEmailEnableCheckbox)).setChecked(true);
		screen.findViewById(R.id.eachDayLayout).performClick();
		((WheelView) screen.findViewById(R.id.wheelAtTime)).setCurrentItem(8);
		screen.findViewById(R.id.emailToCaregiverLayout).performClick();
		screen.findViewById(R.id.save_button).performClick();

		// The screen finishes only after the save round trip, so waiting for it means the server's
		// em object is already written.
		assertTrue(CalendarDriver.waitFor(screen::isFinishing));
		JsonObject em = ann.info.getAsJsonObject("em");
		// The assertions expect the every-day choice, wheel item 8 and the caregiver choice to
		// come out as type 2, hour 18 and who 1, on the server and in the active user.
		assertEquals(2, em.get("type").getAsInt());
		assertEquals(18, em.get("at").getAsInt());
		assertEquals(1, em.get("who").getAsInt());
		assertEquals(18, BCUser.getActiveUser().getSendSummaryTime());
		assertEquals(1, BCUser.getActiveUser().getSendSummaryWho());
	}

	@Test
	public void dropOffNameAndTextsEditedAreKeptAndBlankFieldsKeepTheirText() throws Exception {
		app.signIn("Emma", null);
		CustomizeLabels labels = Robolectric.buildActivity(CustomizeLabels.class).setup().get();
		ListView list = labels.findViewById(R.id.list);
		// The row is found through the screen's own category list, read by reflection, so the test
		// does not depend on the order the rows are shown in.
		int row = ReflectionHelpers.<List<Integer>>getField(labels, "listCategorie").indexOf(101);
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		Intent next = shadowOf(labels).getNextStartedActivity();
		assertEquals(CustomizeDropOff.class.getName(), next.getComponent().getClassName());
		CustomizeDropOff screen = Robolectric.buildActivity(CustomizeDropOff.class, next).setup().get();
		// The pick-up message is read before its field is blanked, so the test can check later
		// that a blank field keeps this text.
		String pickUpMessage = ((EditText) screen.findViewById(R.id.pickUpMessageEdit)).getText().toString();
		((EditText) screen.findViewById(R.id.categorieLabelEdit)).setText("Arrivals");
		((EditText) screen.findViewById(R.id.dropOffLabelEdit)).setText("Hello");
		((EditText) screen.findViewById(R.id.pickUpMessageEdit)).setText(" ");
		screen.findViewById(R.id.save_button).performClick();

		assertTrue(screen.isFinishing());
		// The new name and the new drop-off text are read back under category 100; texts[0] is the
		// drop-off text and texts[3] the pick-up message, which stays unchanged because only a
		// space was typed.
		assertEquals("Arrivals", BCStatus.getCategoryLabel(100));
		String[] texts = CategoryLabels.getLabelsText(100, app.context, false);
		assertEquals("Hello", texts[0]);
		assertEquals(pickUpMessage, texts[3]);
	}

	@Test
	public void homeButtonsSetPerKidOpenTheHomeCustomisationOfThatKid() throws Exception {
		app.signIn("Emma", null);
		CustomizeHomeKidSelect screen = Robolectric.buildActivity(CustomizeHomeKidSelect.class).setup().get();
		CheckBox sameForAll = screen.findViewById(R.id.kidSelect);
		// The stored same-for-all setting may be either value, so it is only clicked when checked,
		// which leaves per-kid mode on in both cases.
		if (sameForAll.isChecked())
			sameForAll.performClick();
		assertFalse(CustomizeHome.isSameCustoForAllKids());
		ListView list = screen.findViewById(R.id.list);
		list.getAdapter().getView(0, null, list).findViewById(R.id.kid).performClick();

		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(CustomizeHome.class.getName(), next.getComponent().getClassName());
		// The started screen learns its kid from the kid query parameter of the intent's data URI,
		// which must carry the first kid's id.
		assertEquals(String.valueOf(BCUser.getActiveUser().kids.get(0).kidId), next.getData().getQueryParameter("kid"));
		// Building the customisation screen from that intent checks that it opens for the kid
		// without failing.
		Robolectric.buildActivity(CustomizeHome.class, next).setup();
	}

	@Test
	public void aNewPushTokenIsRegisteredWithTheServer() throws Exception {
		Store.User ann = app.signIn("Emma", null);
		// The service's token callback is called directly; the new token has to reach both the
		// server record, as NotifToken, and the active user's androidapid.
		Robolectric.setupService(FcmListenerService.class).onNewToken("token-42");

		assertTrue(CalendarDriver.waitFor(() -> ann.info.has("NotifToken")));
		assertEquals("token-42", ann.info.get("NotifToken").getAsString());
		assertTrue(CalendarDriver.waitFor(() -> "token-42".equals(BCUser.getActiveUser().androidapid)));
	}

	@Test
	public void aStaffAdministratorLogsInAsAnotherAccount() throws Exception {
		Store.User ann = app.signIn("Emma", null);
		Store.User bob = app.server.addUser("bob@example.com", "secret2", "Bob");
		// The administrator flag is set both on the server record and in the app's active user
		// before the hub is built, so both sides treat the user as an administrator.
		ann.info.addProperty("a", true);
		ReflectionHelpers.setField(BCUser.getActiveUser(), "bcAdmin", true);
		Preferences hub = Robolectric.buildActivity(Preferences.class).setup().get();
		Preference loginAs = null;
		// The entry is found by its title; if it is missing, loginAs stays null and the click
		// below throws, which fails the test.
		for (int i = 0; i < hub.getPreferenceScreen().getPreferenceCount(); i++)
			if ("Admin Login As".equals(String.valueOf(hub.getPreferenceScreen().getPreference(i).getTitle())))
				loginAs = hub.getPreferenceScreen().getPreference(i);
		loginAs.getOnPreferenceClickListener().onPreferenceClick(loginAs);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((EditText) shadowOf(dialog).getView()).setText("bob@example.com");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

		assertTrue(CalendarDriver.waitFor(() -> "Bob".equals(BCUser.getActiveUser().name)));
		assertEquals("bob@example.com", BCPreferences.getUserName());
		// Logging in as another account turns on the static debug flag; it is cleared at once
		// because a static would carry over into later tests.
		assertTrue(BCPreferences.s_xavDebug);
		BCPreferences.s_xavDebug = false;
		// The next request goes out as Bob, with Ann's marker in place of the password.
		assertEquals("ok", rename("Bobby"));
		assertEquals("Bobby", bob.name());
	}

	@Test
	public void theLoginAsMarkerNeedsAnAdministratorWhoLoggedInAsTheAccount() throws Exception {
		app.signIn("Emma", null);
		Store.User bob = app.server.addUser("bob@example.com", "secret2", "Bob");
		app.server.addUser("carl@example.com", "secret3", "Carl").info.addProperty("a", true);
		// Ann is no administrator; Carl is one but did not log in as Bob.
		for (String by : new String[] {"ann@example.com", "carl@example.com"}) {
			// The stored credentials become the target account with a login-as marker built from a
			// fixed prefix and the acting account's e-mail; each try must be refused, since one
			// acting account is no administrator and the other never logged in as the target.
			BCPreferences.setUserName("bob@example.com", "Admin!@#$^&*():" + by);
			BCPreferences.setUuid(null);
			assertEquals("Invalid email or password", rename("Bobby"));
		}
		// Neither refused request may have renamed the target account.
		assertEquals("Bob", bob.name());
	}

	/** Renames the signed-in account (UserSetInfo, as the account settings send it): "ok" or the error. */
	private String rename(String name) throws Exception {
		// The one-slot array lets the anonymous callback hand back its result; it stays null until
		// one of the three callbacks runs, which the wait below polls for.
		String[] out = new String[1];
		BCConnect.asynchCommandRequest(app.context, 0, "UserSetInfo", new BCConnectAsynchResult() {
			@Override public void onSuccess(JSONObject result) { out[0] = "ok"; }
			@Override public void onError(String message, int errorCode) { out[0] = message; }
			@Override public void redirectToLogin() { out[0] = "login"; }
		}, Map.of("name", name));
		assertTrue(CalendarDriver.waitFor(() -> out[0] != null));
		return out[0];
	}

	/** The rate dialog, shown at sign-in after 50 launches over more than ten days. */
	private Dialog showRateDialog() throws Exception {
		// The rater keeps a static showing flag; clearing it keeps a dialog from an earlier test
		// from blocking this one.
		ReflectionHelpers.setStaticField(AppRater.class, "showing", false);
		// A launch count of 49 becomes 50 with the sign-in's launch, and a first launch 11 days
		// ago (11 × 24 × 3600 × 1000 = 950,400,000 ms) is more than ten days.
		app.context.getSharedPreferences("apprater", Context.MODE_PRIVATE).edit().putLong("launch_count", 49)
				.putLong("date_firstlaunch", System.currentTimeMillis() - 11L * 24 * 3600 * 1000).commit();
		app.signIn("Emma", null);
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void afterFiftyLaunchesAndTenDaysTheRateDialogOpensTheStoreOnce() throws Exception {
		Dialog dialog = showRateDialog();
		assertTrue(dialog.isShowing());
		ViewGroup content = dialog.findViewById(android.R.id.content);
		((ViewGroup) content.getChildAt(0)).getChildAt(1).performClick();

		Intent last = null;
		// Every started activity is drained and the last one kept, since the sign-in may start
		// others before the store link.
		for (Intent i; (i = shadowOf((Application) app.context).getNextStartedActivity()) != null; )
			last = i;
		assertEquals("market://details?id=" + app.context.getPackageName(), last.getDataString());
		// The dontshowagain flag set after rating is what keeps the dialog from showing a second
		// time.
		assertTrue(app.context.getSharedPreferences("apprater", Context.MODE_PRIVATE).getBoolean("dontshowagain", false));
	}

	@Test
	public void rateWithoutAStoreAppClosesTheDialog() throws Exception {
		Dialog dialog = showRateDialog();
		// With this check on, Robolectric throws ActivityNotFoundException for an intent no
		// installed activity can handle, which stands for a device with no store app.
		shadowOf((Application) app.context).checkActivities(true);
		((ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();

		assertFalse(dialog.isShowing());
	}
}
