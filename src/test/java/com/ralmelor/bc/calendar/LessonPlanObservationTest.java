package com.ralmelor.bc.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.app.BCSynchronizer;
import com.ralmelor.bc.ui.HomeActivity;
import com.ralmelor.bc.ui.gridview.HomeGridViewAdapter;
import com.ralmelor.bc.ui.lesson.LessonHelper;
import com.ralmelor.bc.ui.post.PostObservationLayout;
import com.ralmelor.stubserver.PostsApi;
import com.ralmelor.stubserver.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Job 150 in an observation: a lesson of the server's plans, brought by the app's sync, picked in a new observation. */
@RunWith(RobolectricTestRunner.class)
public class LessonPlanObservationTest {

	private CalendarDriver app;
	private Store.User ann;

	/** Ann (sub P2) and Emma; the server's plan "Art", its course "Colours" and its lesson "Mixing paint" (indicator LA2), synced at the start. */
	@Before
	public void setUp() throws Exception {
		// the app keeps its lessons and their sync mark in statics: each test starts without them
		ReflectionHelpers.setStaticField(LessonHelper.class, "INSTANCE", null);
		ReflectionHelpers.setStaticField(BCPreferences.class, "lastDateOfLessonSynch", -1L);
		app = new CalendarDriver();
		Store store = app.server.store();
		long plan = store.addLesson(1, 0, "Art", "Term one", 0).get("id").getAsLong();
		long course = store.addLesson(2, plan, "Colours", "Week one", 0).get("id").getAsLong();
		store.addLesson(3, course, "Mixing paint", "Red and yellow make orange", 45).addProperty("learningId", "LA2");
		ann = app.signIn("Emma", "P2");
		assertTrue("the start's sync brought no lessons", CalendarDriver.waitFor(() -> BCPreferences.getLastDateOfLessonSynch() > 0));
	}

	@After
	public void tearDown() {
		app.stop();
	}

	@Test
	public void lessonPickedFillsTheObservationAndIsSavedWithIt() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		RecyclerView buttons = home.findViewById(R.id.newEntriesGridView);
		int observation = ((HomeGridViewAdapter) buttons.getAdapter()).getListButtons().indexOf(3400);
		buttons.scrollToPosition(observation);
		buttons.layout(0, 0, buttons.getWidth(), buttons.getHeight());
		buttons.findViewHolderForAdapterPosition(observation).itemView.performClick();
		PostObservationLayout post = Robolectric.buildActivity(PostObservationLayout.class, shadowOf(home).getNextStartedActivity()).setup().get();

		post.findViewById(R.id.selectLessonPlanButton).performClick();
		ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list_lesson_datas);
		for (int level = 1; level <= 3; level++)   // the plan, its course, its lesson
			list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		assertEquals("Mixing paint", ((TextView) post.findViewById(R.id.TextEntry)).getText().toString());
		assertEquals("Red and yellow make orange", ((TextView) post.findViewById(R.id.NotesEditText)).getText().toString());

		post.findViewById(R.id.ButtonSave).performClick();
		long kid = ann.kids.get(0);
		PostsApi posts = PostsApi.of(app.server);
		assertTrue(CalendarDriver.waitFor(() -> {   // sync again if the save came while a sync ran
			if (!BCSynchronizer.getSynchronizer().isSynchronizing())
				BCSynchronizer.getSynchronizer().synchronizeNow();
			return posts.of(kid, 3400).size() == 1;
		}));
		JsonObject saved = posts.of(kid, 3400).get(0);
		assertEquals("Mixing paint", saved.get("Txt").getAsString());
		assertEquals("Red and yellow make orange", saved.get("n").getAsString());
		assertTrue(saved.get("jp").getAsString(), saved.get("jp").getAsString().contains("\"LA2\""));
	}
}
