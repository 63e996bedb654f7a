package com.ralmelor.bc.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.ui.HomeActivity;
import com.ralmelor.bc.ui.lesson.LessonHelper;
import com.ralmelor.bc.ui.post.PostLessonLayout;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.stubserver.Store;

import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Job 150 in a lesson entry (job 38): the lesson plans the app's sync brings, picked in LessonsDatasDialog. */
@RunWith(RobolectricTestRunner.class)
public class LessonPlanEntryTest {

	private CalendarDriver app;

	@Before
	public void setUp() throws Exception {
		ReflectionHelpers.setStaticField(LessonHelper.class, "INSTANCE", null);
		app = new CalendarDriver();
	}

	@After
	public void tearDown() {
		app.stop();
	}

	/** A new lesson entry, opened as the home's lesson button opens it; its "Select a lesson plan" tapped. */
	private PostLessonLayout lessonEntryWithPicker() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.contextOnHomeButtonClick(3300);
		PostLessonLayout entry = Robolectric.buildActivity(PostLessonLayout.class, shadowOf(home).getNextStartedActivity()).setup().get();
		entry.findViewById(R.id.openLessonButton).performClick();
		return entry;
	}

	@Test
	public void pickedLessonFillsTheEntry() throws Exception {
		Store store = app.server.store();
		long plan = store.addLesson(1, 0, "Art", "Term one", 0).get("id").getAsLong();
		long course = store.addLesson(2, plan, "Colours", "", 0).get("id").getAsLong();
		store.addLesson(3, course, "Mixing paint", "Red and blue make purple", 45);
		app.signIn("Emma", "P2");
		assertTrue(CalendarDriver.waitFor(() -> LessonHelper.getInstance().getLessonsPlans().size() == 1));

		PostLessonLayout entry = lessonEntryWithPicker();
		ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list_lesson_datas);
		for (int level = 1; level <= 3; level++)   // plan, course, lesson
			list.performItemClick(null, 0, 0);

		assertEquals("Colours", ((TextView) entry.findViewById(R.id.TextEntry)).getText().toString());
		assertEquals("Mixing paint\nRed and blue make purple", ((TextView) entry.findViewById(R.id.NotesEditText)).getText().toString());
		Date start = ReflectionHelpers.getField(entry, "dateActivity");
		assertEquals(BCDateUtils.formatTime(new Date(start.getTime() + 45 * 60000L)), ((Button) entry.findViewById(R.id.ButtonUntil)).getText().toString());
		assertEquals(View.GONE, entry.findViewById(R.id.row_lesson).getVisibility());
	}

	@Test
	public void withNoPlansTheDialogSaysSo() throws Exception {
		app.signIn("Emma", "P2");
		lessonEntryWithPicker();

		TextView empty = ShadowDialog.getLatestDialog().findViewById(R.id.noLessonPlanTitle);
		assertTrue(empty.isShown());
		assertEquals(app.context.getString(R.string.custdlg_no_lesson_plans), empty.getText().toString());
	}
}
