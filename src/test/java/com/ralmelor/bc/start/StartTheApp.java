package com.ralmelor.bc.start;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.ralmelor.bc.R;
import com.ralmelor.bc.ui.login.FirstLaunchActivity;
import com.ralmelor.bc.ui.login.KidSettingsActivity;
import com.ralmelor.bc.ui.login.LoginActivity;
import com.ralmelor.bc.ui.HomeActivity;
import com.ralmelor.stubserver.Store;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start command (README, "Start"): starts the stub server and the app as Android would
 * (BCApplication, then the launcher HomeActivity), follows the screens it opens, prints each
 * activity shown with its texts and saves a PNG of it under target/start/.
 *
 * With -Dstart.email=... -Dstart.password=... the stub server holds that account (and a child,
 * -Dstart.child, "Emma" unless given) and the run signs in through the login screen. Without
 * them it is the test of a new user's start: it must land on FirstLaunchActivity or LoginActivity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp") // a phone's screen
public class StartTheApp {

	private AppDriver app;
	private int shot;

	@Before
	public void setUp() throws Exception {
		app = new AppDriver();
	}

	@After
	public void tearDown() {
		app.stop();
	}

	@Test
	public void start() throws Exception {
		String email = System.getProperty("start.email");
		String password = System.getProperty("start.password");
		if (email != null) {
			Store.User user = app.server.addUser(email, password, email.split("@")[0]);
			String child = System.getProperty("start.child", "Emma");
			if (!child.isEmpty())
				app.server.addKid(user, child);
		}

		show(app.launch());
		Activity top = show(app.follow());

		if (email == null) {
			assertTrue("a new user's start lands on first launch or login, not " + top,
					top instanceof FirstLaunchActivity || top instanceof LoginActivity);
			return;
		}
		if (top instanceof FirstLaunchActivity) {
			top.findViewById(R.id.loginButton).performClick();
			top = show(app.follow());
		}
		final Activity login = top;
		((EditText) login.findViewById(R.id.email)).setText(email);
		((EditText) login.findViewById(R.id.password)).setText(password);
		login.findViewById(R.id.login).performClick();
		AppDriver.waitFor(login::isFinishing);
		Activity next = app.follow();
		show(next != null ? next : app.top());
		assertTrue("signed in: home or kid settings", app.top() instanceof HomeActivity || app.top() instanceof KidSettingsActivity);
	}

	private Activity show(Activity activity) throws Exception {
		if (activity == null)
			return app.top();
		System.out.println("=== " + activity.getClass().getName());
		for (String text : AppDriver.texts(activity))
			System.out.println("    " + text);
		File png = AppDriver.screenshot(activity, new File("target/start/" + (++shot) + "-" + activity.getClass().getSimpleName() + ".png"));
		System.out.println("    (screen saved to " + png + ")");
		return activity;
	}
}
