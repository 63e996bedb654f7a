/*
 * Robolectric tests that edit customisation through the settings screens, sync with a stub server
 * and read the server's copy back. setUp creates ann with one kid, sets custoSynch in her account
 * info and signs her in. Tests build activities, click their views and read rows through the list
 * adapters. sync waits for any running sync to finish, starts one, waits again and returns what
 * PrefsApi keeps for ann. forgetLocalCustomisation removes the local file, the static copy and the
 * last sync date, so the next sync restores the server's version.
 */
package com.ralmelor.bc.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.app.BCSynchronizer;
import com.ralmelor.bc.ui.settings.CustomizeAreaTopicAssessment;
import com.ralmelor.bc.ui.settings.CustomizeAssessment;
import com.ralmelor.bc.ui.settings.CustomizeHome;
import com.ralmelor.bc.ui.settings.CustomizeObservation;
import com.ralmelor.bc.utils.AssesmentStatus;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.stubserver.CalendarApi;
import com.ralmelor.stubserver.PrefsApi;
import com.ralmelor.stubserver.Store;

import java.util.Arrays;
import java.util.Calendar;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * The customisation synced with the server (an account with custoSynch): observation and assessment
 * screens start from the assets (learningfwk_custom.json, assessment.json); a topic added, or a home
 * button hidden, is sent with the sync, kept by the server and comes back to a device that has lost
 * its own copy.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomisationTest {

	private CalendarDriver app;
	private Store.User ann;

	@Before
	public void setUp() throws Exception {
		app = new CalendarDriver();
		ann = app.server.addUser("ann@example.com", "secret1", "Ann");
		app.server.addKid(ann, "Emma");
		// The flag is set before signIn, so it is already part of ann's info when she signs in.
		ann.info.addProperty("custoSynch", true);
		app.signIn(ann);
	}

	@After
	public void tearDown() {
		app.stop();
	}

	@Test
	public void topicAddedToAnObservationAreaIsKeptByTheServerAndReadBack() throws Exception {
		// Index 0 with the TOPIC state opens the first observation area's topic list.
		Intent area = new Intent(app.context, CustomizeObservation.class).putExtra("index", 0)
				.putExtra("currentState", AssesmentStatus.TOPIC);
		CustomizeObservation screen = Robolectric.buildActivity(CustomizeObservation.class, area).setup().get();
		assertEquals("Movement", text(screen, R.id.categorieLabelEdit));
		assertEquals(2, list(screen).getCount());
		addTopic(screen, "Climbs stairs", "MO3");

		// The topic id typed in, MO3, must appear in the customisation the server keeps.
		assertTrue(sync().toString().contains("\"id\":\"MO3\""));
		forgetLocalCustomisation();
		screen = Robolectric.buildActivity(CustomizeObservation.class, area).setup().get();
		// Before any sync, the screen shows only the two topics from the assets again.
		assertEquals(2, list(screen).getCount());
		sync();
		screen = Robolectric.buildActivity(CustomizeObservation.class, area).setup().get();
		assertEquals(3, list(screen).getCount());
		// The added topic follows the two topics from the assets, so it is at index 2.
		assertEquals("Climbs stairs", itemText(list(screen), 2));
	}

	@Test
	public void topicAddedToAnAssessmentAreaIsKeptByTheServerAndReadBack() throws Exception {
		CustomizeAssessment ages = Robolectric.buildActivity(CustomizeAssessment.class).setup().get();
		assertEquals(6, list(ages).getCount());
		// The extras open topic area index 1 for the age group "12-24".
		Intent area = new Intent(app.context, CustomizeAreaTopicAssessment.class).putExtra("age", "12-24")
				.putExtra("index", 1).putExtra("currentState", AssesmentStatus.TOPIC);
		CustomizeAreaTopicAssessment screen = Robolectric.buildActivity(CustomizeAreaTopicAssessment.class, area).setup().get();
		assertEquals("Language", text(screen, R.id.categorieLabelEdit));
		assertEquals(2, list(screen).getCount());
		// With a null id, addTopic leaves topicIdEdit untouched, so the server copy is checked by
		// the topic's name.
		addTopic(screen, "Sings a song", null);

		assertTrue(sync().toString().contains("Sings a song"));
		forgetLocalCustomisation();
		sync();
		screen = Robolectric.buildActivity(CustomizeAreaTopicAssessment.class, area).setup().get();
		assertEquals(3, list(screen).getCount());
		assertEquals("Sings a song", itemText(list(screen), 2));
	}

	@Test
	public void assessmentTopicIsReadBackAfterTheObservationAreaWasRenamed() throws Exception {
		Intent area = new Intent(app.context, CustomizeAreaTopicAssessment.class).putExtra("age", "12-24")
				.putExtra("index", 1).putExtra("currentState", AssesmentStatus.TOPIC);
		addTopic(Robolectric.buildActivity(CustomizeAreaTopicAssessment.class, area).setup().get(), "Sings a song", null);
		EditText field = Robolectric.buildActivity(CustomizeObservation.class).setup().get().findViewById(R.id.categorieLabelEdit);
		field.setText("Learning areas");
		// Calling the listener with false stands in for the user leaving the field, which is when
		// the new area name is taken.
		field.getOnFocusChangeListener().onFocusChange(field, false);

		sync();
		forgetLocalCustomisation();
		sync();
		int topics = list(Robolectric.buildActivity(CustomizeAreaTopicAssessment.class, area).setup().get()).getCount();
		forgetLocalCustomisation(); // the kept customisation is static: leave none to the next test
		// The count is read before cleanup and asserted after it, so the cleanup still runs when
		// the assertion fails.
		assertEquals(3, topics);
	}

	@Test
	public void homeButtonHiddenIsKeptByTheServerAndReadBack() throws Exception {
		int hidden = hideFirstShownHomeButton();
		forgetLocalCustomisation();
		sync();
		CustomizeHome screen = Robolectric.buildActivity(CustomizeHome.class).setup().get();
		// A hidden category stays in categories as its negative; for example, category 7 hidden is
		// stored as -7.
		assertTrue(Arrays.asList(ReflectionHelpers.<Integer[]>getField(screen, "categories")).contains(-hidden));
	}

	/**
	 * Unticks the first shown home button in CustomizeHome, syncs, and checks the server's home categories
	 * of the kid leave it out; returns the hidden category.
	 */
	private int hideFirstShownHomeButton() throws Exception {
		CustomizeHome screen = Robolectric.buildActivity(CustomizeHome.class).setup().get();
		ListView list = screen.findViewById(R.id.list);
		// row starts at -1 so that the first ++row reads row 0. The loop stops at the first ticked
		// box.
		int row = -1;
		CheckBox check = null;
		while (check == null || !check.isChecked())
			check = list.getAdapter().getView(++row, null, list).findViewById(R.id.check);
		// categories is indexed like the list rows, so the same row number gives the button's
		// category.
		int hidden = ReflectionHelpers.<Integer[]>getField(screen, "categories")[row];
		check.performClick();

		// The server keeps a kid's shown home categories as one semicolon-separated string, and
		// entry 0 is the only kid, Emma.
		String shown = sync().getAsJsonObject("home").getAsJsonArray("kids").get(0).getAsJsonObject().get("categories").getAsString();
		assertFalse(Arrays.asList(shown.split(";")).contains(String.valueOf(hidden)));
		return hidden;
	}

	@Test
	public void homeButtonHiddenWhileACalendarEventWaitsIsKeptByTheServer() throws Exception {
		// The test waits until no sync runs before it queues the event.
		assertTrue(CalendarDriver.waitFor(() -> !BCSynchronizer.getSynchronizer().isSynchronizing()));
		long today = BCDateUtils.getDayTimeStampFromCalendar(Calendar.getInstance());
		// An all-day event with id 0 that starts and ends on today's day stamp.
		BCSynchronizer.getSynchronizer().addEventEntryToSend(new JSONObject().put("id", 0).put("title", "Picnic")
				.put("type", 1).put("startdate", today).put("enddate", today).put("allDay", true));
		hideFirstShownHomeButton();
		// The event must reach the server's calendar even though a customisation sync ran while it
		// waited.
		assertTrue(CalendarApi.events(app.server.store()).stream().anyMatch(e -> "Picnic".equals(e.get("title").getAsString())));
	}

	@Test
	public void assessmentTopicRenamedIsKeptWhenTheFieldLostFocusBeforeSave() throws Exception {
		Intent area = new Intent(app.context, CustomizeAreaTopicAssessment.class).putExtra("age", "12-24")
				.putExtra("index", 1).putExtra("currentState", AssesmentStatus.TOPIC);
		CustomizeAreaTopicAssessment screen = Robolectric.buildActivity(CustomizeAreaTopicAssessment.class, area).setup().get();
		ListView list = list(screen);
		// Clicking row 0 selects that topic for editing in categorieLabelEdit.
		list.getAdapter().getView(0, null, list).findViewById(R.id.listitem_layout).performClick();
		EditText field = screen.findViewById(R.id.categorieLabelEdit);
		field.setText("Babbles");
		// The user taps elsewhere (the field loses focus), then Save.
		field.getOnFocusChangeListener().onFocusChange(field, false);
		// ButtonExtra saves the edit; the test expects the name typed before the field lost focus
		// to be kept.
		screen.findViewById(R.id.ButtonExtra).performClick();

		screen = Robolectric.buildActivity(CustomizeAreaTopicAssessment.class, area).setup().get();
		// There are still two topics, so the edit renamed a topic rather than adding one, and the
		// area label is unchanged.
		assertEquals(2, list(screen).getCount());
		assertEquals("Babbles", itemText(list(screen), 0));
		assertEquals("Language", text(screen, R.id.categorieLabelEdit));
	}

	@Test
	public void homeButtonDraggedDownMovesThereAndTheButtonsInBetweenMoveUp() throws Exception {
		CustomizeHome screen = Robolectric.buildActivity(CustomizeHome.class).setup().get();
		// The array is cloned because the screen's own array may change when a button is dropped.
		Integer[] before = ReflectionHelpers.<Integer[]>getField(screen, "categories").clone();
		// drop(0, 3) moves row 0 to position 3. For example, [a,b,c,d,e] becomes [b,c,d,a,e], and
		// every row after 3 stays in place.
		screen.drop(0, 3);

		// A new screen reads the saved order, which shows that the move was stored and not only
		// shown.
		screen = Robolectric.buildActivity(CustomizeHome.class).setup().get();
		Integer[] after = ReflectionHelpers.getField(screen, "categories");
		assertEquals(Arrays.asList(before[1], before[2], before[3], before[0]), Arrays.asList(after).subList(0, 4));
		assertEquals(Arrays.asList(before).subList(4, before.length), Arrays.asList(after).subList(4, after.length));
	}

	private static void addTopic(Activity screen, String name, String id) {
		// ButtonAddNew starts a new entry, and ButtonExtra saves it once the fields are filled.
		screen.findViewById(R.id.ButtonAddNew).performClick();
		((EditText) screen.findViewById(R.id.categorieLabelEdit)).setText(name);
		if (id != null)
			((EditText) screen.findViewById(R.id.topicIdEdit)).setText(id);
		screen.findViewById(R.id.ButtonExtra).performClick();
	}

	/** Syncs now and returns the customisation the server keeps for ann. */
	private JsonObject sync() throws Exception {
		assertTrue(CalendarDriver.waitFor(() -> !BCSynchronizer.getSynchronizer().isSynchronizing()));
		BCSynchronizer.getSynchronizer().synchronizeNow();
		// The second wait lets this sync finish before the server's copy is read.
		assertTrue(CalendarDriver.waitFor(() -> !BCSynchronizer.getSynchronizer().isSynchronizing()));
		JsonObject kept = PrefsApi.custo(app.server, ann.id);
		assertNotNull(kept);
		return kept;
	}

	/** As on a new device: no customisation file, none in memory, never synced. */
	private void forgetLocalCustomisation() {
		// The customisation file is named per user, as the base name followed by "-" and the user
		// id.
		app.context.deleteFile(BCPreferences.PREFS_CUSTOMIZATION_FILENAME + "-" + ann.id);
		ReflectionHelpers.setStaticField(BCPreferences.class, "customization", null);
		// -1 marks ann as never synced.
		BCPreferences.setLastDateOfCustomization(ann.id, -1);
	}

	private static ListView list(Activity screen) {
		// Screens whose layout has no touch_list_assessment_datas fall back to the list with id
		// list.
		ListView l = screen.findViewById(R.id.touch_list_assessment_datas);
		return l != null ? l : screen.findViewById(R.id.list);
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static String itemText(ListView list, int row) {
		// Each row's text is read from its content view, in a row the adapter builds fresh.
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.content)).getText().toString();
	}
}
