/*
 * Drives the childcare sign-up wizard against the stub server as a signed-in user, then checks
 * what the server stores and which screen comes next. setUp adds Dina, launches the home, signs in
 * through the login screen and drains every start request left over, so next() in a test returns
 * only the wizard's own. fill opens a fresh wizard, picks a type by spinner index, types name and
 * enrollment and presses next. Each test then reads the server's childcares, its kids or the
 * intents the wizard started.
 */
package com.ralmelor.bc.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.test.core.app.ApplicationProvider;

import com.ralmelor.bc.R;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.login.ChildcareRegisterCompleteActivity;
import com.ralmelor.bc.ui.login.ChildcareTypeChoiceActivity;
import com.ralmelor.bc.ui.login.LoginActivity;
import com.ralmelor.bc.ui.screens.purchases.DailyConnectSubscriptionPlanActivity;
import com.ralmelor.stubserver.AdminSettingsApi;
import com.ralmelor.stubserver.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The DC childcare sign-up wizard: a childcare of the user's on the server. */
@RunWith(RobolectricTestRunner.class)
public class ChildcareWizardTest {

	private AppDriver app;

	@Before
	public void setUp() throws Exception {
		app = new AppDriver();
		app.server.addUser("dina@example.com", "secret4", "Dina");
		app.launch();
		app.follow();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.email)).setText("dina@example.com");
		((EditText) login.findViewById(R.id.password)).setText("secret4");
		login.findViewById(R.id.login).performClick();
		// The sign-in reply is handled on the main looper, so waitFor idles it until the login
		// screen finishes.
		assertTrue(AppDriver.waitFor(login::isFinishing));
		while (shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext()).getNextStartedActivity() != null);
	}

	@After
	public void tearDown() {
		app.stop();
	}

	private ChildcareTypeChoiceActivity fill(int type, String name, String enrollment) {
		ChildcareTypeChoiceActivity w = Robolectric.buildActivity(ChildcareTypeChoiceActivity.class).setup().get();
		Spinner types = w.findViewById(R.id.childcare_type);
		types.setSelection(type);
		// The listener is called by hand, with the index as both position and id, so the wizard
		// has handled the chosen type before next is pressed.
		types.getOnItemSelectedListener().onItemSelected(types, types.getSelectedView(), type, type);
		((EditText) w.findViewById(R.id.name)).setText(name);
		((EditText) w.findViewById(R.id.enrollment)).setText(enrollment);
		w.findViewById(R.id.nextButton).performClick();
		return w;
	}

	/**
	 * Pops one queued start request from the application; null means nothing was started since the
	 * last pop.
	 */
	private Intent next() {
		return shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext()).getNextStartedActivity();
	}

	@Test
	public void aCentreIsCreatedOnTheServerAndTheWizardCompletes() throws Exception {
		ChildcareTypeChoiceActivity w = fill(1, "Little Oaks", "20");

		assertTrue(AppDriver.waitFor(w::isFinishing));
		// Takes the first childcare the stub server holds; with one creation per test, that is the
		// one just made.
		AdminSettingsApi.Childcare cc = AdminSettingsApi.of(app.server).childcares.values().iterator().next();
		assertEquals("Little Oaks", cc.settings.get("name").getAsString());
		assertEquals("Childcare center", cc.settings.get("programType").getAsString());
		// The new childcare's id must also head the active user's childcare list, so the app
		// updated the signed-in user as well as the server.
		assertEquals(cc.id, BCUser.getActiveUser().getCcl().get(0).ccId);
		assertEquals(ChildcareRegisterCompleteActivity.class.getName(), next().getComponent().getClassName());
	}

	@Test
	public void aSmallHomeDaycareChoosesAPlanFirstAndAMissingNameStops() throws Exception {
		// A name of a single space counts as missing: no screen starts and the server gets no
		// childcare.
		fill(1, " ", "20");
		AppDriver.idle();
		assertEquals(null, next());
		assertTrue(AdminSettingsApi.of(app.server).childcares.isEmpty());

		// Type index 3 opens the plan screen first and creates nothing yet, while index 1 in the
		// first test created a centre at once.
		fill(3, "Dina's Home", "4");
		AppDriver.idle();
		assertEquals(DailyConnectSubscriptionPlanActivity.class.getName(), next().getComponent().getClassName());
		assertTrue(AdminSettingsApi.of(app.server).childcares.isEmpty());
	}

	@Test
	public void aPlanLeftUnchosenLeadsToTheChildrenStepWhoseChildrenTheCentreGets() throws Exception {
		ChildcareTypeChoiceActivity w = fill(3, "Dina's Home", "4");
		Intent plan = shadowOf(w).getNextStartedActivityForResult().intent;
		// Cancelling the plan screen is delivered as its result; the wizard then shows its second
		// step instead of finishing.
		shadowOf(w).receiveResult(plan, Activity.RESULT_CANCELED, null);
		AppDriver.idle();
		assertEquals(android.view.View.VISIBLE, w.findViewById(R.id.step2).getVisibility());

		((EditText) w.findViewById(R.id.kidName)).setText("Mia");
		// Mia is added to the step's list before next sends the centre and its children.
		w.findViewById(R.id.addKid).performClick();
		AppDriver.idle();
		w.findViewById(R.id.nextButton).performClick();

		assertTrue(AppDriver.waitFor(w::isFinishing));
		assertEquals("Dina's Home", AdminSettingsApi.of(app.server).childcares.values().iterator().next().settings.get("name").getAsString());
		Store store = app.server.store();
		// The kid is looked up through Dina's first kid id in the store and must carry the typed
		// name.
		assertEquals("Mia", store.kids.get(store.userByEmail("dina@example.com").kids.get(0)).get("Name").getAsString());
	}
}
