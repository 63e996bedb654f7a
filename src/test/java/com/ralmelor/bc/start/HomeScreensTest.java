/*
 * Checks the home screen and the screens it opens against the stub server. Each test gets a new
 * driver, a cleared synchronizer and the account Pat with Emma, then sets any server state
 * (message, feature access, posts, more kids) before signing in. Most tests then call launch for a
 * home that reads the signed-in state; the recent-entries tests use top, the home already shown
 * after sign-in. Size qualifiers fix a phone or tablet layout, so the checks on rows, heights and
 * visible list rows depend on that size.
 */
package com.ralmelor.bc.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.app.BCSynchronizer;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.ui.HomeActivity;
import com.ralmelor.bc.ui.SummaryActivity;
import com.ralmelor.bc.ui.gridview.HomeGridViewAdapter;
import com.ralmelor.bc.ui.portfolio.PortfolioActivity;
import com.ralmelor.bc.ui.post.PostDiaperLayout;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.stubserver.PostsApi;
import com.ralmelor.stubserver.Store;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;

/**
 * The home screen: a message the server holds for the account shows on the home with
 * its "learn more" link; the tablet home opens with its kid strip and footer, and a tap on the
 * selected child offers the child's portfolio; on a phone the home buttons stand in rows and the
 * daily summary opens on its Today figures; a tap on a diaper in the home's recent
 * entries opens its editor with its values, and a tap on an empty home's "No entry added" row opens
 * nothing. Pat signs in with Emma.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

	private AppDriver app;
	private Store.User pat;
	private long emmaId;

	@Before
	public void setUp() throws Exception {
		app = new AppDriver();
		// Like the statics AppDriver resets, this cache survives between tests and is cleared so
		// an earlier test's instance is not reused.
		ReflectionHelpers.setStaticField(BCSynchronizer.class, "s_synchronizer", null);
		pat = app.server.addUser("pat@example.com", "pat-pw", "Pat");
		// Emma's server id is kept for the diaper post's kid.
		emmaId = app.server.addKid(pat, "Emma").get("Id").getAsLong();
	}

	@After
	public void tearDown() {
		app.stop();
	}

	@Test
	public void serverMessageShowsOnHomeAndLearnMoreOpensItsLink() throws Exception {
		JsonObject message = new JsonObject();
		message.addProperty("messageId", 7);
		message.addProperty("message", "Photo albums are here");
		message.addProperty("actionURL", "https://example.com/albums");
		// The message goes into Pat's server record before sign-in, so it is already there when
		// the app fetches the account.
		pat.info.add("serverMessage", message);
		app.signIn("pat@example.com", "pat-pw");
		// A second launch builds a fresh home with the launcher intent, which reads the account
		// just signed in.
		HomeActivity home = app.launch();

		assertEquals(View.VISIBLE, home.findViewById(R.id.appMessage).getVisibility());
		assertEquals("Photo albums are here", ((TextView) home.findViewById(R.id.appMessageText)).getText().toString());
		Button learnMore = home.findViewById(R.id.learnMoreButton);
		assertEquals(home.getString(R.string.learn_more), learnMore.getText().toString());
		// Earlier starts are cleared so the next intent read is the one the learn-more click made.
		shadowOf(home).clearNextStartedActivities();
		learnMore.performClick();
		// The opened intent's data must be the message's actionURL.
		assertEquals("https://example.com/albums", shadowOf(home).getNextStartedActivity().getData().toString());
		home.findViewById(R.id.appMessageClose).performClick();
		assertEquals(View.GONE, home.findViewById(R.id.appMessage).getVisibility());
	}

	@Test
	@Config(qualifiers = "w800dp-h1280dp") // a tablet
	public void tabletHomeOpensAndTheSelectedChildOffersItsPortfolio() throws Exception {
		// The account gets portfolio access before sign-in, since the popup's portfolio item is
		// checked below.
		pat.info.addProperty("featureAccess", "--portfolio--");
		app.signIn("pat@example.com", "pat-pw");
		HomeActivity home = app.launch();

		assertEquals(View.VISIBLE, home.findViewById(R.id.menuSettings).getVisibility());
		LinearLayout kids = home.findViewById(R.id.listKidsItems);
		// Pat has only Emma, so the kid strip holds one view.
		assertEquals(1, kids.getChildCount());
		shadowOf(home).clearNextStartedActivities();
		kids.getChildAt(0).performClick();
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		// The popup's click listener is called directly with its portfolio item, as a user's tap
		// would.
		shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.viewPortfolio));
		assertEquals(PortfolioActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		assertTrue(AppDriver.texts(home).contains("Emma"));
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp")
	public void parentsHomeButtonsStandInRowsWithinTheGrid() throws Exception {
		app.signIn("pat@example.com", "pat-pw");
		HomeActivity home = app.launch();

		RecyclerView grid = home.findViewById(R.id.newEntriesGridView);
		assertEquals(9, grid.getAdapter().getItemCount());
		// All nine buttons are laid out as children on the 360x640 screen, so each can be checked
		// below.
		assertEquals(9, grid.getChildCount());
		int columns = home.getColumnCount();
		for (int i = 0; i < grid.getChildCount(); i++) {
			View button = grid.getChildAt(i);
			assertTrue("button " + i, button.getHeight() > 0 && button.getHeight() < grid.getHeight() / 2);
			assertTrue("button " + i + " on screen", button.getTop() < grid.getHeight());
			// Each button must start at or below the one a full row above it; with 3 columns,
			// button 3 sits under button 0.
			if (i >= columns)
				assertTrue("button " + i + " below its row", button.getTop() >= grid.getChildAt(i - columns).getBottom());
		}
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp")
	public void deleteOnADraggedHomeButtonRemovesThatButton() throws Exception {
		app.signIn("pat@example.com", "pat-pw");
		HomeActivity home = app.launch();
		RecyclerView grid = home.findViewById(R.id.newEntriesGridView);
		HomeGridViewAdapter adapter = (HomeGridViewAdapter) grid.getAdapter();
		home.setEditMode(true);
		// Forces a layout pass so the cells are bound again in edit mode.
		relayout(grid);
		Integer dragged = adapter.getListButtons().get(0), next = adapter.getListButtons().get(1);
		// This holder stays with the dragged button: after the move it sits at position 2, so its
		// delete must remove the dragged one.
		RecyclerView.ViewHolder cell = grid.findViewHolderForAdapterPosition(0);

		// With buttons [A, B, C, ...], moving 0 to 2 gives [B, C, A, ...]; deleting A then leaves
		// eight buttons, with B first.
		adapter.onRowMoved(0, 2); // as the drag does
		relayout(grid);
		cell.itemView.findViewById(R.id.deleteIcon).performClick();

		assertEquals(8, adapter.getItemCount());
		assertFalse(adapter.getListButtons().contains(dragged));
		assertEquals(next, adapter.getListButtons().get(0));
	}

	/**
	 * Measures and lays the view out again at its current bounds, so changes show without waiting
	 * for a frame.
	 */
	private static void relayout(View view) {
		view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
		view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp", shadows = {ListsTest.RealTabHost.class, ListsTest.RealTabSpec.class})
	public void summaryOpensOnItsTodayFigures() throws Exception {
		app.signIn("pat@example.com", "pat-pw");
		HomeActivity home = app.launch();
		shadowOf(home).clearNextStartedActivities();
		home.onOptionsItemSelected(R.id.menuSummary);
		// follow starts the summary the menu item asked for and returns it.
		SummaryActivity summary = (SummaryActivity) app.follow();

		TabHost tabs = summary.findViewById(R.id.tabhost);
		assertEquals(0, tabs.getCurrentTab());
		// The tab strip must take under a quarter of the host's height and the Today content over
		// half.
		assertTrue(tabs.getTabWidget().getHeight() < tabs.getHeight() / 4);
		assertTrue(tabs.getCurrentView().getHeight() > tabs.getHeight() / 2);
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp")
	public void tapOnARecentDiaperOpensItsEditor() throws Exception {
		Calendar at = Calendar.getInstance();
		at.set(Calendar.HOUR_OF_DAY, 7);
		at.set(Calendar.MINUTE, 15);
		BCStatus diaper = new BCStatus(emmaId);
		diaper.category = 401; // BM only
		// The entry is dated today at 7:15, which the editor's date button must show.
		diaper.startDate = BCDateUtils.getDayTimeStampFromDate(at.getTime());
		diaper.startTime = BCDateUtils.getTimeTimeStampFromDate(at.getTime());
		diaper.text = "Changed after nap";
		// The post is converted from org.json to Gson and stored on the server before sign-in, so
		// it comes back among the recent entries.
		PostsApi.of(app.server).add(JsonParser.parseString(diaper.getJSONObject().toString()).getAsJsonObject());
		app.signIn("pat@example.com", "pat-pw");
		// top is the home already shown after sign-in; launch would build another one.
		HomeActivity home = (HomeActivity) app.top();

		ListView list = AppDriver.recentEntries(home);
		// A one-element array lets the lambda record the row it finds.
		int[] row = {-1};
		// Waits until the posted diaper appears among the visible rows, loaded from the server.
		assertTrue(AppDriver.waitFor(() -> {
			for (int i = list.getFirstVisiblePosition(); i <= list.getLastVisiblePosition(); i++)
				if (list.getItemAtPosition(i) instanceof BCStatus && "Changed after nap".equals(((BCStatus) list.getItemAtPosition(i)).text))
					row[0] = i;
			return row[0] >= 0;
		}));
		shadowOf(home).clearNextStartedActivities();
		// The child view index is the row position minus the first visible position.
		list.performItemClick(list.getChildAt(row[0] - list.getFirstVisiblePosition()), row[0], list.getItemIdAtPosition(row[0]));
		PostDiaperLayout editor = (PostDiaperLayout) app.follow();

		assertTrue(editor.findViewById(R.id.DiaperBM).isSelected());
		assertFalse(editor.findViewById(R.id.DiaperWet).isSelected());
		assertEquals("Changed after nap", ((TextView) editor.findViewById(R.id.TextEntry)).getText().toString());
		// The date button's text must end with the formatted 7:15 time.
		assertTrue(((TextView) editor.findViewById(R.id.ButtonDate)).getText().toString().endsWith(BCDateUtils.formatTime(at.getTime())));
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp")
	public void tapOnTheNoEntryRowOfAnEmptyHomeOpensNothing() throws Exception {
		app.signIn("pat@example.com", "pat-pw");
		HomeActivity home = (HomeActivity) app.top();

		ListView list = AppDriver.recentEntries(home);
		// The empty list settles at two rows, and the second must hold the "No entry added" text.
		assertTrue(AppDriver.waitFor(() -> list.getChildCount() == 2));
		assertEquals(home.getString(R.string.noEntryAdded), ((TextView) list.getChildAt(1).findViewById(R.id.text1)).getText().toString());
		shadowOf(home).clearNextStartedActivities();
		list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));

		// A null next intent means the tap started no activity.
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	/** Three children and the "in" filter kept from before, but none is in today: the child list falls back to all three. */
	@Test
	@Config(qualifiers = "w360dp-h640dp")
	public void childListFallsBackToAllWhenNoChildIsIn() throws Exception {
		app.server.addKid(pat, "Leo");
		app.server.addKid(pat, "Mia");
		app.signIn("pat@example.com", "pat-pw");
		// The filter is saved after sign-in and before the launch, so the new home reads it while
		// none of the three is in.
		BCPreferences.setBooleanSettings("SelectChildInRadioSelected", true);
		HomeActivity home = app.launch();

		home.findViewById(R.id.childNameButton).performClick();
		// The child list must hold all three kids rather than none.
		assertEquals(3, ((ListView) home.findViewById(R.id.list_kids_view)).getAdapter().getCount());
	}
}
