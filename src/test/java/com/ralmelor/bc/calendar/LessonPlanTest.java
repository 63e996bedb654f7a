/*
 * Checks that the child care's lesson plans arrive with the app's own lesson sync and can be
 * picked in three places: the calendar's new lesson event, a lesson entry from the home screen,
 * and an observation. Each test seeds the stub server with one plan, one course under it and one
 * lesson under that, signs in, and waits for the sync to fill LessonHelper. pickTheLesson then
 * drives the picker dialog level by level. The tests then check which fields the pick fills and,
 * for the observation, what is saved. The statics reset in setUp keep one test's synced lessons
 * from satisfying the next test's wait.
 */
package com.ralmelor.bc.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.ui.HomeActivity;
import com.ralmelor.bc.ui.calendar.EventActivity;
import com.ralmelor.bc.ui.gridview.HomeGridViewAdapter;
import com.ralmelor.bc.ui.lesson.LessonHelper;
import com.ralmelor.bc.ui.post.PostLessonLayout;
import com.ralmelor.bc.ui.post.PostObservationLayout;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.stubserver.Store;

import java.util.Calendar;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The child care's lesson plans (plan, course, lesson), which reach the app only with its
 * own sync, picked in a new lesson event, a lesson entry or an observation; with no plans
 * the picker says so.
 */
@RunWith(RobolectricTestRunner.class)
public class LessonPlanTest {

	private CalendarDriver app;

	@Before
	public void setUp() throws Exception {
		// the app keeps its lessons and their sync mark in statics: each test starts without them
		ReflectionHelpers.setStaticField(LessonHelper.class, "INSTANCE", null);
		ReflectionHelpers.setStaticField(BCPreferences.class, "lastDateOfLessonSynch", -1L);
		// A fresh driver per test gives each test its own stub server; tearDown stops it.
		app = new CalendarDriver();
	}

	@After
	public void tearDown() {
		app.stop();
	}

	/** The server's plan Art, its course Colours and its lesson Mixing paint (45 min, indicator LA2); Ann (sub P2, the calendar feature) with Emma signs in and the start's sync brings them. */
	private Store.User plansSynced() throws Exception {
		Store store = app.server.store();
		// Each addLesson row names the id of the row above it as its parent (0 for the plan),
		// which gives the three-level chain the picker walks; only the lesson gets a duration, 45
		// minutes.
		long plan = store.addLesson(1, 0, "Art", "Term one", 0).get("id").getAsLong();
		long course = store.addLesson(2, plan, "Colours", "Week one", 0).get("id").getAsLong();
		store.addLesson(3, course, "Mixing paint", "Red and blue make purple", 45).addProperty("learningId", "LA2");
		Store.User ann = app.signIn("Emma", "P2");
		// Waiting for exactly one plan in LessonHelper proves the sign-in's sync ran; without this
		// wait the picker could open before any lessons exist and show the empty state.
		assertTrue("the start's sync brought no lessons", CalendarDriver.waitFor(() -> LessonHelper.getInstance().getLessonsPlans().size() == 1));
		return ann;
	}

	/** Taps the picker's one row at each level: the plan, its course, its lesson. */
	private static void pickTheLesson() {
		// The picker reuses one list for all three levels; each click swaps in the children of the
		// tapped row, so the same ListView is read again on the next pass.
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView list = dialog.findViewById(R.id.list_lesson_datas);
		for (String title : new String[] { "Art", "Colours", "Mixing paint" }) {
			// One row per level holds because the server has exactly one item at each level, so
			// position 0 is always the one to tap.
			assertEquals(1, list.getAdapter().getCount());
			View row = list.getAdapter().getView(0, null, list);
			assertEquals(title, ((TextView) row.findViewById(R.id.title)).getText().toString());
			list.performItemClick(row, 0, 0);
		}
		// After the lesson itself is tapped the dialog must have closed; a still-open dialog means
		// the third click did not count as the final pick.
		assertFalse(dialog.isShowing());
	}

	/** A new lesson entry, opened as the home's lesson button opens it; its "Select a lesson plan" tapped. */
	private PostLessonLayout lessonEntryWithPicker() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// The home button handler starts the entry screen as an intent instead of a view, so the
		// test captures that intent and builds the PostLessonLayout from it.
		home.contextOnHomeButtonClick(3300);
		PostLessonLayout entry = Robolectric.buildActivity(PostLessonLayout.class, shadowOf(home).getNextStartedActivity()).setup().get();
		entry.findViewById(R.id.openLessonButton).performClick();
		return entry;
	}

	@Test
	public void lessonPickedFromThePlansFillsTheNewLessonEvent() throws Exception {
		plansSynced();
		// Hour and minute are fixed but seconds are left as they are, so the expected end time is
		// built from the same Calendar object, not typed in.
		Calendar nine = Calendar.getInstance();
		nine.set(Calendar.HOUR_OF_DAY, 9);
		nine.set(Calendar.MINUTE, 0);
		// The calendar's New lesson.
		Intent add = new Intent(app.context, EventActivity.class).putExtra("startDate", nine.getTime()).putExtra("type", 3);
		EventActivity event = Robolectric.buildActivity(EventActivity.class, add).setup().get();
		event.findViewById(R.id.openLessonButton).performClick();
		pickTheLesson();

		// The event's title takes the course's title, while the notes take the lesson's title and
		// description joined by a newline.
		assertEquals("Colours", ((TextView) event.findViewById(R.id.TextEntry)).getText().toString());   // the course's title
		assertEquals("Mixing paint\nRed and blue make purple", ((TextView) event.findViewById(R.id.NotesEditText)).getText().toString());
		// Start 9:00 plus the lesson's 45 minutes gives 9:45, formatted the same way the end
		// button shows it.
		nine.add(Calendar.MINUTE, 45);
		assertEquals(BCDateUtils.formatTime(nine.getTime()), ((TextView) event.findViewById(R.id.ButtonEndDate)).getText().toString());
	}

	@Test
	public void pickedLessonFillsTheEntry() throws Exception {
		plansSynced();
		PostLessonLayout entry = lessonEntryWithPicker();
		pickTheLesson();

		assertEquals("Colours", ((TextView) entry.findViewById(R.id.TextEntry)).getText().toString());
		assertEquals("Mixing paint\nRed and blue make purple", ((TextView) entry.findViewById(R.id.NotesEditText)).getText().toString());
		// The entry's start time is a private field, read by reflection so the expected end can be
		// computed from it: start plus 45 × 60000 = 2,700,000 ms.
		Date start = ReflectionHelpers.getField(entry, "dateActivity");
		assertEquals(BCDateUtils.formatTime(new Date(start.getTime() + 45 * 60000L)), ((Button) entry.findViewById(R.id.ButtonUntil)).getText().toString());
		// Once a lesson is picked, the row that offers the picker is hidden.
		assertEquals(View.GONE, entry.findViewById(R.id.row_lesson).getVisibility());
	}

	@Test
	public void lessonPickedFillsTheObservationAndIsSavedWithIt() throws Exception {
		Store.User ann = plansSynced();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		RecyclerView buttons = home.findViewById(R.id.newEntriesGridView);
		// The button's position depends on which buttons the home shows, so it is looked up by the
		// id 3400 instead of being assumed.
		int observation = ((HomeGridViewAdapter) buttons.getAdapter()).getListButtons().indexOf(3400);
		buttons.scrollToPosition(observation);
		// RecyclerView only creates view holders for rows it has laid out, so scrolling and a
		// manual layout pass are needed before findViewHolderForAdapterPosition can return the
		// button.
		buttons.layout(0, 0, buttons.getWidth(), buttons.getHeight());
		buttons.findViewHolderForAdapterPosition(observation).itemView.performClick();
		PostObservationLayout post = Robolectric.buildActivity(PostObservationLayout.class, shadowOf(home).getNextStartedActivity()).setup().get();

		post.findViewById(R.id.selectLessonPlanButton).performClick();
		pickTheLesson();
		// Unlike the lesson entry, the observation puts the lesson's own title in the text field
		// and only its description in the notes.
		assertEquals("Mixing paint", ((TextView) post.findViewById(R.id.TextEntry)).getText().toString());
		assertEquals("Red and blue make purple", ((TextView) post.findViewById(R.id.NotesEditText)).getText().toString());

		post.findViewById(R.id.ButtonSave).performClick();
		JsonObject saved = app.savedEntries(ann.kids.get(0), 3400).get(0);
		assertEquals("Mixing paint", saved.get("Txt").getAsString());
		assertEquals("Red and blue make purple", saved.get("n").getAsString());
		// The learning indicator LA2, set on the lesson when the server was seeded, has to appear
		// in the saved entry's jp field; the field's text is the failure message.
		assertTrue(saved.get("jp").getAsString(), saved.get("jp").getAsString().contains("\"LA2\""));
	}

	@Test
	public void withNoPlansTheDialogSaysSo() throws Exception {
		// No lessons are seeded here, so the sync brings an empty plan list and the picker opens
		// straight to its empty state.
		app.signIn("Emma", "P2");
		lessonEntryWithPicker();

		TextView empty = ShadowDialog.getLatestDialog().findViewById(R.id.noLessonPlanTitle);
		assertTrue(empty.isShown());
		assertEquals(app.context.getString(R.string.custdlg_no_lesson_plans), empty.getText().toString());
	}
}
