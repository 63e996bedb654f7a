package com.ralmelor.bc.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.ui.calendar.EventActivity;
import com.ralmelor.bc.ui.lesson.LessonHelper;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.stubserver.Store;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Job 150: the child care's lesson plans (plan, course, lesson), which reach the app only with its
 * own sync, picked in a new lesson event, a lesson entry or an observation.
 */
@RunWith(RobolectricTestRunner.class)
public class LessonPlanTest {

	private CalendarDriver app;

	/** Ann (sub P2, the calendar feature) with Emma; the server holds plan Art, course Colours, lesson Mixing paint; the app's sync at start brings them. */
	@Before
	public void setUp() throws Exception {
		app = new CalendarDriver();
		ReflectionHelpers.setStaticField(LessonHelper.class, "INSTANCE", null);
		ReflectionHelpers.setStaticField(BCPreferences.class, "lastDateOfLessonSynch", -1L);
		Store.User ann = app.server.addUser("ann@example.com", "secret1", "Ann");
		ann.info.addProperty("sub", "P2");
		app.server.addKid(ann, "Emma");
		Store store = app.server.store();
		long plan = store.addLesson(1, 0, "Art", "", 0).get("id").getAsLong();
		long course = store.addLesson(2, plan, "Colours", "", 0).get("id").getAsLong();
		store.addLesson(3, course, "Mixing paint", "Red and blue make purple", 45);
		app.signIn(ann);
		assertTrue(CalendarDriver.waitFor(() -> LessonHelper.getInstance().getLessonsPlans().size() == 1));
	}

	@After
	public void tearDown() {
		app.stop();
	}

	/** Taps the list's first row; returns its title. */
	private static String tapFirstRow(ListView list) {
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		String title = ((TextView) row.findViewById(R.id.title)).getText().toString();
		list.performItemClick(row, 0, 0);
		return title;
	}

	@Test
	public void lessonPickedFromThePlansFillsTheNewLessonEvent() throws Exception {
		Calendar nine = Calendar.getInstance();
		nine.set(Calendar.HOUR_OF_DAY, 9);
		nine.set(Calendar.MINUTE, 0);
		// The calendar's New lesson.
		Intent add = new Intent(app.context, EventActivity.class).putExtra("startDate", nine.getTime()).putExtra("type", 3);
		EventActivity event = Robolectric.buildActivity(EventActivity.class, add).setup().get();
		event.findViewById(R.id.openLessonButton).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView list = dialog.findViewById(R.id.list_lesson_datas);

		assertEquals("Art", tapFirstRow(list));
		assertEquals("Colours", tapFirstRow(list));
		assertEquals("Mixing paint", tapFirstRow(list));

		assertFalse(dialog.isShowing());
		assertEquals("Colours", ((TextView) event.findViewById(R.id.TextEntry)).getText().toString());   // the course's title
		assertEquals("Mixing paint\nRed and blue make purple", ((TextView) event.findViewById(R.id.NotesEditText)).getText().toString());
		nine.add(Calendar.MINUTE, 45);
		assertEquals(BCDateUtils.formatTime(nine.getTime()), ((TextView) event.findViewById(R.id.ButtonEndDate)).getText().toString());
	}
}
