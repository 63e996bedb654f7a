/*
 * Robolectric tests of the entry list, the grouping of entries, the daily summary and the
 * timeline, run on three entries the stub server holds for today: two in the 400 range and a nap.
 * setUp adds them, signs Pat in and syncs once, so every test starts with them already on the
 * device. shownByList opens the list with a category filter and collects the texts of the BCStatus
 * rows it shows. The two empty shadow classes, registered by @Config on the summary test only,
 * replace Robolectric's TabHost shadow so that the real tab code runs.
 */
package com.ralmelor.bc.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonParser;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCSynchronizer;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.ui.BCActivity;
import com.ralmelor.bc.ui.ListActivity;
import com.ralmelor.bc.ui.NewStatusListDayAdapter;
import com.ralmelor.bc.ui.SummaryActivity;
import com.ralmelor.bc.ui.TimeLineActivity;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.StatusUtils;
import com.ralmelor.bc.utils.ThemeUtils;
import com.ralmelor.stubserver.PostsApi;
import com.ralmelor.stubserver.Store;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * Lists and summary: entries held by the stub server, synced into the app, shown by the
 * entry list (filtered by category), the daily summary and the timeline.
 */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

	/** Robolectric's own TabHost shadow keeps tabs out of the TabWidget; these let the real TabHost run. */
	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	private AppDriver app;
	private PostsApi posts;
	/**
	 * Emma's server id; every entry add builds belongs to her.
	 */
	private long emmaId;

	@Before
	public void setUp() throws Exception {
		app = new AppDriver();
		// The synchronizer singleton is cleared so this test's sync uses its own AppDriver's
		// server.
		ReflectionHelpers.setStaticField(BCSynchronizer.class, "s_synchronizer", null);
		posts = PostsApi.of(app.server);
		Store.User pat = app.server.addUser("pat@example.com", "pat-pw", "Pat");
		emmaId = app.server.addKid(pat, "Emma").get("Id").getAsLong();
		app.useAccount(pat, "pat-pw");
		// Both 403 and 401 fall under filter 400, as the list test expects; 500 does not.
		add(403, "Changed after nap");
		add(401, "Big one");
		add(500, "Nap");
		BCSynchronizer.getSynchronizer().synchronizeNow();
		assertTrue(AppDriver.waitFor(() -> !BCSynchronizer.getSynchronizer().isSynchronizing()));
	}

	@After
	public void tearDown() {
		app.stop();
	}

	/** Puts a server entry of today for Emma, as another device would. */
	private void add(int cat, String text) throws Exception {
		BCStatus s = new BCStatus(emmaId);
		s.category = cat;
		// Only the day is set; startTime is left as the BCStatus constructor leaves it.
		s.startDate = BCDateUtils.getDayTimeStampFromCalendar(Calendar.getInstance());
		s.text = text;
		posts.add(JsonParser.parseString(s.getJSONObject().toString()).getAsJsonObject());
	}

	/** Opens the entry list filtered by the category given and returns the texts of the entries it shows. */
	private static Set<String> shownByList(int filter) {
		Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ListActivity.class).putExtra("filter", filter);
		ListActivity list = Robolectric.buildActivity(ListActivity.class, intent).setup().get();
		AppDriver.idle();

		ListAdapter adapter = ((ListView) list.findViewById(R.id.ListView)).getAdapter();
		Set<String> shown = new HashSet<>();
		// Header rows are not BCStatus items, so only entry rows add their texts.
		for (int i = 0; i < adapter.getCount(); i++)
			if (adapter.getItem(i) instanceof BCStatus)
				shown.add(((BCStatus) adapter.getItem(i)).text);
		return shown;
	}

	@Test
	public void listShowsTheServerEntriesOfItsCategory() {
		// The nap is filtered out, leaving the two diaper entries.
		assertEquals(new HashSet<>(Arrays.asList("Changed after nap", "Big one")), shownByList(400));
	}

	@Test
	public void groupingEntriesKeepsTheOrderOfTheFeed() {
		List<BCStatus> feed = new ArrayList<>();
		// Ids are given in descending order; entries without a group must come out in the same
		// order they went in.
		for (long id : new long[] {3, 2, 1}) {
			BCStatus status = new BCStatus(emmaId);
			status.statusId = id;
			feed.add(status);
		}

		List<BCStatus> grouped = StatusUtils.groupStatusByGroupId(feed);

		assertEquals(Arrays.asList(3L, 2L, 1L), Arrays.asList(grouped.get(0).statusId, grouped.get(1).statusId, grouped.get(2).statusId));
	}

	@Test
	public void groupingLeavesTheServersUngroupedEntriesApart() {
		List<BCStatus> feed = BCKid.getActiveKid().getLocalInfo().getEntriesForDay(BCDateUtils.getDayTimeStampFromCalendar(Calendar.getInstance()));
		assertEquals(3, feed.size());

		// None of the three synced entries share a group, so grouping keeps all three.
		assertEquals(3, StatusUtils.groupStatusByGroupId(feed).size());
	}

	@Test
	public void categoryListLeavesOutTheUndatedNeeds() throws Exception {
		BCStatus need = new BCStatus(emmaId);
		// No startDate is set, so the need is stored under day 0, as the check below confirms with
		// one entry for that day.
		need.category = 3000;
		need.text = "Bring diapers";
		posts.add(JsonParser.parseString(need.getJSONObject().toString()).getAsJsonObject());
		BCSynchronizer.getSynchronizer().synchronizeNow();
		assertTrue(AppDriver.waitFor(() -> !BCSynchronizer.getSynchronizer().isSynchronizing()));
		assertEquals(1, BCKid.getActiveKid().getLocalInfo().getEntriesForDay(0).size());

		// The undated need does not show up among the filtered entries.
		assertEquals(new HashSet<>(Arrays.asList("Changed after nap", "Big one")), shownByList(400));
	}

	@Test
	public void nightListRowShownAfterAnOpenNeedLosesItsRedTitle() {
		// Night mode is global state; the finally block puts day mode back for later tests.
		ThemeUtils.getInstance().setNightMode(ThemeUtils.NIGHT_MODE_NIGHT);
		try {
			Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ListActivity.class).putExtra("filter", 400);
			ListActivity list = Robolectric.buildActivity(ListActivity.class, intent).setup().get();
			long today = BCDateUtils.getDayTimeStampFromCalendar(Calendar.getInstance());
			BCStatus need = new BCStatus(emmaId);
			need.category = 3000;
			// The params and today's date make row 0 the open need of the test's name, drawn with
			// a red title.
			need.params = "0";
			need.startDate = today;
			need.text = "Bring diapers";
			NewStatusListDayAdapter adapter = new NewStatusListDayAdapter(list);
			adapter.setDay(Arrays.asList(need, BCKid.getActiveKid().getLocalInfo().getEntriesForDay(today).get(0)), today);
			ListView parent = list.findViewById(R.id.ListView);
			View row = adapter.getView(0, null, parent);
			TextView title = row.findViewById(R.id.text1);
			assertEquals(Color.RED, title.getCurrentTextColor());

			// Reusing the need's row for an ordinary entry must put the title back to
			// BCActivity.getThemeColor(list, 24) instead of keeping the red.
			adapter.getView(1, row, parent);
			assertEquals(BCActivity.getThemeColor(list, 24), title.getCurrentTextColor());
		} finally {
			ThemeUtils.getInstance().setNightMode(ThemeUtils.NIGHT_MODE_DAY);
		}
	}

	@Test
	@Config(shadows = {RealTabHost.class, RealTabSpec.class})
	public void summaryTotalsTheDaysDiapers() {
		// The summary is opened without an intent and shows today's entries.
		SummaryActivity summary = Robolectric.buildActivity(SummaryActivity.class).setup().get();
		AppDriver.idle();

		// The two diapers from setUp, totalled as 1 BM and 1 wet.
		assertTrue(AppDriver.texts(summary).contains("2 (1 BM, 1 wet)"));
	}

	@Test
	public void timelineLegendNamesTheLoggedCategoriesAndTheChartIsEmailed() {
		TimeLineActivity timeline = Robolectric.buildActivity(TimeLineActivity.class).setup().get();
		AppDriver.idle();

		List<String> texts = AppDriver.texts(timeline);
		// The legend names the diaper and sleep categories logged today.
		assertTrue(texts.toString(), texts.contains(BCStatus.getCategoryLabel(400)));
		assertTrue(texts.toString(), texts.contains(BCStatus.getCategoryLabel(500)));

		timeline.findViewById(R.id.ButtonAction).performClick();
		PopupMenu share = ShadowPopupMenu.getLatestPopupMenu();
		Shadows.shadowOf(share).getOnMenuItemClickListener().onMenuItemClick(share.getMenu().findItem(R.id.shareEmail));
		// The share starts a chooser; its EXTRA_INTENT is the ACTION_SEND e-mail, which must carry
		// an attachment stream.
		Intent email = Shadows.shadowOf(timeline).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertNotNull(email.getParcelableExtra(Intent.EXTRA_STREAM));
	}
}
