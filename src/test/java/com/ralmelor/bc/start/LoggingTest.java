package com.ralmelor.bc.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.app.BCSynchronizer;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.post.PostDiaperLayout;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.stubserver.PostsApi;
import com.ralmelor.stubserver.Store;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Logging a child's day (issue 10): a server entry syncs into the app, and editing or deleting it
 * on its screen reaches the stub server through the sync.
 */
@RunWith(RobolectricTestRunner.class)
public class LoggingTest {

	private AppDriver app;
	private PostsApi posts;
	private long emmaId;

	@Before
	public void setUp() throws Exception {
		app = new AppDriver();
		ReflectionHelpers.setStaticField(BCSynchronizer.class, "s_synchronizer", null);
		posts = PostsApi.of(app.server);
		Store.User pat = app.server.addUser("pat@example.com", "pat-pw", "Pat");
		emmaId = app.server.addKid(pat, "Emma").get("Id").getAsLong();
		BCPreferences.getSharedPreferences(ApplicationProvider.getApplicationContext());
		BCPreferences.initPreferences(ApplicationProvider.getApplicationContext());
		BCPreferences.setUserName("pat@example.com", "pat-pw");
		BCUser.setAndSaveActiveUser(new JSONObject(app.server.store().userJson(pat, pat, true).toString()));
	}

	@After
	public void tearDown() {
		app.stop();
	}

	private List<JsonObject> diapers() {
		List<JsonObject> out = new ArrayList<>();
		for (int cat = 400; cat <= 404; cat++)
			out.addAll(posts.of(emmaId, cat));
		return out;
	}

	private void sync() throws Exception {
		BCSynchronizer.getSynchronizer().synchronizeNow();
		assertTrue(AppDriver.waitFor(() -> !BCSynchronizer.getSynchronizer().isSynchronizing()));
	}

	/** A wet diaper saved on the server, synced into the app; returns the app's copy. */
	private BCStatus syncedDiaper() throws Exception {
		BCStatus s = new BCStatus(emmaId);
		s.category = 403;
		s.startDate = BCDateUtils.getDayTimeStampFromCalendar(Calendar.getInstance());
		s.text = "Changed after nap";
		posts.add(JsonParser.parseString(s.getJSONObject().toString()).getAsJsonObject());
		sync();
		for (BCStatus e : BCUser.getActiveUser().getKid(emmaId).getLocalInfo().getEntriesForDay(s.startDate))
			if (e.category == 403)
				return e;
		throw new AssertionError("entry not synced");
	}

	private PostDiaperLayout open(BCStatus status) {
		Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PostDiaperLayout.class).putExtra("Status", status);
		return Robolectric.buildActivity(PostDiaperLayout.class, intent).setup().get();
	}

	@Test
	public void editedEntryIsReplacedOnTheServer() throws Exception {
		BCStatus entry = syncedDiaper();
		PostDiaperLayout post = open(entry);
		post.findViewById(R.id.DiaperBM).performClick();
		post.findViewById(R.id.ButtonSave).performClick();
		sync();

		assertTrue(AppDriver.waitFor(() -> diapers().size() == 1 && diapers().get(0).get("Cat").getAsInt() != 403));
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
		assertEquals(entry.statusId, posts.deleted.get(0).get("Id").getAsLong());
	}
}
