/*
 * Exercises the shared picker dialogs and views one at a time in bare Robolectric activities,
 * checking the values they hand back through listeners or into the caller's own list. The kid and
 * room tests sign in through WidgetJobsTest.signIn, which returns a StubServer. Each of those
 * tests stops the server and clears the bc.serverUrl property in finally, so neither outlives the
 * test even when an assertion fails. The other tests build their data from JSON literals.
 * Callbacks write into one-element arrays because Java lambdas and anonymous classes can only
 * capture effectively final locals.
 */
package com.ralmelor.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.ralmelor.bc.R;
import com.ralmelor.bc.business.ai.model.AiToneModel;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.ai.ToneListener;
import com.ralmelor.bc.ui.ai.ToneView;
import com.ralmelor.bc.utils.AssesmentStatus;
import com.ralmelor.bc.widget.WidgetJobsTest;
import com.ralmelor.stubserver.StubServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The rules of the shared dialogs that the posting jobs read their values from. */
@RunWith(RobolectricTestRunner.class)
public class SharedDialogsTest {

	/**
	 * The application context that signIn needs.
	 */
	private final Application app = ApplicationProvider.getApplicationContext();

	@Test
	public void dateTimePickerReturnsThePickedDateAndTime() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		DateTimePicker picker = new DateTimePicker(activity);
		picker.setIs24HourView(true);
		// The deprecated Date constructor counts years from 1900, so 124 is 2024. Months are
		// 0-based, as in the Calendar constants.
		picker.setDateTime(new Date(124, Calendar.MARCH, 5, 14, 30));
		Calendar picked = picker.getDateTime();
		// HOUR_OF_DAY is read as 14, which matches the 24-hour mode set above.
		assertEquals(Arrays.asList(2024, Calendar.MARCH, 5, 14, 30), Arrays.asList(picked.get(Calendar.YEAR),
				picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH), picked.get(Calendar.HOUR_OF_DAY),
				picked.get(Calendar.MINUTE)));

		// A date before the lower bound goes back to the bound.
		picker.setMinDate(new Date(124, Calendar.MARCH, 1));
		// updateDate takes a 0-based month as Calendar does, so February 10 falls before the March
		// 1 lower bound.
		picker.updateDate(2024, Calendar.FEBRUARY, 10);
		picked = picker.getDateTime();
		assertEquals(Arrays.asList(2024, Calendar.MARCH, 1), Arrays.asList(picked.get(Calendar.YEAR),
				picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH)));
	}

	@Test
	public void toneRestoredAfterRecreationStillReportsItsPick() {
		// One tone with a label, a key and a sample message. The pick is expected to report the
		// message, the key and the current model joined by "|".
		List<AiToneModel> tones = Arrays.asList(new AiToneModel("Warm", "WARM", "Emma had a lovely day."));
		// The first activity shows the view with model m1, saves its state and is destroyed.
		ActivityController<FragmentActivity> first = Robolectric.buildActivity(FragmentActivity.class).create();
		ToneView view = new ToneView(first.get());
		first.get().setContentView(view);
		first.start().resume().visible();
		view.setToneModels(tones, "m1");
		Bundle saved = new Bundle();
		first.saveInstanceState(saved).pause().stop().destroy();

		// A second activity is created from the saved bundle with a fresh ToneView and listener.
		ActivityController<FragmentActivity> second = Robolectric.buildActivity(FragmentActivity.class).create(saved);
		ToneView again = new ToneView(second.get());
		second.get().setContentView(again);
		String[] picked = {null};
		again.setToneListener(new ToneListener() {
			public void onToneSelected(String toneText, String toneKey, String model) {
				picked[0] = toneText + "|" + toneKey + "|" + model;
			}
			public void onClose() {
			}
		});
		// State is restored before setToneModels gives m2, so the report must carry m2 and reach
		// the new listener, not the destroyed one.
		second.start().restoreInstanceState(saved).postCreate(saved).resume().visible();
		again.setToneModels(tones, "m2");
		// The use button is reached through the first fragment the manager holds, not through the
		// ToneView.
		second.get().getSupportFragmentManager().getFragments().get(0).requireView().findViewById(R.id.buttonUseTone).performClick();
		assertEquals("Emma had a lovely day.|WARM|m2", picked[0]);
	}

	@Test
	public void selectMultipleKidDialogReturnsTheKidsPicked() throws Exception {
		// Signs in with three kids. Their ids are read back from the active user in the order
		// given.
		StubServer server = WidgetJobsTest.signIn(app, "Lily", "Max", "Zoe");
		try {
			Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
			long lily = BCUser.getActiveUser().kids.get(0).kidId, max = BCUser.getActiveUser().kids.get(1).kidId;
			// A raw generic array, so that the lambda can write the returned set into its one
			// slot.
			HashSet<Long>[] result = new HashSet[1];

			// Several kids: rows toggle, OK returns the checked ones; Cancel returns nothing.
			SelectMultipleKidDialog dialog = new SelectMultipleKidDialog(activity, new HashSet<>(Arrays.asList(lily)),
					null, true, ids -> result[0] = ids);
			dialog.show();
			ListView rows = dialog.findViewById(R.id.list_multiple_kids_view);
			// getView builds the row for position 1, the second kid, and its click toggles that
			// kid on alongside the preselected first.
			rows.getAdapter().getView(1, null, rows).performClick();
			dialog.findViewById(R.id.buttonOk).performClick();
			assertEquals(new HashSet<>(Arrays.asList(lily, max)), result[0]);

			result[0] = null;
			// Nothing preselected. Cancel must not call the listener, so result stays null.
			dialog = new SelectMultipleKidDialog(activity, new HashSet<>(), null, true, ids -> result[0] = ids);
			dialog.show();
			dialog.findViewById(R.id.buttonCancel).performClick();
			assertNull(result[0]);

			// One kid: a tap on a row returns that kid alone at once.
			dialog = new SelectMultipleKidDialog(activity, new HashSet<>(Arrays.asList(lily)), null, false,
					ids -> result[0] = ids);
			dialog.show();
			rows = dialog.findViewById(R.id.list_multiple_kids_view);
			rows.getAdapter().getView(1, null, rows).performClick();
			assertEquals(new HashSet<>(Arrays.asList(max)), result[0]);
		} finally {
			server.stop();
			System.clearProperty("bc.serverUrl");
		}
	}

	@Test
	public void roomDialogCancelKeepsTheCallerRooms() throws Exception {
		StubServer server = WidgetJobsTest.signIn(app, "Lily");
		try {
			// The rooms to teach are replaced with one room, id 7, before the dialog is built.
			BCUser.getActiveUser().roomsAvailableToTeach = new JSONArray("[{\"id\":7,\"name\":\"Blue\"}]");
			Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
			// The caller's list starts as [0]. After a row tap followed by Cancel it must still be
			// exactly [0].
			List<Long> rooms = new ArrayList<>(Arrays.asList(0L));
			SelectMultipleRoomDialog dialog = new SelectMultipleRoomDialog(activity, rooms, true, ids -> { });
			dialog.show();
			// The room dialog's list uses the same view id as the kid dialog's.
			ListView rows = dialog.findViewById(R.id.list_multiple_kids_view);
			rows.getAdapter().getView(1, null, rows).performClick();
			dialog.findViewById(R.id.buttonCancel).performClick();
			assertEquals(Arrays.asList(0L), rooms);
		} finally {
			server.stop();
			System.clearProperty("bc.serverUrl");
		}
	}

	@Test
	public void assessmentDialogOpensOnTopicsOfAnUnknownAge() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The data holds only age id 1, while the dialog is opened for age 9 at the TOPIC level,
		// so its list must start with zero items.
		AssessmentDatasDialog dialog = new AssessmentDatasDialog(activity, new JSONObject("{\"Ages\":[{\"id\":\"1\",\"Areas\":[]}]}"),
				null, "9", "Art", null, AssesmentStatus.TOPIC, 0);
		dialog.show();
		assertEquals(0, ((ListView) dialog.findViewById(R.id.list_assessment_datas)).getAdapter().getCount());
	}

	@Test
	public void observationSearchPickReplacesTheEditedIndicator() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// A two-level framework: area MO with indicators MO1 and MO2.
		JSONObject fwk = new JSONObject("{\"name\":\"Custom\",\"levels\":[\"Area\",\"Indicator\"],\"values\":[{\"id\":\"MO\",\"name\":\"Movement\",\"color\":\"1\","
				+ "\"values\":[{\"id\":\"MO1\",\"name\":\"Walks\"},{\"id\":\"MO2\",\"name\":\"Runs\"}]}]}");
		// The indicator being edited, MO1, keyed to its area and indicator path.
		JSONObject editing = new JSONObject("{\"MO1\":[{\"name\":\"Movement\",\"id\":\"MO\",\"color\":\"1\"},{\"name\":\"Walks\",\"id\":\"MO1\"}]}");
		JSONObject[] result = new JSONObject[1];
		ObservationDatasDialog dialog = new ObservationDatasDialog(activity, fwk, new ObservationDatasListener() {
			public void onReturn(JSONObject picked) { result[0] = picked; }
			public void onCancel() { }
			public void onChangeLfk() { }
		}, 0, editing, false);
		dialog.show();
		((EditText) dialog.findViewById(R.id.searchInput)).setText("Runs");
		ListView found = dialog.findViewById(R.id.list_search_observation_datas);
		found.performItemClick(null, 0, 0);
		// The returned object holds only MO2, so the pick replaced MO1 rather than adding to it.
		assertEquals("[\"MO2\"]", result[0].names().toString());
	}
}
