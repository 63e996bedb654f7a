package com.ralmelor.bc.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.app.BCSynchronizer;
import com.ralmelor.bc.ui.HomeActivity;
import com.ralmelor.bc.ui.login.LoginActivity;
import com.ralmelor.bc.ui.post.PostDiaperLayout;
import com.ralmelor.stubserver.PostsApi;
import com.ralmelor.stubserver.Store;

import java.net.ServerSocket;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * The sync's rules: an entry whose send failed stays queued and goes once on the next
 * sync; a throttled sync shows the throttle message on the home screen; a key the server refuses
 * sends the user to login and keeps the entry. Pat is logged in on the home screen with Emma.
 */
@RunWith(RobolectricTestRunner.class)
public class LoggingRulesTest {

	private AppDriver app;
	private PostsApi posts;
	private Store.User pat;
	private long emmaId;
	private HomeActivity home;

	@Before
	public void setUp() throws Exception {
		app = new AppDriver();
		ReflectionHelpers.setStaticField(BCSynchronizer.class, "s_synchronizer", null);
		posts = PostsApi.of(app.server);
		pat = app.server.addUser("pat@example.com", "pat-pw", "Pat");
		emmaId = app.server.addKid(pat, "Emma").get("Id").getAsLong();
		home = app.launch();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.email)).setText("pat@example.com");
		((EditText) login.findViewById(R.id.password)).setText("pat-pw");
		login.findViewById(R.id.login).performClick();
		assertTrue(AppDriver.waitFor(login::isFinishing));
		assertTrue(AppDriver.waitFor(() -> !BCSynchronizer.getSynchronizer().isSynchronizing()));
		LoggingTest.testWorkManager();
	}

	@After
	public void tearDown() {
		app.stop();
	}

	/** A wet diaper saved on its screen: queued, and a sync starts. */
	private void saveDiaper() throws Exception {
		Robolectric.buildActivity(PostDiaperLayout.class).setup().get().findViewById(R.id.ButtonSave).performClick();
		assertTrue(AppDriver.waitFor(() -> !BCSynchronizer.getSynchronizer().isSynchronizing()));
	}

	private void sync() throws Exception {
		BCSynchronizer.getSynchronizer().synchronizeNow();
		assertTrue(AppDriver.waitFor(() -> !BCSynchronizer.getSynchronizer().isSynchronizing()));
	}

	/** The home screen's error banner text, or null while it is hidden. */
	private String banner() {
		return home.findViewById(R.id.errorFrameId).getVisibility() == View.VISIBLE
				? ((TextView) home.findViewById(R.id.error_message_text)).getText().toString() : null;
	}

	@Test
	public void failedSendIsKeptAndSentOnceOnTheNextSync() throws Exception {
		int closedPort;
		try (ServerSocket s = new ServerSocket(0)) {
			closedPort = s.getLocalPort();
		}
		System.setProperty("bc.serverUrl", "http://127.0.0.1:" + closedPort + "/");
		saveDiaper();
		assertTrue(AppDriver.waitFor(() -> banner() != null));
		assertTrue(posts.entries.isEmpty());

		System.setProperty("bc.serverUrl", app.server.baseUrl());
		sync();
		assertTrue(AppDriver.waitFor(() -> posts.of(emmaId, 403).size() == 1 && banner() == null));
		sync();
		assertEquals(1, posts.entries.size());
	}

	@Test
	public void throttledSyncShowsTheThrottleMessageAndKeepsTheEntry() throws Exception {
		posts.syncsPerMinute = 1;
		sync(); // the minute's one sync, if home's own syncs left it
		saveDiaper();
		String throttle = home.getString(R.string.ThrottleLimitTitle);
		assertTrue(AppDriver.waitFor(() -> throttle.equals(banner())));
		assertTrue(posts.entries.isEmpty());

		posts.syncsPerMinute = 0;
		sync();
		assertTrue(AppDriver.waitFor(() -> posts.of(emmaId, 403).size() == 1));
	}

	@Test
	public void refusedKeySendsToLoginAndKeepsTheEntry() throws Exception {
		shadowOf(home).clearNextStartedActivities();
		BCPreferences.setUuid(UUID.randomUUID().toString());
		saveDiaper();
		assertTrue(AppDriver.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null));
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(posts.entries.isEmpty());

		// Logged in again: the server's key is stored and the entry goes.
		BCPreferences.setUuid(pat.key);
		sync();
		assertTrue(AppDriver.waitFor(() -> posts.of(emmaId, 403).size() == 1));
	}
}
