package com.ralmelor.bc.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCSynchronizer;
import com.ralmelor.bc.ui.HomeActivity;
import com.ralmelor.bc.ui.portfolio.PortfolioActivity;
import com.ralmelor.stubserver.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;

/**
 * The home screen (issue 26): a message the server holds for the account shows on the home with
 * its "learn more" link; the tablet home opens with its kid strip and footer, and a tap on the
 * selected child offers the child's portfolio. Pat signs in with Emma.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

	private AppDriver app;
	private Store.User pat;

	@Before
	public void setUp() throws Exception {
		app = new AppDriver();
		ReflectionHelpers.setStaticField(BCSynchronizer.class, "s_synchronizer", null);
		pat = app.server.addUser("pat@example.com", "pat-pw", "Pat");
		app.server.addKid(pat, "Emma");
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
		pat.info.add("serverMessage", message);
		app.signIn("pat@example.com", "pat-pw");
		HomeActivity home = app.launch();

		assertEquals(View.VISIBLE, home.findViewById(R.id.appMessage).getVisibility());
		assertEquals("Photo albums are here", ((TextView) home.findViewById(R.id.appMessageText)).getText().toString());
		Button learnMore = home.findViewById(R.id.learnMoreButton);
		assertEquals(home.getString(R.string.learn_more), learnMore.getText().toString());
		shadowOf(home).clearNextStartedActivities();
		learnMore.performClick();
		assertEquals("https://example.com/albums", shadowOf(home).getNextStartedActivity().getData().toString());
		home.findViewById(R.id.appMessageClose).performClick();
		assertEquals(View.GONE, home.findViewById(R.id.appMessage).getVisibility());
	}

	@Test
	@Config(qualifiers = "w800dp-h1280dp") // a tablet
	public void tabletHomeOpensAndTheSelectedChildOffersItsPortfolio() throws Exception {
		pat.info.addProperty("featureAccess", "--portfolio--");
		app.signIn("pat@example.com", "pat-pw");
		HomeActivity home = app.launch();

		assertEquals(View.VISIBLE, home.findViewById(R.id.menuSettings).getVisibility());
		LinearLayout kids = home.findViewById(R.id.listKidsItems);
		assertEquals(1, kids.getChildCount());
		shadowOf(home).clearNextStartedActivities();
		kids.getChildAt(0).performClick();
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.viewPortfolio));
		assertEquals(PortfolioActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		assertTrue(AppDriver.texts(home).contains("Emma"));
	}
}
