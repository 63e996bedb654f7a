/*
 * Tests each calendar-area job end to end, through the app's own activities, dialogs, services and
 * broadcast receivers under Robolectric. setUp builds a fresh CalendarDriver for every test (stub
 * server, reset statics, a test WorkManager whose clock the test moves), and tearDown stops it.
 * Most tests sign Ann in with a kid, then drive the screens and read the outcome from the stub
 * server's store, the app's singletons or shadowed system services. Activities started for a
 * result do not run by themselves: a test takes the next started intent from the shadow, builds
 * that activity, and hands results back with receiveResult. Work that only ends after a sync is
 * awaited with CalendarDriver.waitFor.
 */
package com.ralmelor.bc.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralmelor.bc.FcmListenerService;
import com.ralmelor.bc.GCMIntentService;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCSynchronizer;
import com.ralmelor.bc.app.CategoryLabels;
import com.ralmelor.bc.app.ReminderAlarmData;
import com.ralmelor.bc.app.ReminderManager;
import com.ralmelor.bc.core.BCCalendarEvent;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCKidLocalInfo;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.core.BCTimer;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.HomeActivity;
import com.ralmelor.bc.ui.calendar.CalendarActivity;
import com.ralmelor.bc.ui.calendar.CalendarHelper;
import com.ralmelor.bc.ui.calendar.EventActivity;
import com.ralmelor.bc.ui.calendar.MenuChoiceActivity;
import com.ralmelor.bc.ui.calendar.MultiEventEditActivity;
import com.ralmelor.bc.ui.calendar.QuickMenuActivity;
import com.ralmelor.bc.ui.post.PostLessonLayout;
import com.ralmelor.bc.ui.settings.NightModeSettings;
import com.ralmelor.bc.ui.settings.PlannerActivity;
import com.ralmelor.bc.ui.settings.ReminderAlarms;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.bc.utils.ThemeUtils;
import com.ralmelor.stubserver.CalendarApi;
import com.ralmelor.stubserver.ListsApi;
import com.ralmelor.stubserver.PostsApi;
import com.ralmelor.stubserver.Store;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * One test per job of the calendar area, through the app's own screens, services
 * and receivers against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarJobsTest {

	/**
	 * Rebuilt for every test, so no server, clock offset or WorkManager instance is shared between
	 * tests.
	 */
	private CalendarDriver app;

	@Before
	public void setUp() throws Exception {
		app = new CalendarDriver();
	}

	@After
	public void tearDown() {
		// Runs even when a test fails, so the server stops and activities stop being registered
		// for kid and night-mode changes.
		app.stop();
	}

	private static String titleAt(ListView list, int position) {
		// Casts the adapter's item to BCCalendarEvent, so it suits only positions that hold an
		// event, not headers.
		return ((BCCalendarEvent) list.getAdapter().getItem(position)).getTitle();
	}

	@Test
	public void eventAddedOnTheCalendarShowsInItsMonth() throws Exception {
		// The subscription code is passed as it stands.
		app.signIn("Emma", "PP");
		ActivityController<CalendarActivity> controller = Robolectric.buildActivity(CalendarActivity.class).setup();
		CalendarActivity calendar = controller.get();

		calendar.findViewById(R.id.addEventButton).performClick();
		// The add button starts EventActivity for a result; the test only captures that intent
		// here.
		Intent add = shadowOf(calendar).getNextStartedActivityForResult().intent;
		// The calendar hands over today at this time, which the event rounds up to the next quarter
		// hour: tomorrow from 23:45 on. Today at noon keeps the event on today at any hour.
		Calendar noon = Calendar.getInstance();
		noon.setTime((Date) add.getSerializableExtra("startDate"));
		noon.set(Calendar.HOUR_OF_DAY, 12);
		add.putExtra("startDate", noon.getTime());
		// The activity is built from the edited intent, so the event starts at noon.
		EventActivity event = Robolectric.buildActivity(EventActivity.class, add).setup().get();
		((TextView) event.findViewById(R.id.TextEntry)).setText("Picnic");
		event.findViewById(R.id.ButtonSave).performClick();
		// Finishing after Save means the event was accepted and stored.
		assertTrue(event.isFinishing());
		// The result is delivered by hand, standing in for EventActivity returning, so the
		// calendar reloads its list.
		shadowOf(calendar).receiveResult(add, Activity.RESULT_OK, null);

		// One ListView shows today's events under the grid and, after the switch, the whole
		// month's list.
		ListView list = calendar.findViewById(R.id.calendarListView);
		assertEquals("Picnic", titleAt(list, 0));      // today's events, under the grid
		calendar.findViewById(R.id.calendarSwitchList).performClick();
		assertEquals("Picnic", titleAt(list, 0));      // the month's list
	}

	/** Ann's all-day "Field trip" of today, held by the server as another device's. */
	private JsonObject fieldTripToday(Store.User ann) {
		// The day stamp comes from the app's own helper, so the server's event and the app's
		// calendar fall on the same day.
		long today = BCDateUtils.getDayTimeStampFromCalendar(Calendar.getInstance());
		JsonObject ev = new JsonObject();
		ev.addProperty("title", "Field trip");
		ev.addProperty("type", 1);
		ev.addProperty("startdate", today);
		ev.addProperty("enddate", today);
		ev.addProperty("allDay", true);
		ev.addProperty("color", "#3F51B5");
		// Returns the event object the store holds, so changes made to it later, such as dropping
		// its colour, show on the server.
		return CalendarApi.saveEvent(app.server.store(), ann, ev);
	}

	@Test
	public void eventsOfTheServerComeWithTheCalendarSync() throws Exception {
		Store.User ann = app.signIn("Emma", "PP");
		fieldTripToday(ann);
		CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class).setup().get();
		// The sync button fetches the server's events; they arrive asynchronously, hence the wait
		// below.
		calendar.findViewById(R.id.synchButton).performClick();

		ListView list = calendar.findViewById(R.id.calendarListView);
		// Exactly one row means the synced event is the only one today.
		assertTrue(CalendarDriver.waitFor(() -> list.getAdapter().getCount() == 1));
		assertEquals("Field trip", titleAt(list, 0));
	}

	/** An event of the server without a colour (written by another app version) is drawn in the month's list. */
	@Test
	public void eventWithoutAColourShowsInTheMonthsList() throws Exception {
		Store.User ann = app.signIn("Emma", "PP");
		// The event is stored without a colour before the app ever syncs it.
		fieldTripToday(ann).remove("color");
		CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class).setup().get();
		calendar.findViewById(R.id.synchButton).performClick();

		ListView list = calendar.findViewById(R.id.calendarListView);
		assertTrue(CalendarDriver.waitFor(() -> list.getAdapter().getCount() == 1));
		calendar.findViewById(R.id.calendarSwitchList).performClick();
		assertEquals("Field trip", titleAt(list, 0));
		// Building the row's view must not fail even though the event has no colour.
		assertNotNull(list.getAdapter().getView(0, null, list));
	}

	/**
	 * The app's own sync at the start brings today's event of Ann, the kid's parent;
	 * it heads the home's recent entries, and a tap on it opens the event.
	 */
	@Test
	public void todaysEventOnTheHomeOpensOnATap() throws Exception {
		// The user is built by hand so the event already exists on the server when the app's
		// start-up sync runs.
		Store.User ann = app.server.addUser("ann@example.com", "secret1", "Ann");
		ann.info.addProperty("sub", "P2");
		app.server.addKid(ann, "Emma");
		fieldTripToday(ann);
		// Uses the overload that takes a prepared user instead of creating one.
		app.signIn(ann);

		// The running home activity is read from its static field, set when signIn built it.
		HomeActivity home = HomeActivity.gMainActivity;
		ListView list = home.findViewById(R.id.ListView);
		// The adapter stays null until the home has loaded, so the wait checks that first.
		assertTrue(CalendarDriver.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItem(1) instanceof BCCalendarEvent));   // under the "Calendar" header
		// The click goes through the list's item listener with position 1, the event under the
		// header.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);

		// The home starts EventActivity for a result; the test builds it from that intent and
		// reads the event's title.
		EventActivity event = Robolectric.buildActivity(EventActivity.class, shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
		assertEquals("Field trip", ((TextView) event.findViewById(R.id.TextEntry)).getText().toString());
	}

	/** A lesson of the calendar logged for the child, then a document added and removed. */
	@Test
	public void lessonOfTheCalendarIsLoggedAndTakesDocuments() throws Exception {
		Store.User ann = app.signIn("Emma", "PP");
		// The lesson spans only today, so the sync below brings a single item.
		long today = BCDateUtils.getDayTimeStampFromCalendar(Calendar.getInstance());
		JsonObject lesson = new JsonObject();
		lesson.addProperty("title", "Colours");
		lesson.addProperty("description", "Mixing paint");
		lesson.addProperty("type", 3);
		lesson.addProperty("startdate", today);
		lesson.addProperty("enddate", today);
		lesson.addProperty("starttime", 900);
		lesson.addProperty("endtime", 945);
		// Stored directly on the server, as if from another device.
		CalendarApi.saveEvent(app.server.store(), ann, lesson);
		CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class).setup().get();
		calendar.findViewById(R.id.synchButton).performClick();
		ListView list = calendar.findViewById(R.id.calendarListView);
		assertTrue(CalendarDriver.waitFor(() -> list.getAdapter().getCount() == 1));

		// Tapping the lesson opens its EventActivity, started for a result.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		EventActivity event = Robolectric.buildActivity(EventActivity.class, shadowOf(calendar).getNextStartedActivityForResult().intent).setup().get();
		// The post screen is started without a result, so it is read with getNextStartedActivity.
		event.findViewById(R.id.openNewPostButton).performClick();
		PostLessonLayout post = Robolectric.buildActivity(PostLessonLayout.class, shadowOf(event).getNextStartedActivity()).setup().get();
		post.findViewById(R.id.ButtonSave).performClick();
		long kid = ann.kids.get(0);
		PostsApi posts = PostsApi.of(app.server);
		// savedEntries keeps syncing until exactly one entry of category 3300 reaches the server,
		// then returns it.
		JsonObject saved = app.savedEntries(kid, 3300).get(0);
		// The lesson's title is sent as Txt and its description as n.
		assertEquals("Colours", saved.get("Txt").getAsString());
		assertEquals("Mixing paint", saved.get("n").getAsString());

		// The logged entry opened again: a document goes up with PhotoPostCmd, then is removed.
		BCKidLocalInfo local = BCUser.getActiveUser().getKid(kid).getLocalInfo();
		// Waits until the local copy of the entry has a positive statusId before reopening it.
		assertTrue(CalendarDriver.waitFor(() -> local.getAllStatusOfCategoryForDay(3300, today).get(0).statusId > 0));
		// The stored status is reopened by passing it under the Status extra, as an edit.
		Intent edit = new Intent(app.context, PostLessonLayout.class).putExtra("Status", local.getAllStatusOfCategoryForDay(3300, today).get(0));
		PostLessonLayout again = Robolectric.buildActivity(PostLessonLayout.class, edit).setup().get();
		// The app copies the pick to files/<absolute path of its name>: files/plan.txt on a device,
		// whose working directory is "/", not under this JVM's. The pick is that file itself.
		File plan = new File(app.context.getFilesDir(), "plan.txt");
		Files.write(plan.toPath(), "Red, yellow, blue".getBytes());
		// The file picker's result is handed to the activity directly, with the file's Uri as the
		// pick.
		again.onActivityResult(40, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(plan)));
		// statusToEdit gains attachments once the upload has finished, which ends the wait.
		assertTrue(CalendarDriver.waitFor(() -> ReflectionHelpers.<BCStatus>getField(again, "statusToEdit").attachments != null));
		// The server's attachment id is the key under which the uploaded bytes are stored.
		long docId = posts.of(kid, 3300).get(0).getAsJsonArray("attachments").get(0).getAsJsonObject().get("id").getAsLong();
		assertEquals("Red, yellow, blue", new String(ListsApi.of(app.server).files.get(docId)));

		LinearLayout documents = again.findViewById(R.id.attachmentsContentRow);
		// Tapping the first document asks for confirmation, and the positive button removes it.
		documents.getChildAt(0).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(CalendarDriver.waitFor(() -> posts.of(kid, 3300).get(0).getAsJsonArray("attachments").size() == 0));
		// Removal clears the attachment from the entry and deletes the stored file as well.
		assertNull(ListsApi.of(app.server).files.get(docId));
	}

	@Test
	public void lastWeeksMenusAreCopiedToThisWeek() throws Exception {
		// No subscription for this user.
		Store.User ann = app.signIn("Emma", null);
		Calendar lastWeek = Calendar.getInstance();
		lastWeek.add(Calendar.DAY_OF_YEAR, -7);
		// A day stamp one week back, where the menu is saved.
		long day = BCDateUtils.getDayTimeStampFromCalendar(lastWeek);
		MultiEventEditActivity edit = copyLastWeeksMenu(ann, "Pasta", day, day);

		assertTrue(edit.isFinishing());
		long today = BCDateUtils.getDayTimeStampFromCalendar(Calendar.getInstance());
		// Reads today's events of type 2, the type the menu was saved with.
		List<BCCalendarEvent> copied = CalendarHelper.getInstance().getEventsForDay(today, 2);
		// Exactly one: the copy lands on the same weekday of this week, with no duplicate.
		assertEquals(1, copied.size());
		assertEquals("Pasta", copied.get(0).getTitle());
	}

	@Test
	public void aMenuOfTwoDaysLastWeekIsCopiedOnce() throws Exception {
		Store.User ann = app.signIn("Emma", null);
		Calendar sunday = Calendar.getInstance();
		// DAY_OF_WEEK minus 1 counts days since Sunday; seven more reach last week's Sunday. On a
		// Wednesday (4), that goes back 3 + 7 = 10 days.
		sunday.add(Calendar.DAY_OF_YEAR, -(sunday.get(Calendar.DAY_OF_WEEK) - 1) - 7);
		long start = BCDateUtils.getDayTimeStampFromCalendar(sunday);
		// The menu runs from last Sunday to last Monday, two days.
		sunday.add(Calendar.DAY_OF_YEAR, 1);
		MultiEventEditActivity edit = copyLastWeeksMenu(ann, "Soup", start, BCDateUtils.getDayTimeStampFromCalendar(sunday));

		assertTrue(edit.isFinishing());
		// Last Monday plus 6 days is this week's Sunday, where the copy of the two-day menu must
		// start.
		sunday.add(Calendar.DAY_OF_YEAR, 6);
		List<BCCalendarEvent> copied = CalendarHelper.getInstance().getEventsForDay(BCDateUtils.getDayTimeStampFromCalendar(sunday), 2);
		// One event only: the two-day menu is copied as one event, not once for each day.
		assertEquals(1, copied.size());
		assertEquals("Soup", copied.get(0).getTitle());
	}

	/**
	 * Saves ann's all-day menu titled title from startDay to endDay (day stamps) on the server, syncs the calendar,
	 * then copies last week's menus through MenuChoiceActivity and saves the copy in MultiEventEditActivity.
	 */
	private MultiEventEditActivity copyLastWeeksMenu(Store.User ann, String title, long startDay, long endDay) throws Exception {
		JsonObject menu = new JsonObject();
		menu.addProperty("title", title);
		menu.addProperty("type", 2);
		menu.addProperty("startdate", startDay);
		menu.addProperty("enddate", endDay);
		menu.addProperty("allDay", true);
		menu.addProperty("color", "#FF9800");
		CalendarApi.saveEvent(app.server.store(), ann, menu);
		CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class).setup().get();
		calendar.findViewById(R.id.synchButton).performClick();
		// Waits until the synced calendar sees a menu in the week before today, which the copy
		// will draw from.
		assertTrue(CalendarDriver.waitFor(() -> CalendarHelper.getInstance().hasMenuLastWeek(new Date())));

		// The chooser works from today's date.
		Intent choice = new Intent(app.context, MenuChoiceActivity.class).putExtra("startDate", new Date());
		MenuChoiceActivity chooser = Robolectric.buildActivity(MenuChoiceActivity.class, choice).setup().get();
		chooser.findViewById(R.id.copyMenu).performClick();
		// The copy button starts MultiEventEditActivity for a result; the test builds it from that
		// intent.
		Intent copy = shadowOf(chooser).getNextStartedActivityForResult().intent;
		MultiEventEditActivity edit = Robolectric.buildActivity(MultiEventEditActivity.class, copy).setup().get();
		// The caller checks that the screen finishes once Save has been pressed.
		edit.findViewById(R.id.ButtonSave).performClick();
		return edit;
	}

	@Test
	public void quickMenuMakesTheWeekdaysMealAndItReachesTheServer() throws Exception {
		app.signIn("Emma", null);
		Intent choice = new Intent(app.context, MenuChoiceActivity.class).putExtra("startDate", new Date());
		MenuChoiceActivity chooser = Robolectric.buildActivity(MenuChoiceActivity.class, choice).setup().get();
		chooser.findViewById(R.id.multipleMenu).performClick();
		Intent quick = shadowOf(chooser).getNextStartedActivityForResult().intent;
		QuickMenuActivity menu = Robolectric.buildActivity(QuickMenuActivity.class, quick).setup().get();
		ListView meals = menu.findViewById(R.id.list);
		// Checks the first meal of the quick menu through a row view built by the adapter.
		meals.getAdapter().getView(0, null, meals).findViewById(R.id.quickMenuCheckbox).performClick();
		menu.findViewById(R.id.ButtonSave).performClick();
		// Saving the quick menu starts the week's multi-event edit for a result.
		Intent week = shadowOf(menu).getNextStartedActivityForResult().intent;
		MultiEventEditActivity edit = Robolectric.buildActivity(MultiEventEditActivity.class, week).setup().get();
		edit.findViewById(R.id.ButtonSave).performClick();
		assertTrue(edit.isFinishing());

		// The store's own list, so its size grows as the sync sends events.
		List<JsonObject> sent = CalendarApi.events(app.server.store());
		// the events may reach the sync queue after a first sync: sync again until all five are sent
		boolean ok = CalendarDriver.waitFor(() -> {
			if (!BCSynchronizer.getSynchronizer().isSynchronizing())
				BCSynchronizer.getSynchronizer().synchronizeNow();
			return sent.size() == 5;   // Monday to Friday
		});
		assertTrue("events on the server: " + sent.size(), ok);
		// Every event must carry the first label title of category 201, as the app's label table
		// gives it.
		String meal = CategoryLabels.getLabelsTitle(201, app.context, true)[0];
		for (JsonObject e : sent) {
			assertEquals(meal, e.get("title").getAsString());
			// Each event is sent as type 2, the same type the menu tests read back.
			assertEquals(2, e.get("type").getAsInt());
		}
	}

	@Test
	public void reminderAddedOnThePlannerIsKeptOnTheKid() throws Exception {
		// The subscription code is passed as it stands.
		Store.User ann = app.signIn("Emma", "PF");
		PlannerActivity planner = Robolectric.buildActivity(PlannerActivity.class).setup().get();
		planner.findViewById(R.id.ButtonAddNew).performClick();
		Dialog sheet = ShadowDialog.getLatestDialog();
		GridView categories = sheet.findViewById(R.id.gridViewCategories);
		categories.performItemClick(categories.getAdapter().getView(0, null, categories), 0, 0);   // 200, the first button
		((EditText) sheet.findViewById(R.id.reminderMessage)).setText("Lunch for Emma");
		sheet.findViewById(R.id.ButtonSave).performClick();

		// The kid's JSON as the server stores it, which the save below updates.
		JsonObject kid = app.server.store().kids.get(ann.kids.get(0));
		// The sheet closes after the save, so that is what the test waits for.
		assertTrue(CalendarDriver.waitFor(() -> !sheet.isShowing()));
		JsonObject reminder = kid.getAsJsonArray("Reminders").get(0).getAsJsonObject();
		// The reminder takes the category of the first grid button.
		assertEquals(200, reminder.get("category").getAsInt());
		assertEquals("Lunch for Emma", reminder.get("text").getAsString());
		// The app's own kid keeps the reminder as well as the server.
		assertEquals(1, BCUser.getActiveUser().kids.get(0).reminders.length());
	}

	@Test
	public void reminderSetForACategoryFiresItsNotificationWhenDue() throws Exception {
		app.signIn("Emma", null);
		BCKid kid = BCUser.getActiveUser().kids.get(0);
		// Turns on reminder alarms for category 500 of this kid before the screen opens.
		ReminderManager.setUseReminderAlarm(true, kid.kidId, 500);

		// The screen reads the kid's id from the query of this URI.
		Intent intent = new Intent(app.context, ReminderAlarms.class).setData(Uri.parse("content://editkid?kid=" + kid.kidId));
		ActivityController<ReminderAlarms> controller = Robolectric.buildActivity(ReminderAlarms.class, intent).setup();
		ListView list = controller.get().findViewById(R.id.list);
		list.getAdapter().getView(3, null, list).performClick();   // row of category 500 (sleep)
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.OkButton).performClick();
		// Exactly one alarm is saved for that kid and category after OK.
		List<ReminderAlarmData> set = ReminderManager.getAlarmData(kid.kidId, 500, false);
		assertEquals(1, set.size());
		// The screen is paused before time moves, as if the user had left it.
		controller.pause();

		// Moves WorkManager's clock and the main looper to one second past the alarm's time; an
		// alarm due in 30 minutes means a jump of 30 minutes and 1 second.
		app.advance(Duration.ofMillis(set.get(0).timeInMs - System.currentTimeMillis() + 1000));

		NotificationManager nm = (NotificationManager) app.context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Exactly one notification is posted once the alarm's work runs.
		assertTrue(CalendarDriver.waitFor(() -> shadowOf(nm).getAllNotifications().size() == 1));
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		assertEquals(BCUtils.getLabel(R.string.ReminderTitle), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		// The text names the kid.
		assertTrue(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("Emma"));
	}

	@Test
	public void bootReloadsTheSavedReminders() throws Exception {
		app.signIn("Emma", null);
		BCKid kid = BCUser.getActiveUser().kids.get(0);
		Calendar in1h = Calendar.getInstance();
		in1h.add(Calendar.HOUR_OF_DAY, 1);
		// Saves an alarm one hour ahead for category 500; the later arguments are passed as they
		// stand.
		ReminderManager.setAlarm(app.context, in1h, kid.kidId, kid.name, 500, false, false, 0, false);
		// The alarm's request code is also the tag its work is queued under.
		int code = ReminderManager.getRequestCodeForAlarm(kid.kidId, 500, false).get(0);

		// The device restarts: no queued work, nothing in memory, only the saved file.
		WorkManager.getInstance(app.context).cancelAllWork();
		WorkManager.getInstance(app.context).pruneWork();
		ReflectionHelpers.setStaticField(ReminderManager.class, "mapAlarms", null);
		// The broadcast is limited to the app's package, so the app's receiver handles the boot.
		app.context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.context.getPackageName()));
		// Runs the receiver and the work it posts on the main looper.
		CalendarDriver.idle();

		// The alarms are read back from the saved file into memory.
		assertNotNull(ReminderManager.getAlarmData(kid.kidId, 500, false));
		List<WorkInfo> work = WorkManager.getInstance(app.context).getWorkInfosByTag(String.valueOf(code)).get();
		// Exactly one piece of work under that tag, waiting for its time again.
		assertEquals(1, work.size());
		assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
	}

	@Test
	public void switchingNightModeChangesTheTheme() throws Exception {
		app.signIn("Emma", null);
		// Starts in day mode, so a single tap on the setting has to turn night mode on.
		ThemeUtils.getInstance().setNightMode(ThemeUtils.NIGHT_MODE_DAY);
		NightModeSettings settings = Robolectric.buildActivity(NightModeSettings.class).setup().get();

		settings.findViewById(R.id.nightModeLayout).performClick();

		assertTrue(ThemeUtils.getInstance().isNightModeEnabled());
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// getThemeResId is called by name through reflection and shows the theme a new home
		// activity takes.
		int theme = ReflectionHelpers.callInstanceMethod(home, "getThemeResId");
		assertEquals(R.style.BabyConnectNightMode, theme);
	}

	@Test
	public void aLegacyGcmMessageIsShownAsANotification() throws Exception {
		app.signIn("Emma", null);
		// A message in the form of the old C2DM receive intent, with its text in the "message"
		// extra.
		Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "Emma had lunch");

		// The service names its worker thread after the sender id of the app's Firebase project.
		Robolectric.buildIntentService(GCMIntentService.class, push).create().handleIntent();

		NotificationManager nm = (NotificationManager) app.context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Any posted notification may carry the message, since other notifications can exist at
		// the same time.
		assertTrue(shadowOf(nm).getAllNotifications().stream()
				.anyMatch(n -> "Emma had lunch".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))));
	}

	@Test
	public void pushWithATimersPayloadStartsTheTimer() throws Exception {
		app.signIn("Emma", null);
		BCKid kid = BCUser.getActiveUser().kids.get(0);
		// The timer started ten minutes ago, written in a US-locale pattern so the text does not
		// change with the device's locale.
		String start = new SimpleDateFormat("M/d/yyyy HH:mm:ss", Locale.US).format(new Date(System.currentTimeMillis() - 600000));
		// One timer for this kid and category 500; the other fields are passed as they stand.
		RemoteMessage push = new RemoteMessage.Builder("push")
				.addData("timers", "[{\"Kid\":" + kid.kidId + ",\"tid\":500,\"s\":\"" + start + "\",\"ps\":0,\"diffsys\":0}]")
				.build();

		// The service is created and its message handler is called directly, as a delivered push
		// would call it.
		Robolectric.setupService(FcmListenerService.class).onMessageReceived(push);

		// The kid's timer is looked up by the timer id derived from category 500.
		BCTimer timer = kid.getLocalInfo().getTimer(BCTimer.getTimerIdForCategory(500));
		assertNotNull(timer);
		// The timer runs after the push, with no tap in the app.
		assertTrue(timer.isStarted());
	}
}
