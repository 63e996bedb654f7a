/*
 * Drives the app's account screens under Robolectric against the stub server that AppDriver runs,
 * covering user jobs and the rules the server or the forms enforce. Each test seeds the server's
 * Store with users, classrooms, children, invitations or account info, calls start() to launch the
 * app, then builds or follows activities, types into their fields and clicks their buttons. Server
 * calls finish asynchronously, so results are awaited with AppDriver.waitFor and then checked in
 * the Store, in BCUser's active user and in BCPreferences. AppDriver records started screens in
 * app.started, and opened() slices that record around a follow() to see which screen a step led
 * to.
 */
package com.ralmelor.bc.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.material.textfield.TextInputLayout;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.HomeActivity;
import com.ralmelor.bc.ui.login.EnterInvitationOrRegisterActivity;
import com.ralmelor.bc.ui.login.InvitationCodeActivity;
import com.ralmelor.bc.ui.login.KidSettingsActivity;
import com.ralmelor.bc.ui.login.LoginActivity;
import com.ralmelor.bc.ui.login.RegisterActivity;
import com.ralmelor.bc.ui.login.RegisterKidDefinedActivity;
import com.ralmelor.bc.ui.login.RegisterWithEmailOrCodeActivity;
import com.ralmelor.bc.ui.settings.AccountSettings;
import com.ralmelor.bc.ui.settings.OpenWebPage;
import com.ralmelor.bc.ui.settings.SupportRequest;
import com.ralmelor.stubserver.AccountsApi;
import com.ralmelor.stubserver.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Accounts against the stub server: the
 * teacher's classroom, sign up, the invitation check, an invitation code, account settings and my
 * own phone contacts, log out, restarting a paused subscription, support and info links.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

	/**
	 * Built anew before each test and stopped after it, so no server state or started screens
	 * carry over between tests.
	 */
	private AppDriver app;

	@Before
	public void setUp() throws Exception {
		app = new AppDriver();
	}

	@After
	public void tearDown() {
		app.stop();
	}

	/** The launcher and the first screen it opens (a new user's). */
	private HomeActivity start() throws Exception {
		// Returns the home screen so tests can later call its menu and button handlers directly.
		HomeActivity home = app.launch();
		app.follow();
		return home;
	}

	/** Opens the screens asked for since; true when one of them is a screen of that type. */
	private boolean opened(Class<? extends Activity> screen) throws Exception {
		// Only screens started by this follow() are checked. For example, with 3 recorded before
		// and 2 more opened, the slice covers indexes 3 and 4.
		int from = app.started.size();
		app.follow();
		return app.started.subList(from, app.started.size()).stream().anyMatch(screen::isInstance);
	}

	/**
	 * The view must be an EditText; any other view makes the cast throw.
	 */
	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * Logs in through the real login screen. The server call is asynchronous, so this waits for
	 * the screen to finish, and the assert fails if it never does.
	 */
	private LoginActivity login(String email, String password) throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.email, email);
		type(login, R.id.password, password);
		login.findViewById(R.id.login).performClick();
		assertTrue(AppDriver.waitFor(login::isFinishing));
		return login;
	}

	private RegisterActivity register(String email, String name, String password) throws Exception {
		RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		type(reg, R.id.email, email);
		type(reg, R.id.name, name);
		type(reg, R.id.password, password);
		// The confirm field gets the same password and the agreement box is ticked, so only the
		// server can refuse the registration.
		type(reg, R.id.confirm, password);
		((CheckBox) reg.findViewById(R.id.agreementCheckbox)).setChecked(true);
		reg.findViewById(R.id.register).performClick();
		// Returns without waiting, so each caller waits for its own outcome: the screen finishing
		// or an error dialog.
		return reg;
	}

	/** The message of the alert on top, or null. */
	private static String message() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// Returns null both when no alert is shown and when the latest alert has no message, such
		// as a list of choices.
		return d == null || shadowOf(d).getMessage() == null ? null : shadowOf(d).getMessage().toString();
	}

	private static String error(Activity a, int layoutId) {
		CharSequence e = ((TextInputLayout) a.findViewById(layoutId)).getError();
		// Returns null when the field shows no error.
		return e == null ? null : e.toString();
	}

	// --- jobs

	@Test
	public void teacherPicksTheClassroomToLogInAs() throws Exception {
		// Each classroom is its own Store.User under the teacher, with its own id and session key.
		Store.User tess = app.server.addUser("tess@example.com", "secret3", "Tess");
		app.server.addRoom(tess, "Acorns");
		Store.User room = app.server.addRoom(tess, "Sunflowers");
		start();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.email, "tess@example.com");
		type(login, R.id.password, "secret3");
		login.findViewById(R.id.login).performClick();

		// The login answers with a list of classrooms. Waiting for a list view tells this dialog
		// apart from a plain message alert.
		assertTrue(AppDriver.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().getListView() != null));
		// Item 1 is the second classroom added.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		// The app then logs in as that classroom, and its key becomes the stored session.
		assertTrue(AppDriver.waitFor(() -> BCUser.getActiveUser() != null && BCUser.getActiveUser().userId == room.id));
		assertEquals(room.key, BCPreferences.getUuid());
	}

	@Test
	public void teacherChangesClassroomFromTheMenu() throws Exception {
		Store.User tess = app.server.addUser("tess@example.com", "secret3", "Tess");
		Store.User acorns = app.server.addRoom(tess, "Acorns");
		Store.User room = app.server.addRoom(tess, "Sunflowers");
		HomeActivity home = start();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.email, "tess@example.com");
		type(login, R.id.password, "secret3");
		login.findViewById(R.id.login).performClick();
		assertTrue(AppDriver.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().getListView() != null));
		// Kept so the wait below can tell the new classroom dialog from this one, which would
		// otherwise still count as the latest.
		AlertDialog atLogin = ShadowAlertDialog.getLatestAlertDialog();
		// Logs in first as the first classroom, item 0.
		shadowOf(atLogin).clickOnItem(0);
		assertTrue(AppDriver.waitFor(() -> BCUser.getActiveUser() != null && BCUser.getActiveUser().userId == acorns.id));

		// The menu handler is called directly on the home screen that start() returned.
		home.onOptionsItemSelected(R.id.menuChangeClassroom);
		assertTrue(AppDriver.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != atLogin && ShadowAlertDialog.getLatestAlertDialog().getListView() != null));
		// Picking the second classroom switches both the active user and the stored session to it.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertTrue(AppDriver.waitFor(() -> BCUser.getActiveUser().userId == room.id));
		assertEquals(room.key, BCPreferences.getUuid());
	}

	@Test
	public void registeringCreatesAnAccountThatLogsIn() throws Exception {
		start();
		RegisterActivity reg = register("carl@example.com", "Carl", "pass3");

		// Registration finishes the screen and creates the user on the server with the name typed.
		assertTrue(AppDriver.waitFor(reg::isFinishing));
		Store.User carl = app.server.store().userByEmail("carl@example.com");
		assertEquals("Carl", carl.name());
		assertTrue(opened(EnterInvitationOrRegisterActivity.class));

		// Clearing the active user and logging in again shows that the password was stored with
		// the account.
		BCUser.clearActiveUser();
		login("carl@example.com", "pass3");
		assertEquals("Carl", BCUser.getActiveUser().name);
	}

	@Test
	public void wrongInvitationCodeShowsTheServersError() throws Exception {
		start();
		RegisterWithEmailOrCodeActivity screen = Robolectric.buildActivity(RegisterWithEmailOrCodeActivity.class).setup().get();
		type(screen, R.id.invitationCode, "NOPE42");
		screen.findViewById(R.id.continueButton).performClick();

		// The error appears only after the asynchronous check answers, so the test waits for it
		// before reading the text.
		assertTrue(AppDriver.waitFor(() -> error(screen, R.id.invitationCodeError) != null));
		assertEquals("This invitation code is not valid", error(screen, R.id.invitationCodeError));
		// No registration screen is opened for a refused code.
		assertFalse(opened(RegisterActivity.class));
	}

	@Test
	public void invitedEmailSignsUpAndFindsTheChild() throws Exception {
		Store.User ann = app.server.addUser("ann@example.com", "secret1", "Ann");
		long emma = app.server.addKid(ann, "Emma").get("Id").getAsLong();
		// The invitation is for an email that has no account yet, and it links the seeded child.
		AccountsApi.Invitation inv = AccountsApi.of(app.server).invite("dan@example.com", emma);
		start();

		RegisterWithEmailOrCodeActivity screen = Robolectric.buildActivity(RegisterWithEmailOrCodeActivity.class).setup().get();
		type(screen, R.id.invitationCode, inv.code);
		screen.findViewById(R.id.continueButton).performClick();
		assertTrue(AppDriver.waitFor(screen::isFinishing));
		// The cast also checks that the next screen is the registration form, which arrives with
		// the invited email already filled in.
		RegisterActivity reg = (RegisterActivity) app.follow();
		assertEquals("dan@example.com", ((EditText) reg.findViewById(R.id.email)).getText().toString());

		type(reg, R.id.name, "Dan");
		type(reg, R.id.password, "pass4");
		type(reg, R.id.confirm, "pass4");
		((CheckBox) reg.findViewById(R.id.agreementCheckbox)).setChecked(true);
		reg.findViewById(R.id.register).performClick();
		assertTrue(AppDriver.waitFor(reg::isFinishing));
		// After signing up, the defined-children screen opens and the active user's first child is
		// the invited one.
		assertTrue(opened(RegisterKidDefinedActivity.class));
		assertEquals("Emma", BCUser.getActiveUser().kids.get(0).name);
	}

	@Test
	public void invitationCodeLinksTheChild() throws Exception {
		Store.User ann = app.server.addUser("ann@example.com", "secret1", "Ann");
		long emma = app.server.addKid(ann, "Emma").get("Id").getAsLong();
		app.server.addUser("bob@example.com", "secret2", "Bob");
		// This time the invited email already has an account, so the code is entered after logging
		// in.
		AccountsApi.Invitation inv = AccountsApi.of(app.server).invite("bob@example.com", emma);
		start();
		login("bob@example.com", "secret2");
		// Opens the screen the login led to, before the code screen is built.
		app.follow();

		InvitationCodeActivity screen = Robolectric.buildActivity(InvitationCodeActivity.class).setup().get();
		type(screen, R.id.invitationCode, inv.code);
		screen.findViewById(R.id.continueButton).performClick();

		assertTrue(AppDriver.waitFor(screen::isFinishing));
		// The code links the child to the existing account in the Store.
		assertTrue(app.server.store().userByEmail("bob@example.com").kids.contains(emma));
		assertTrue(opened(RegisterKidDefinedActivity.class));

		// The children now defined: tapping one opens its profile.
		ListView kids = app.top().findViewById(R.id.list);
		// Row 0 is built straight from the list's adapter and its kid view is clicked. The profile
		// screen that follows shows the child's name in its name field.
		kids.getAdapter().getView(0, null, kids).findViewById(R.id.kid).performClick();
		assertEquals("Emma", ((EditText) app.follow().findViewById(R.id.NameId)).getText().toString());
	}

	@Test
	public void accountSettingsSavesTheNewName() throws Exception {
		Store.User ann = app.server.addUser("ann@example.com", "secret1", "Ann");
		app.server.addKid(ann, "Emma");
		start();
		login("ann@example.com", "secret1");

		AccountSettings settings = Robolectric.buildActivity(AccountSettings.class).setup().get();
		// Tapping the name opens a dialog whose view is the EditText to type into.
		settings.findViewById(R.id.accountName).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("Ann Lee");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		// Both the server's user and the app's active user must take the new name.
		assertTrue(AppDriver.waitFor(() -> "Ann Lee".equals(ann.name())));
		assertTrue(AppDriver.waitFor(() -> "Ann Lee".equals(BCUser.getActiveUser().name)));
	}

	@Test
	public void myOwnPhoneContactIsKeptOnMyAccount() throws Exception {
		Store.User ann = app.server.addUser("ann@example.com", "secret1", "Ann");
		app.server.addKid(ann, "Emma");
		HomeActivity home = start();
		login("ann@example.com", "secret1");
		AccountSettings settings = Robolectric.buildActivity(AccountSettings.class).setup().get();
		// The phone list, then add new, then the contact editor: each step is a screen opened
		// through follow().
		settings.findViewById(R.id.accountPhoneList).performClick();
		Activity phones = app.follow();
		phones.findViewById(R.id.ButtonAddNew).performClick();
		Activity contact = app.follow();
		type(contact, R.id.Name, "Office");
		type(contact, R.id.Phone, "555-0199");
		contact.findViewById(R.id.ButtonSave).performClick();

		// Saving sends the contact to the account. The server's user info gains a Contacts array
		// holding the phone, and the active user's contacts get the name.
		assertTrue(AppDriver.waitFor(() -> ann.info.has("Contacts")));
		assertEquals("555-0199", ann.info.getAsJsonArray("Contacts").get(0).getAsJsonObject().get("phone").getAsString());
		assertTrue(AppDriver.waitFor(() -> BCUser.getActiveUser().contacts != null));
		assertEquals("Office", BCUser.getActiveUser().contacts.getJSONObject(0).getString("name"));

		// Home's call button offers it and opens the dialer on its number.
		home.contextOnHomeButtonClick(1200);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		// The first choice is the saved contact, and the started intent carries its number as a
		// tel: URI.
		assertEquals("tel:555-0199", shadowOf(home).getNextStartedActivity().getData().toString());
	}

	@Test
	public void aPausedSubscriptionIsRestartedFromTheStartDialog() throws Exception {
		Store.User ann = app.server.addUser("ann@example.com", "secret1", "Ann");
		app.server.addKid(ann, "Emma");
		// The account is seeded with a plan and marked paused before logging in.
		ann.info.addProperty("sub", "PF");
		ann.info.addProperty("subPaused", true);
		start();
		login("ann@example.com", "secret1");
		// The app starts again with the saved user.
		ReflectionHelpers.setStaticField(BCUser.class, "s_activeUser", null);
		ReflectionHelpers.setStaticField(HomeActivity.class, "firstTimeLaunch", true);
		app.launch();

		// The dialog is picked by its title among every dialog shown, so it does not matter which
		// one is latest.
		AlertDialog paused = (AlertDialog) org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
				.filter(d -> d instanceof AlertDialog && "Subscription paused".equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))).findFirst().get();
		paused.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Confirming clears the paused flag on the server and shows a confirmation message, while
		// the plan itself stays unchanged.
		assertTrue(AppDriver.waitFor(() -> !ann.info.get("subPaused").getAsBoolean()));
		assertTrue(AppDriver.waitFor(() -> "Thanks you. Your subscription has been restarted".equals(message())));
		assertEquals("PF", ann.info.get("sub").getAsString());
	}

	@Test
	public void logOutClearsTheUserAndOpensLogin() throws Exception {
		Store.User ann = app.server.addUser("ann@example.com", "secret1", "Ann");
		app.server.addKid(ann, "Emma");
		HomeActivity home = start();
		login("ann@example.com", "secret1");
		app.follow();

		home.onOptionsItemSelected(R.id.menuLogout);

		// Logging out clears the user at once, without a wait, and the next screen opened is the
		// login.
		assertNull(BCUser.getActiveUser());
		assertTrue(opened(LoginActivity.class));
	}

	@Test
	public void supportRequestWritesToSupportAndPrivacyOpensThePage() throws Exception {
		start();
		SupportRequest support = Robolectric.buildActivity(SupportRequest.class).setup().get();
		// The support screen starts a chooser right away and finishes; the mail intent sits inside
		// the chooser as EXTRA_INTENT.
		Intent chooser = shadowOf(support).getNextStartedActivity();
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		// The first recipient holds the support mailbox at the app's own domain.
		assertTrue(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0].contains("<support@" + BCPreferences.getUrlDomain() + ">"));
		assertTrue(support.isFinishing());

		// The privacy page is requested by an action built from the app id, and the screen then
		// opens the privacy page on the app's domain over https.
		Intent privacy = new Intent(BCPreferences.getAppID() + ".privacy");
		OpenWebPage page = Robolectric.buildActivity(OpenWebPage.class, privacy).setup().get();
		assertEquals("https://www." + BCPreferences.getUrlDomain() + "/privacy", shadowOf(page).getNextStartedActivity().getData().toString());
	}

	// --- rules

	@Test
	public void registeringAnEmailTakenShowsTheServersError() throws Exception {
		app.server.addUser("ann@example.com", "secret1", "Ann");
		start();
		RegisterActivity reg = register("ann@example.com", "Other", "pass5");

		// Any dialog counts as the error here. The screen stays open and the existing account
		// keeps its password, so nothing was overwritten.
		assertTrue(AppDriver.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null));
		assertTrue(!reg.isFinishing());
		assertEquals("secret1", app.server.store().userByEmail("ann@example.com").password);
	}

	@Test
	public void anEmailNobodyInvitedShowsTheErrorUnderTheEmail() throws Exception {
		start();
		RegisterWithEmailOrCodeActivity screen = Robolectric.buildActivity(RegisterWithEmailOrCodeActivity.class).setup().get();
		type(screen, R.id.email, "zoe@example.com");
		screen.findViewById(R.id.continueButton).performClick();

		// The error goes under the email field only; the code field stays clear.
		assertTrue(AppDriver.waitFor(() -> error(screen, R.id.emailError) != null));
		assertEquals("No invitation was sent to this email", error(screen, R.id.emailError));
		assertNull(error(screen, R.id.invitationCodeError));
	}

	@Test
	public void anEmailOfAnotherAccountIsRefusedInAccountSettings() throws Exception {
		Store.User ann = app.server.addUser("ann@example.com", "secret1", "Ann");
		app.server.addKid(ann, "Emma");
		app.server.addUser("bob@example.com", "secret2", "Bob");
		start();
		login("ann@example.com", "secret1");
		AccountSettings settings = Robolectric.buildActivity(AccountSettings.class).setup().get();
		settings.findViewById(R.id.accountEmail).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("bob@example.com");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		// The change is refused with a message, and neither the server nor the active user takes
		// the other account's email.
		assertTrue(AppDriver.waitFor(() -> "This email is already registered".equals(message())));
		assertEquals("ann@example.com", ann.email());
		assertEquals("ann@example.com", BCUser.getActiveUser().email);
	}

	@Test
	public void registeringChecksTheFormBeforeSending() throws Exception {
		start();
		RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		type(reg, R.id.email, "eve@example.com");
		type(reg, R.id.name, "Eve");
		type(reg, R.id.password, "one");
		type(reg, R.id.confirm, "two");
		reg.findViewById(R.id.register).performClick();

		// Mismatched passwords are caught on the click itself, with no wait, and the error is
		// shown under the confirm field.
		assertNotNull(error(reg, R.id.confirmError));
		// Running pending work first means that a request sent anyway would have created the user
		// before this check.
		AppDriver.idle();
		assertNull(app.server.store().userByEmail("eve@example.com"));
	}
}
