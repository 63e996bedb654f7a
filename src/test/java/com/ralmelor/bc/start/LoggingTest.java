/*
 * Drives the app's logging screens under Robolectric against the stub server, then checks what the
 * stub received. Each test builds a post screen, fills it and taps save, calls sync(), and polls
 * the stub's entries through posts, keyed by child id and category. setUp gives every test a new
 * stub server with Pat and his child Emma, and logs Pat in before any screen opens. Tests that
 * save from a post screen first install a test WorkManager, because saving cancels the category's
 * reminder through it. Edit and delete tests first create the entry on the server and sync it in,
 * so the screen opens on an entry that already has a server id.
 */
package com.ralmelor.bc.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.ReminderManager;
import com.ralmelor.bc.app.BCSynchronizer;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.core.BCTimer;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.graph.GraphActivity;
import com.ralmelor.bc.newdesign.wheel.WheelView;
import com.ralmelor.bc.ui.post.PostBathLayout;
import com.ralmelor.bc.ui.post.PostBehaviorLayout;
import com.ralmelor.bc.ui.post.PostBibLayout;
import com.ralmelor.bc.ui.post.PostDiaperLayout;
import com.ralmelor.bc.ui.post.PostDoctorVisitLayout;
import com.ralmelor.bc.ui.post.PostDropoffLayout;
import com.ralmelor.bc.ui.post.PostFeedLayout;
import com.ralmelor.bc.ui.post.PostMapLayout;
import com.ralmelor.bc.ui.post.PostMapTeethLayout;
import com.ralmelor.bc.ui.post.PostMedicineLayout;
import com.ralmelor.bc.ui.post.PostMilkStashLayout;
import com.ralmelor.bc.ui.post.PostNameToFaceLayout;
import com.ralmelor.bc.ui.post.PostPhotoLayout;
import com.ralmelor.bc.ui.post.PostSleepLayout;
import com.ralmelor.bc.ui.post.PostTemperatureLayout;
import com.ralmelor.bc.ui.post.PostTeethLayout;
import com.ralmelor.bc.ui.post.PostVaccineLayout;
import com.ralmelor.bc.ui.settings.CustomizeHome;
import com.ralmelor.bc.ui.social.CommentActivity;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.stubserver.PostsApi;
import com.ralmelor.stubserver.Store;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Logging a child's day: a server entry syncs into the app, and editing or deleting it
 * on its screen reaches the stub server through the sync, and so does a comment on it; entries
 * saved on their post screens (bottle, bath, tooth, a room's name-to-face, a timed sleep, a diaper
 * for two children, milk put in a stash, a signed drop-off, a nursing timed on one side, a behavior,
 * a vaccine and a medicine chosen on their wheels, a titled photo) reach it; a running timer takes the
 * place of the form's rows; the bath graph's add button opens the bath screen; the map screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class LoggingTest {

	/**
	 * Owns the stub server and the launched app; it is stopped after each test.
	 */
	private AppDriver app;
	/**
	 * The stub server's entry store: of(kid, category) lists entries, entries holds every stored
	 * entry, deleted records removed ones, and timer(kid, category) reports a running timer.
	 */
	private PostsApi posts;
	/**
	 * Emma's id as assigned by the stub server, used to look up her entries.
	 */
	private long emmaId;
	private Store.User pat;

	@Before
	public void setUp() throws Exception {
		app = new AppDriver();
		// Clears the synchronizer held in a static field, so one left by an earlier test in the
		// same JVM does not carry its state into this one.
		ReflectionHelpers.setStaticField(BCSynchronizer.class, "s_synchronizer", null);
		posts = PostsApi.of(app.server);
		pat = app.server.addUser("pat@example.com", "pat-pw", "Pat");
		emmaId = app.server.addKid(pat, "Emma").get("Id").getAsLong();
		// Logs the app in as Pat with his password, so an active user with Emma exists before any
		// screen is built.
		app.useAccount(pat, "pat-pw");
	}

	@After
	public void tearDown() {
		app.stop();
	}

	/**
	 * Collects Emma's entries over categories 400 to 404 inclusive. An edit can move a diaper from
	 * 403 to another category in that range, and this list still finds it: one entry before the
	 * edit gives one entry after.
	 */
	private List<JsonObject> diapers() {
		List<JsonObject> out = new ArrayList<>();
		for (int cat = 400; cat <= 404; cat++)
			out.addAll(posts.of(emmaId, cat));
		return out;
	}

	/**
	 * Starts a sync and polls until the synchronizer stops; the assert fails the test when waitFor
	 * gives false, so a sync that never ends does not pass silently.
	 */
	private void sync() throws Exception {
		BCSynchronizer.getSynchronizer().synchronizeNow();
		assertTrue(AppDriver.waitFor(() -> !BCSynchronizer.getSynchronizer().isSynchronizing()));
	}

	/** A wet diaper saved on the server, synced into the app; returns the app's copy. */
	private BCStatus syncedDiaper() throws Exception {
		// Category 403 with that text and null params is the wet diaper used by the edit, delete
		// and comment tests.
		return syncedEntry(403, "Changed after nap", null);
	}

	/** Today's entry of that category saved on the server, synced into the app; returns the app's copy. */
	private BCStatus syncedEntry(int category, String text, String params) throws Exception {
		// Built like an app entry for Emma, dated with the day timestamp of now, so the lookup
		// below searches the same day.
		BCStatus s = new BCStatus(emmaId);
		s.category = category;
		s.startDate = BCDateUtils.getDayTimeStampFromCalendar(Calendar.getInstance());
		s.text = text;
		s.params = params;
		// Serialised with the app's own getJSONObject and parsed back with Gson, so the stub
		// stores the same field names the app sends and reads.
		posts.add(JsonParser.parseString(s.getJSONObject().toString()).getAsJsonObject());
		sync();
		// Returns the app's synced copy, which carries the server id, not the local object s; the
		// first entry of that day with the category wins, and none means the sync did not bring it
		// in.
		for (BCStatus e : BCUser.getActiveUser().getKid(emmaId).getLocalInfo().getEntriesForDay(s.startDate))
			if (e.category == category)
				return e;
		throw new AssertionError("entry not synced");
	}

	private PostDiaperLayout open(BCStatus status) {
		// Passing the entry as the "Status" extra opens the diaper screen on that entry rather
		// than on a blank form.
		Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PostDiaperLayout.class).putExtra("Status", status);
		return Robolectric.buildActivity(PostDiaperLayout.class, intent).setup().get();
	}

	@Test
	public void editedEntryIsReplacedOnTheServer() throws Exception {
		BCStatus entry = syncedDiaper();
		PostDiaperLayout post = open(entry);
		// Tapping the BM option changes the kind of diaper, so the saved entry leaves category
		// 403.
		post.findViewById(R.id.DiaperBM).performClick();
		post.findViewById(R.id.ButtonSave).performClick();
		sync();

		// Exactly one diaper with a category other than 403 means the server replaced the entry; a
		// second one would mean the edit was added as new.
		assertTrue(AppDriver.waitFor(() -> diapers().size() == 1 && diapers().get(0).get("Cat").getAsInt() != 403));
		// The server entry keeps the id of the app's copy, which ties the replacement to the
		// original entry.
		assertEquals(entry.statusId, diapers().get(0).get("Id").getAsLong());
	}

	@Test
	public void deletedEntryLeavesTheServer() throws Exception {
		BCStatus entry = syncedDiaper();
		PostDiaperLayout post = open(entry);
		post.findViewById(R.id.ButtonDelete).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		sync();

		assertTrue(AppDriver.waitFor(() -> diapers().isEmpty()));
		// The stub records each removed entry, and the first one must carry the synced entry's id.
		assertEquals(entry.statusId, posts.deleted.get(0).get("Id").getAsLong());
	}

	@Test
	public void commentOnAnEntryReachesTheServer() throws Exception {
		BCStatus entry = syncedDiaper();
		// The comment sheet is built for the synced entry and shown over a diaper screen opened on
		// it.
		CommentActivity sheet = CommentActivity.newInstance(entry);
		sheet.show(open(entry).getSupportFragmentManager(), "comments");
		// The sheet's layout listener asks for a new layout on every pass, so the looper never
		// idles while it is shown: its transaction is run directly and it is closed after sending.
		sheet.getParentFragmentManager().executePendingTransactions();
		((EditText) sheet.getDialog().findViewById(R.id.editText)).setText("Slept right after");
		sheet.getDialog().findViewById(R.id.sendButton).performClick();
		sheet.dismissNow();

		// Each poll runs a full sync before reading, so the check keeps retrying until the first
		// diaper carries exactly one comment or waitFor gives up; the checked exception from sync
		// is wrapped because the lambda cannot throw it.
		assertTrue(AppDriver.waitFor(() -> {
			try {
				sync();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			JsonObject e = diapers().get(0);
			return e.has("comments") && e.getAsJsonArray("comments").size() == 1;
		}));
		// The stored comment must hold the typed text and, under "by", the active user's id.
		JsonObject comment = diapers().get(0).getAsJsonArray("comments").get(0).getAsJsonObject();
		assertEquals("Slept right after", comment.get("text").getAsString());
		assertEquals(BCUser.getActiveUser().userId, comment.get("by").getAsLong());
	}

	/** Saving cancels a category's reminder through WorkManager: a test instance on this application. */
	static void testWorkManager() {
		// Runnable::run as both executors makes WorkManager run its work on the calling thread, so
		// cancelling a reminder finishes inside the save click.
		Configuration config = new Configuration.Builder().setExecutor(Runnable::run).setTaskExecutor(Runnable::run).build();
		WorkManagerImpl.setDelegate(WorkManagerImplExtKt.createTestWorkManager(ApplicationProvider.getApplicationContext(), config,
				new WorkManagerTaskExecutor(config.getTaskExecutor())));
	}

	@Test
	public void bottleReachesTheServerWithItsQuantity() throws Exception {
		testWorkManager();
		PostBibLayout bib = Robolectric.buildActivity(PostBibLayout.class).setup().get();
		// Opens the quantity dialog; 120 in millilitres is typed and confirmed before saving.
		bib.findViewById(R.id.BibQtyBtn).performClick();
		Dialog quantity = ShadowDialog.getLatestDialog();
		((EditText) quantity.findViewById(R.id.edit)).setText("120");
		((RadioButton) quantity.findViewById(R.id.ml)).setChecked(true);
		quantity.findViewById(R.id.OkButton).performClick();
		bib.findViewById(R.id.ButtonSave).performClick();
		sync();

		assertTrue(AppDriver.waitFor(() -> posts.of(emmaId, 300).size() == 1));
		// The bottle's params begin with quantity then unit, so 120 ml gives a value starting
		// "120;ml;".
		assertTrue(posts.of(emmaId, 300).get(0).get("p").getAsString().startsWith("120;ml;"));
	}

	@Test
	public void bathWithItsLabelsReachesTheServer() throws Exception {
		testWorkManager();
		PostBathLayout bath = Robolectric.buildActivity(PostBathLayout.class).setup().get();
		// Taps the first label chip in the bath screen's label row; its text is read afterwards to
		// compare with what was sent.
		TextView chip = (TextView) ((ViewGroup) bath.findViewById(R.id.bathLayout)).getChildAt(0);
		chip.performClick();
		bath.findViewById(R.id.ButtonSave).performClick();
		sync();

		assertTrue(AppDriver.waitFor(() -> posts.of(emmaId, 3500).size() == 1));
		JsonObject e = posts.of(emmaId, 3500).get(0);
		// The params field holds a JSON array of the chosen labels, and the first object's "t" is
		// the label text.
		assertEquals(chip.getText().toString(), JsonParser.parseString(e.get("p").getAsString()).getAsJsonArray().get(0).getAsJsonObject().get("t").getAsString());
		// The entry text carries the label lower-cased in parentheses, so a chip reading Bubbles
		// would give "(bubbles)".
		assertTrue(e.get("Txt").getAsString().contains("(" + chip.getText().toString().toLowerCase() + ")"));
	}

	@Test
	public void eruptedToothReachesTheServerAndTheTeethMap() throws Exception {
		testWorkManager();
		// The tooth id comes in as the "toothId" extra; saving needs no other input.
		Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PostTeethLayout.class).putExtra("toothId", "upper_canine_left");
		Robolectric.buildActivity(PostTeethLayout.class, intent).setup().get().findViewById(R.id.ButtonSave).performClick();
		sync();

		assertTrue(AppDriver.waitFor(() -> posts.of(emmaId, 3600).size() == 1));
		JsonObject e = posts.of(emmaId, 3600).get(0);
		// The tooth id is sent as the plain params, while "jp" holds JSON with an erupted object
		// that must have a date.
		assertEquals("upper_canine_left", e.get("p").getAsString());
		assertTrue(JsonParser.parseString(e.get("jp").getAsString()).getAsJsonObject().getAsJsonObject("erupted").has("date"));
		PostMapTeethLayout map = Robolectric.buildActivity(PostMapTeethLayout.class).setup().get();
		// After the save the teeth map screen lists the tooth under its display label.
		assertTrue(AppDriver.texts(map).contains("Upper canine (left)"));
	}

	@Test
	public void nameToFaceOfTheRoomReachesTheServer() throws Exception {
		testWorkManager();
		PostNameToFaceLayout post = Robolectric.buildActivity(PostNameToFaceLayout.class).setup().get();
		GridView kids = post.findViewById(R.id.kidGridview);
		// Clicking position 0 picks the first child in the room grid.
		kids.performItemClick(null, 0, 0);
		post.findViewById(R.id.ButtonSave).performClick();
		sync();

		// The entry is filed under child id 0 rather than Emma; the chosen child travels inside
		// the "kids" array of its JSON params.
		assertTrue(AppDriver.waitFor(() -> posts.of(0, 5000).size() == 1));
		JsonObject kid = JsonParser.parseString(posts.of(0, 5000).get(0).get("jp").getAsString()).getAsJsonObject().getAsJsonArray("kids").get(0).getAsJsonObject();
		assertEquals(emmaId, kid.get("Id").getAsLong());
	}

	@Test
	public void doctorVisitKeepsTheDoctorsPhone() throws Exception {
		testWorkManager();
		PostDoctorVisitLayout visit = Robolectric.buildActivity(PostDoctorVisitLayout.class).setup().get();
		((TextView) visit.findViewById(R.id.Phone)).setText("555-0100");
		visit.findViewById(R.id.ButtonSave).performClick();
		sync();

		assertTrue(AppDriver.waitFor(() -> posts.of(emmaId, 2000).size() == 1));
		// The typed phone number is the first field of the params, ending at the first semicolon.
		assertTrue(posts.of(emmaId, 2000).get(0).get("p").getAsString().startsWith("555-0100;"));
	}

	@Test
	public void temperatureWithoutParamsKeepsItsValueWhenEdited() throws Exception {
		testWorkManager();
		// Empty params mimic an entry whose value exists only in its text, "38.5 C" here.
		BCStatus entry = syncedEntry(800, "Emma had a temperature of 38.5 C", "");
		Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PostTemperatureLayout.class).putExtra("Status", entry);
		Robolectric.buildActivity(PostTemperatureLayout.class, intent).setup().get().findViewById(R.id.ButtonSave).performClick();
		sync();

		// Saving without changes must write "38.5 C" into the params, taken from the entry text.
		assertTrue(AppDriver.waitFor(() -> "38.5 C".equals(posts.of(emmaId, 800).get(0).get("p").getAsString())));
	}

	@Test
	public void sleepTimerRunsOnTheServerThenSavesTheSleep() throws Exception {
		testWorkManager();
		PostSleepLayout sleep = Robolectric.buildActivity(PostSleepLayout.class).setup().get();
		// Switches the screen to timer mode and starts it; the sync that follows must create a
		// running timer on the server.
		sleep.findViewById(R.id.ButtonTimer).performClick();
		sleep.findViewById(R.id.ButtonStartTimer).performClick();
		sync();
		assertTrue(AppDriver.waitFor(() -> posts.timer(emmaId, 500) != null));

		// Forty minutes later the sleep is stopped and saved from the screen opened again.
		BCTimer timer = BCUser.getActiveUser().getKid(emmaId).getLocalInfo().getTimer(2);
		// Moving the start back 40 minutes, 40 × 60000 = 2,400,000 ms, gives the stopped sleep a
		// duration of 40 without waiting.
		timer.startDate = new Date(timer.startDate.getTime() - 40 * 60000);
		// A new screen is built so the stop-and-save runs on the screen reopened with the running
		// timer.
		sleep = Robolectric.buildActivity(PostSleepLayout.class).setup().get();
		sleep.findViewById(R.id.ButtonStopSave).performClick();
		sync();

		assertTrue(AppDriver.waitFor(() -> posts.of(emmaId, 500).size() == 1));
		assertEquals(40, posts.of(emmaId, 500).get(0).get("d").getAsInt());
		// Once the sleep is saved, the server's running timer must be gone.
		assertTrue(AppDriver.waitFor(() -> posts.timer(emmaId, 500) == null));
	}

	@Test
	public void sleepTimerTakesThePlaceOfTheFormRows() throws Exception {
		testWorkManager();
		PostSleepLayout sleep = Robolectric.buildActivity(PostSleepLayout.class).setup().get();
		// In wheel mode, the duration row and save button show and the start-timer button is
		// hidden.
		sleep.findViewById(R.id.ButtonWheel).performClick();
		assertTrue(sleep.findViewById(R.id.ButtonDuration).isShown() && sleep.findViewById(R.id.ButtonSave).isShown());
		assertFalse(sleep.findViewById(R.id.ButtonStartTimer).isShown());

		sleep.findViewById(R.id.ButtonTimer).performClick();
		sleep.findViewById(R.id.ButtonStartTimer).performClick();
		// In timer mode, once started, pause and stop-save replace the duration row and the save
		// button.
		assertTrue(sleep.findViewById(R.id.ButtonPause).isShown() && sleep.findViewById(R.id.ButtonStopSave).isShown());
		assertFalse(sleep.findViewById(R.id.ButtonDuration).isShown() || sleep.findViewById(R.id.ButtonSave).isShown());
	}

	@Test
	public void remindMeOnARunningSleepSetsItsReminder() throws Exception {
		testWorkManager();
		PostSleepLayout sleep = Robolectric.buildActivity(PostSleepLayout.class).setup().get();
		sleep.findViewById(R.id.ButtonTimer).performClick();
		sleep.findViewById(R.id.ButtonStartTimer).performClick();
		sleep.findViewById(R.id.alarmButton).performClick();
		Dialog remind = ShadowDialog.getLatestDialog();
		// Adds 30 minutes in the reminder dialog and confirms.
		remind.findViewById(R.id.buttonMore30).performClick();
		remind.findViewById(R.id.OkButton).performClick();

		// The running timer stores the 30-minute alarm, and the reminder manager holds one alarm
		// for Emma's category 500.
		assertEquals(30, BCUser.getActiveUser().getKid(emmaId).getLocalInfo().getTimer(2).alarm);
		assertEquals(1, ReminderManager.getAlarmData(emmaId, 500, true).size());
	}

	@Test
	public void diaperForTwoChildrenReachesEachOnTheServer() throws Exception {
		// Leo is added on the server after login, so the app only learns of him when the active
		// user is reloaded from the store's JSON for Pat below.
		long leoId = app.server.addKid(pat, "Leo").get("Id").getAsLong();
		BCUser.setAndSaveActiveUser(new JSONObject(app.server.store().userJson(pat, pat, true).toString()));
		testWorkManager();
		PostDiaperLayout post = Robolectric.buildActivity(PostDiaperLayout.class).setup().get();
		post.findViewById(R.id.childNameButton).performClick();
		Dialog kids = ShadowDialog.getLatestDialog();
		// Check all selects every child in the dialog, here Emma and Leo.
		kids.findViewById(R.id.checkAll).performClick();
		kids.findViewById(R.id.buttonOk).performClick();
		post.findViewById(R.id.ButtonSave).performClick();
		sync();

		// One entry for both ("Kids"), which the server files under each child.
		assertTrue(AppDriver.waitFor(() -> posts.entries.size() == 2));
		assertEquals(1, posts.of(emmaId, 403).size());
		assertEquals(1, posts.of(leoId, 403).size());
	}

	@Test
	public void milkPutInAStashReachesTheServer() throws Exception {
		testWorkManager();
		PostMilkStashLayout stash = Robolectric.buildActivity(PostMilkStashLayout.class).setup().get();
		// The second stash's name is read before it is tapped, to compare with the name sent in
		// the params.
		String name = ((TextView) stash.findViewById(R.id.stash2Text)).getText().toString();
		stash.findViewById(R.id.stash2).performClick();
		stash.findViewById(R.id.StashQuantity).performClick();
		Dialog quantity = ShadowDialog.getLatestDialog();
		((EditText) quantity.findViewById(R.id.edit)).setText("90");
		((RadioButton) quantity.findViewById(R.id.ml)).setChecked(true);
		quantity.findViewById(R.id.OkButton).performClick();
		stash.findViewById(R.id.ButtonSave).performClick();
		sync();

		assertTrue(AppDriver.waitFor(() -> posts.of(emmaId, 2250).size() == 1));
		// The stash name, the quantity and its unit are sent as separate fields in the entry's
		// JSON params.
		JsonObject jp = JsonParser.parseString(posts.of(emmaId, 2250).get(0).get("jp").getAsString()).getAsJsonObject();
		assertEquals(name, jp.get("stash").getAsString());
		assertEquals("90", jp.get("stashQty").getAsString());
		assertEquals("ml", jp.get("stashQtyUnit").getAsString());
	}

	@Test
	public void dropOffWithASignatureReachesTheServer() throws Exception {
		testWorkManager();
		PostDropoffLayout drop = Robolectric.buildActivity(PostDropoffLayout.class).setup().get();
		drop.findViewById(R.id.SignatureRow).performClick();
		Dialog signature = ShadowDialog.getLatestDialog();
		View pad = signature.findViewById(R.id.SignatureView);
		// A down at (10,10), a move to (60,40) and an up draw one stroke on the pad, so a
		// signature exists before OK.
		pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		pad.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
		pad.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 60, 40, 0));
		signature.findViewById(R.id.OkButton).performClick();
		drop.findViewById(R.id.ButtonSave).performClick();
		sync();

		// A single drop-off is the only entry on the server, so it is taken from the store
		// directly.
		assertTrue(AppDriver.waitFor(() -> posts.entries.size() == 1));
		JsonObject e = posts.entries.values().iterator().next();
		assertEquals(emmaId, e.get("Kid").getAsLong());
		assertEquals("2", e.get("p").getAsString());
		assertEquals(1, e.get("localidIndex").getAsInt());
	}

	@Test
	public void addOnTheBathGraphOpensTheBathScreen() throws Exception {
		// Bath is off on a parent's home by default: Pat's home customisation turns it on.
		CustomizeHome.changeHomeCategoriesForKid(BCKid.getActiveKid(), new ArrayList<>(List.of(3500, 400)));
		GraphActivity graph = Robolectric.buildActivity(GraphActivity.class).setup().get();
		// Waits until the graph has finished loading, which this test reads as the progressDialog
		// field becoming null.
		assertTrue(AppDriver.waitFor(() -> ReflectionHelpers.getField(graph, "progressDialog") == null));
		graph.findViewById(R.id.categoryButton).performClick();
		// The bath category's position in the list of enabled categories is the grid position to
		// click.
		int bath = ((List<?>) ReflectionHelpers.getField(graph, "listCategoriesEnable")).indexOf(3500);
		((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gridViewCategories)).performItemClick(null, bath, bath);
		ViewGroup cards = graph.findViewById(R.id.graphLayout);
		// The graph card uses the graphCount string resource id as its view id; the test waits
		// until that card exists and has bath selected.
		assertTrue(AppDriver.waitFor(() -> cards.findViewById(R.string.graphCount) != null
				&& (int) ReflectionHelpers.getField(cards.findViewById(R.string.graphCount), "selectedCategory") == 3500));
		cards.findViewById(R.string.graphCount).findViewById(R.id.ButtonAdd).performClick();

		// The card's add button must start the bath screen.
		assertEquals(PostBathLayout.class.getName(), shadowOf(graph).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void nursingTimedOnTheLeftReachesTheServer() throws Exception {
		testWorkManager();
		// Category 350 opens the feed screen for nursing.
		Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PostFeedLayout.class).putExtra("category", 350);
		PostFeedLayout feed = Robolectric.buildActivity(PostFeedLayout.class, intent).setup().get();
		feed.findViewById(R.id.ButtonTimer).performClick();
		feed.findViewById(R.id.ButtonStartTimerL).performClick();
		// Twelve minutes on the left, then stopped (the end time is set) and saved.
		BCTimer timer = feed.getTimer();
		// Both start dates move back 12 minutes (720,000 ms), so stopping gives a 12-minute
		// nursing.
		timer.startDate = new Date(timer.startDate.getTime() - 12 * 60000);
		timer.customStart = new Date(timer.customStart.getTime() - 12 * 60000);
		feed.findViewById(R.id.ButtonStopNursing).performClick();
		feed.findViewById(R.id.ButtonSave).performClick();
		sync();

		assertTrue(AppDriver.waitFor(() -> posts.of(emmaId, 350).size() == 1));
		JsonObject e = posts.of(emmaId, 350).get(0);
		assertEquals(12, e.get("d").getAsInt());
		// Twelve minutes timed on the left side must give duration 12 and params "1;12;0".
		assertEquals("1;12;0", e.get("p").getAsString());
	}

	@Test
	public void allDayBehaviorReachesTheServer() throws Exception {
		testWorkManager();
		PostBehaviorLayout behavior = Robolectric.buildActivity(PostBehaviorLayout.class).setup().get();
		((CheckBox) behavior.findViewById(R.id.allDayCheckbox)).performClick();
		String text = ((TextView) behavior.findViewById(R.id.TextEntry)).getText().toString();
		behavior.findViewById(R.id.ButtonSave).performClick();
		sync();

		assertTrue(AppDriver.waitFor(() -> posts.of(emmaId, 3100).size() == 1));
		JsonObject e = posts.of(emmaId, 3100).get(0);
		// An all-day behavior has params beginning "1;", and its text is sent unchanged.
		assertTrue(e.get("p").getAsString().startsWith("1;"));
		assertEquals(text, e.get("Txt").getAsString());
	}

	@Test
	public void vaccineAndMedicineChosenOnTheirWheelsReachTheServer() throws Exception {
		testWorkManager();
		PostVaccineLayout vaccine = Robolectric.buildActivity(PostVaccineLayout.class).setup().get();
		((WheelView) vaccine.findViewById(R.id.wheel)).setCurrentItem(1);
		String vaccineText = ((TextView) vaccine.findViewById(R.id.TextEntry)).getText().toString();
		vaccine.findViewById(R.id.ButtonSave).performClick();
		PostMedicineLayout medicine = Robolectric.buildActivity(PostMedicineLayout.class).setup().get();
		((EditText) medicine.findViewById(R.id.defaultDose)).setText("5");
		medicine.findViewById(R.id.ButtonSave).performClick();
		// One sync sends both the vaccine and the medicine saved before it.
		sync();

		assertTrue(AppDriver.waitFor(() -> posts.of(emmaId, 1600).size() == 1 && posts.of(emmaId, 1500).size() == 1));
		assertEquals(vaccineText, posts.of(emmaId, 1600).get(0).get("Txt").getAsString());
		// The typed dose of 5 leads the medicine's params.
		assertTrue(posts.of(emmaId, 1500).get(0).get("p").getAsString().startsWith("5;"));
	}

	@Test
	public void titledPhotoReachesTheServer() throws Exception {
		testWorkManager();
		PostPhotoLayout photo = Robolectric.buildActivity(PostPhotoLayout.class).setup().get();
		((EditText) photo.findViewById(R.id.TextEntry)).setText("At the park");
		// A 40 by 30 bitmap is attached directly, in place of the camera or gallery.
		photo.addPhotoOrVideo(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888), null, 0);
		photo.findViewById(R.id.ButtonSave).performClick();
		sync();

		assertTrue(AppDriver.waitFor(() -> posts.of(emmaId, 1000).size() == 1));
		JsonObject e = posts.of(emmaId, 1000).get(0);
		assertEquals("At the park", e.get("Txt").getAsString());
		// The photo entry carries a localidIndex of 0.
		assertEquals(0, e.get("localidIndex").getAsInt()); // sent with its photo
	}

	@Test
	public void mapScreenOpens() throws Exception {
		PostMapLayout map = Robolectric.buildActivity(PostMapLayout.class).setup().get();
		assertFalse(map.isFinishing());
		// The opened map screen shows the label of category 900 among its texts.
		assertTrue(AppDriver.texts(map).contains(BCStatus.getCategoryLabel(900)));
	}

	@Test
	public void editedMapEntryKeepsItsPointOnTheServer() throws Exception {
		// The map entry's params hold the point "45.5 -73.6 10.0", which an edit of only the text
		// must not change.
		BCStatus entry = syncedEntry(900, "At the park", "45.5 -73.6 10.0");
		Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PostMapLayout.class).putExtra("Status", entry);
		PostMapLayout map = Robolectric.buildActivity(PostMapLayout.class, intent).setup().get();
		((TextView) map.findViewById(R.id.TextEntry)).setText("At the zoo");
		map.findViewById(R.id.ButtonSave).performClick();
		sync();

		assertTrue(AppDriver.waitFor(() -> "At the zoo".equals(posts.of(emmaId, 900).get(0).get("Txt").getAsString())));
		assertEquals("45.5 -73.6 10.0", posts.of(emmaId, 900).get(0).get("p").getAsString());
	}
}
