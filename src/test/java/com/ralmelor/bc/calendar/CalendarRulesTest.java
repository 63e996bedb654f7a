/*
 * Robolectric tests that drive the app through a CalendarDriver and check reminders, the planner
 * paywall and night mode by reading stored alarm data, the screen a test opens and the WorkManager
 * queue. Each test builds a new driver in setUp. Reminder tests use the signed-in user's first kid
 * and category 500. Night-mode tests build their windows from the current time, so each window
 * lies either around now or wholly ahead of it.
 */
package com.ralmelor.bc.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.app.ReminderManager;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.purchases.UpgradeDCAccountActivity;
import com.ralmelor.bc.ui.settings.PlannerActivity;
import com.ralmelor.bc.ui.settings.PlannerSelectKid;
import com.ralmelor.bc.ui.settings.ReminderAlarms;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.ThemeUtils;

import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * The rules the reminder and night-mode jobs rest on: reminder times across a time-zone change,
 * one reminder per kid and category, expired reminders, and the night-mode hours.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarRulesTest {

	private CalendarDriver app;
	private TimeZone zone;

	@Before
	public void setUp() throws Exception {
		// The default zone is process-wide, and one test changes it, so it is saved here for
		// tearDown to put back before later tests run.
		zone = TimeZone.getDefault();
		app = new CalendarDriver();
	}

	@After
	public void tearDown() {
		TimeZone.setDefault(zone);
		app.stop();
	}

	// --- reminders

	private String shownReminderTime(BCKid kid) {
		// The content URI names the kid to ReminderAlarms, and setup takes the screen through its
		// start-up lifecycle before its list is read.
		Intent intent = new Intent(app.context, ReminderAlarms.class).setData(Uri.parse("content://editkid?kid=" + kid.kidId));
		ReminderAlarms screen = Robolectric.buildActivity(ReminderAlarms.class, intent).setup().get();
		ListView list = screen.findViewById(R.id.list);
		// A null convertView makes the adapter build a fresh row rather than reuse one.
		View row = list.getAdapter().getView(3, null, list);          // category 500
		return ((TextView) row.findViewById(R.id.desc2)).getText().toString();
	}

	@Test
	public void reminderKeepsItsInstantAcrossATimeZoneChange() throws Exception {
		app.signIn("Emma", null);
		BCKid kid = BCUser.getActiveUser().kids.get(0);
		ReminderManager.setUseReminderAlarm(true, kid.kidId, 500);
		// The alarm is set while New York is the default zone, so its Calendar is worked out in
		// that zone.
		TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
		Calendar at = Calendar.getInstance();
		at.add(Calendar.HOUR_OF_DAY, 3);
		ReminderManager.setAlarm(app.context, at, kid.kidId, kid.name, 500, false, false, 0, false);
		// timeInMs is epoch milliseconds, which do not depend on any zone; this value is compared
		// after the zone changes.
		long instant = ReminderManager.getAlarmData(kid.kidId, 500, false).get(0).timeInMs;

		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
		// The broadcast tells the app about the zone change as the system would, and setPackage
		// keeps it to this app.
		app.context.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED).setPackage(app.context.getPackageName()));
		CalendarDriver.idle();

		// For example, 15:00 New York standard time is 05:00 the next day in Tokyo. If the alarm
		// were rebuilt from New York's wall-clock hour, this stored instant would differ.
		assertEquals(instant, ReminderManager.getAlarmData(kid.kidId, 500, false).get(0).timeInMs);
		// the same instant is shown at Tokyo's hour (13 or 14 hours after New York's)
		assertEquals(BCDateUtils.formatTime(new Date(instant)), shownReminderTime(kid));
	}

	@Test
	public void aNewReminderReplacesTheOneOfTheSameKidAndCategory() throws Exception {
		app.signIn("Emma", null);
		BCKid kid = BCUser.getActiveUser().kids.get(0);
		Calendar first = Calendar.getInstance();
		first.add(Calendar.HOUR_OF_DAY, 1);
		Calendar second = Calendar.getInstance();
		second.add(Calendar.HOUR_OF_DAY, 2);

		ReminderManager.setAlarm(app.context, first, kid.kidId, kid.name, 500, false, false, 0, false);
		// The first alarm's request code is read before the second setAlarm, because the test
		// expects that call to free and reuse it.
		int firstCode = ReminderManager.getRequestCodeForAlarm(kid.kidId, 500, false).get(0);
		ReminderManager.setAlarm(app.context, second, kid.kidId, kid.name, 500, false, false, 0, false);

		assertEquals(1, ReminderManager.getAlarmData(kid.kidId, 500, false).size());
		assertEquals(second.getTimeInMillis(), ReminderManager.getAlarmData(kid.kidId, 500, false).get(0).timeInMs);
		// Work is tagged with the request code as a string, so the tag can list both the cancelled
		// work and the new work. For that reason only ENQUEUED entries are counted.
		List<WorkInfo> old = WorkManager.getInstance(app.context).getWorkInfosByTag(String.valueOf(firstCode)).get();
		// the freed code is reused: the first work is cancelled, only the new one is queued
		assertEquals(1, old.stream().filter(w -> w.getState() == WorkInfo.State.ENQUEUED).count());
	}

	@Test
	public void remindersWhoseTimeHasPassedAreDroppedOnLoad() throws Exception {
		app.signIn("Emma", null);
		BCKid kid = BCUser.getActiveUser().kids.get(0);
		Calendar soon = Calendar.getInstance();
		// The alarm is set one second ahead, and the 1100 ms sleep then leaves it about 100 ms in
		// the past.
		soon.add(Calendar.SECOND, 1);
		ReminderManager.setAlarm(app.context, soon, kid.kidId, kid.name, 500, false, false, 0, false);
		Thread.sleep(1100);

		// Clearing the static mapAlarms makes load run as on a fresh start instead of keeping the
		// in-memory entries.
		ReflectionHelpers.setStaticField(ReminderManager.class, "mapAlarms", null);
		ReminderManager.load(app.context);

		// Once the kid's category has no alarm left, the test expects null rather than an empty
		// list.
		assertNull(ReminderManager.getAlarmData(kid.kidId, 500, false));
	}

	// --- planner paywall: premium only when the server holds the account's subscription

	private String plannerOpens(String sub) throws Exception {
		// sub is passed as the account's subscription, and null signs in with none.
		app.signIn("Emma", sub);
		PlannerSelectKid screen = Robolectric.buildActivity(PlannerSelectKid.class).create().get();   // the choice is made in onCreate
		// The next started activity shows which screen PlannerSelectKid chose. If it started none,
		// this call returns null and the test fails.
		return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void plannerAsksToSubscribeWithoutASubscription() throws Exception {
		assertEquals(UpgradeDCAccountActivity.class.getName(), plannerOpens(null));   // the DC build's page (BCActivity.openPremiumSubscriptionPage)
	}

	@Test
	public void plannerOpensForASubscribedAccount() throws Exception {
		assertEquals(PlannerActivity.class.getName(), plannerOpens("PF"));
	}

	// --- night mode

	private static void schedule(Calendar from, Calendar to) throws Exception {
		// The settings object held by ThemeUtils is edited and then saved. Only the hour and
		// minute are taken from each Calendar, so the dates are dropped.
		JSONObject s = ThemeUtils.getInstance().getNightModeSettings();
		s.put(ThemeUtils.MANUAL_NIGHT_MODE, ThemeUtils.NIGHT_MODE_SCHEDULED);
		s.put(ThemeUtils.AUTO_NIGHT_MODE_FROM_H, from.get(Calendar.HOUR_OF_DAY));
		s.put(ThemeUtils.AUTO_NIGHT_MODE_FROM_M, from.get(Calendar.MINUTE));
		s.put(ThemeUtils.AUTO_NIGHT_MODE_TO_H, to.get(Calendar.HOUR_OF_DAY));
		s.put(ThemeUtils.AUTO_NIGHT_MODE_TO_M, to.get(Calendar.MINUTE));
		ThemeUtils.getInstance().saveNightMode(s);
	}

	/**
	 * The current time is shifted by the given minutes, and a negative value goes back. Near
	 * midnight the hour wraps: 23:30 plus 60 gives 00:30, so a window can cross midnight.
	 */
	private static Calendar inMinutes(int minutes) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MINUTE, minutes);
		return c;
	}

	@Test
	public void scheduledNightModeIsNightInsideTheHoursAndDayOutside() throws Exception {
		// This is called before ThemeUtils is used, and its return value is ignored.
		BCPreferences.getSharedPreferences(app.context);

		// A window from an hour ago to an hour ahead contains now.
		schedule(inMinutes(-60), inMinutes(60));
		assertTrue(ThemeUtils.getInstance().isNightModeEnabled());

		// A window from 60 to 120 minutes ahead has not begun yet.
		schedule(inMinutes(60), inMinutes(120));
		assertFalse(ThemeUtils.getInstance().isNightModeEnabled());
	}

	@Test
	public void scheduledNightModeQueuesTheNextSwitch() throws Exception {
		BCPreferences.getSharedPreferences(app.context);
		schedule(inMinutes(-60), inMinutes(60));

		// Only the call matters here: the test expects working out the mode to queue the next
		// switch under tag 9999.
		ThemeUtils.getInstance().isNightModeEnabled();

		List<WorkInfo> work = WorkManager.getInstance(app.context).getWorkInfosByTag("9999").get();
		assertEquals(1, work.size());
		assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
	}

	@Test
	public void nightModeWorkerRecomputesTheModeAtTheSwitchTime() throws Exception {
		BCPreferences.getSharedPreferences(app.context);
		schedule(inMinutes(-60), inMinutes(60));
		assertTrue(ThemeUtils.getInstance().isNightModeEnabled());
		// The night has ended (its end is now behind us); the mode computed before stays until the worker runs.
		Calendar ended = inMinutes(-1);
		// The end time is changed in the held object without saveNightMode, so the next check
		// still reports the mode worked out before.
		ThemeUtils.getInstance().getNightModeSettings().put(ThemeUtils.AUTO_NIGHT_MODE_TO_H, ended.get(Calendar.HOUR_OF_DAY))
				.put(ThemeUtils.AUTO_NIGHT_MODE_TO_M, ended.get(Calendar.MINUTE));
		assertTrue(ThemeUtils.getInstance().isNightModeEnabled());

		// Moving the clock on 61 minutes passes the original end, an hour ahead, where the queued
		// switch falls due.
		app.advance(Duration.ofMinutes(61));
		assertFalse(ThemeUtils.getInstance().isNightModeEnabled());
	}

	@Test
	public void oldBooleanNightModeSettingIsRead() throws Exception {
		BCPreferences.getSharedPreferences(app.context);
		// This stores the old form of the setting, in which manualNightMode is a boolean rather
		// than a mode number.
		BCPreferences.setStringSettings("NightModeSettings", "{\"manualNightMode\":true}");
		// Dropping the singleton makes getInstance build a new ThemeUtils, which reads the stored
		// string.
		ReflectionHelpers.setStaticField(ThemeUtils.class, "INSTANCE", null);

		assertTrue(ThemeUtils.getInstance().isNightModeEnabled());
		// The old boolean true must come back as the int NIGHT_MODE_NIGHT.
		assertEquals(ThemeUtils.NIGHT_MODE_NIGHT, ThemeUtils.getInstance().getNightModeSettings().getInt(ThemeUtils.MANUAL_NIGHT_MODE));
	}
}
