/*
 * Tests the child-management screens end to end against the stub server in AppDriver. Each test
 * seeds accounts and children on app.server, logs in through LoginActivity, drives one activity
 * with Robolectric, then checks both the server store and the client-side BCUser model. setUp
 * gives Ann exactly one child, Emma, before every test, and tearDown stops the driver. Screens
 * that work on one child get its id through the intent data URI built by forKid. Confirmations are
 * clicked on ShadowDialog's latest dialog, and asynchronous results are polled with
 * AppDriver.waitFor.
 */
package com.ralmelor.bc.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.ralmelor.bc.R;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.login.KidCaregiversActivity;
import com.ralmelor.bc.ui.login.KidSettingsActivity;
import com.ralmelor.bc.ui.login.LoginActivity;
import com.ralmelor.bc.ui.login.ManageKids;
import com.ralmelor.bc.ui.login.PhoneContactSetActivity;
import com.ralmelor.bc.ui.login.RegisterNewKid2Activity;
import com.ralmelor.bc.ui.slide.KidItem;
import com.google.gson.JsonParser;
import com.ralmelor.stubserver.AccountsApi;
import com.ralmelor.stubserver.AdminSettingsApi;
import com.ralmelor.stubserver.PostsApi;
import com.ralmelor.stubserver.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Children, caregivers, phone contacts and the Withings import against
 * the stub server: Ann is logged in with her child Emma.
 */
@RunWith(RobolectricTestRunner.class)
public class KidsTest {

	/**
	 * Driver owning the stub server and app lifecycle; rebuilt for every test in setUp and stopped
	 * in tearDown.
	 */
	private AppDriver app;
	private Store.User ann;
	/**
	 * Server id of Emma, read from the "Id" field of the JSON that addKid returns.
	 */
	private long emma;

	@Before
	public void setUp() throws Exception {
		app = new AppDriver();
		// Ann's credentials here must match the ones login() types.
		ann = app.server.addUser("ann@example.com", "secret1", "Ann");
		emma = app.server.addKid(ann, "Emma").get("Id").getAsLong();
	}

	@After
	public void tearDown() {
		app.stop();
	}

	/**
	 * Logs Ann in through the real login screen; app.launch() must run before the activity is
	 * built, and the activity finishing is taken as the sign that the login went through.
	 */
	private void login() throws Exception {
		app.launch();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.email)).setText("ann@example.com");
		((EditText) login.findViewById(R.id.password)).setText("secret1");
		login.findViewById(R.id.login).performClick();
		assertTrue(AppDriver.waitFor(login::isFinishing));
		// The return value is unused here, while addingAChildPutsItOnTheServer compares a later
		// follow() with the expected next screen.
		app.follow();
	}

	private static Intent forKid(Class<?> screen, long kidId) {
		return new Intent(ApplicationProvider.getApplicationContext(), screen).setData(Uri.parse("content://editkid?kid=" + kidId));
	}

	/**
	 * Types a name and saves, then waits until the screen finishes; an intent without data (as in
	 * addingAChildPutsItOnTheServer) creates a new child instead of editing one.
	 */
	private KidSettingsActivity saveKid(Intent intent, String name) throws Exception {
		KidSettingsActivity screen = Robolectric.buildActivity(KidSettingsActivity.class, intent).setup().get();
		((EditText) screen.findViewById(R.id.NameId)).setText(name);
		screen.findViewById(R.id.ButtonSave).performClick();
		assertTrue(AppDriver.waitFor(screen::isFinishing));
		return screen;
	}

	/**
	 * Waits for a dialog because several screens open their confirmation asynchronously, then
	 * clicks its positive button; the cast fails if the top dialog is not an AlertDialog.
	 */
	private static void confirm() throws Exception {
		assertTrue(AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/** The message of the dialog on top, or "". */
	private static String message() {
		// Both null checks keep polling lambdas such as message().startsWith(...) from throwing
		// before any dialog or message view exists.
		TextView m = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
		return m == null ? "" : m.getText().toString();
	}

	private String serverName(long kidId) {
		// Reads the name as the server store holds it, independent of the client model.
		return app.server.store().kids.get(kidId).get("Name").getAsString();
	}

	// --- jobs

	@Test
	public void addingAChildPutsItOnTheServer() throws Exception {
		login();
		// No kid URI, so the settings screen adds a child rather than editing Emma.
		saveKid(new Intent(ApplicationProvider.getApplicationContext(), KidSettingsActivity.class), "Leo");

		// The new child is appended after Emma, so it sits at index 1 of Ann's kid list.
		assertEquals(2, ann.kids.size());
		assertEquals("Leo", serverName(ann.kids.get(1)));
		// Saving a new child also makes it the active kid on the client.
		assertEquals("Leo", BCUser.getActiveUser().getActiveKid().name);
		// After a new child is saved, the next screen is the caregiver invitation screen.
		assertTrue(app.follow() instanceof RegisterNewKid2Activity);
	}

	@Test
	public void editingAChildChangesItsName() throws Exception {
		login();
		saveKid(forKid(KidSettingsActivity.class, emma), "Emma Rose");

		assertEquals("Emma Rose", serverName(emma));
		assertEquals("Emma Rose", BCUser.getActiveUser().getKid(emma).name);
	}

	@Test
	public void aPhotoChosenForTheChildIsUploadedWithItsProfile() throws Exception {
		login();
		// Clicking the empty photo starts an ACTION_PICK for a result; the test answers it with a
		// file URI to an 8x8 PNG written into the cache directory.
		KidSettingsActivity screen = Robolectric.buildActivity(KidSettingsActivity.class, forKid(KidSettingsActivity.class, emma)).setup().get();
		screen.findViewById(R.id.nophoto).performClick();
		Intent pick = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		java.io.File png = new java.io.File(screen.getCacheDir(), "emma.png");
		try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
			android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
		}
		org.robolectric.Shadows.shadowOf(screen).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		screen.findViewById(R.id.ButtonSave).performClick();

		assertTrue(AppDriver.waitFor(screen::isFinishing));
		// The stub keeps uploaded photo bytes per kid id; a non-empty array means the image went
		// up with the profile save.
		assertTrue(AccountsApi.of(app.server).photos.get(emma).length > 0);
		// The client records the photo id equal to the kid id.
		assertEquals(emma, BCUser.getActiveUser().getKid(emma).photoId);
	}

	@Test
	public void removingAChildTakesItOffTheServer() throws Exception {
		// A second child is added first because the last child cannot be removed (see
		// theLastChildCannotBeRemoved).
		long leo = app.server.addKid(ann, "Leo").get("Id").getAsLong();
		login();
		KidSettingsActivity screen = Robolectric.buildActivity(KidSettingsActivity.class, forKid(KidSettingsActivity.class, leo)).setup().get();
		screen.findViewById(R.id.ButtonDelete).performClick();
		confirm();

		assertTrue(AppDriver.waitFor(screen::isFinishing));
		assertNull(app.server.store().kids.get(leo));
		// Only Emma is left in the client model after the removal.
		assertEquals(1, BCUser.getActiveUser().kids.size());
	}

	@Test
	public void invitingACaregiverLinksTheEmailToTheChild() throws Exception {
		login();
		RegisterNewKid2Activity screen = Robolectric.buildActivity(RegisterNewKid2Activity.class, forKid(RegisterNewKid2Activity.class, emma)).setup().get();
		((EditText) screen.findViewById(R.id.EmailId)).setText("dan@example.com");
		screen.findViewById(R.id.ButtonSave).performClick();

		assertTrue(AppDriver.waitFor(screen::isFinishing));
		// The server creates or finds a user for the invited address and adds Emma to its kids.
		assertTrue(app.server.store().userByEmail("dan@example.com").kids.contains(emma));
		assertEquals("dan@example.com", AccountsApi.of(app.server).invitations.get(0).email);
		// The invitee appears as the second entry of Emma's caregivers on the client.
		assertEquals("dan@example.com", BCUser.getActiveUser().getKid(emma).getAllParents().get(1).email);
	}

	@Test
	public void typingTheEmailOfAnAccountNamesItsOwner() throws Exception {
		app.server.addUser("carl@example.com", "secret4", "Carl");
		login();
		RegisterNewKid2Activity screen = Robolectric.buildActivity(RegisterNewKid2Activity.class, forKid(RegisterNewKid2Activity.class, emma)).setup().get();
		((EditText) screen.findViewById(R.id.EmailId)).setText("carl@example.com");

		TextView message = screen.findViewById(R.id.invitationMessage);
		assertTrue(AppDriver.waitFor(() -> message.getText().toString().startsWith("Carl has a ")));
		assertTrue(message.getText().toString().endsWith("Share Emma with them?"));
	}

	@Test
	public void removingACaregiverUnlinksIt() throws Exception {
		// Two invitations before login give Emma three caregivers in total, which the assertion
		// below checks.
		AccountsApi.of(app.server).invite("dan@example.com", emma);
		AccountsApi.of(app.server).invite("eve@example.com", emma);
		login();
		KidCaregiversActivity screen = Robolectric.buildActivity(KidCaregiversActivity.class, forKid(KidCaregiversActivity.class, emma)).setup().get();
		assertEquals(3, BCUser.getActiveUser().getKid(emma).getAllParents().size());
		// Index 1 is the first invitee, Dan, as the following assertion confirms.
		screen.remove(1);
		confirm();

		assertTrue(AppDriver.waitFor(() -> BCUser.getActiveUser().getKid(emma).getAllParents().size() == 2));
		assertFalse(app.server.store().userByEmail("dan@example.com").kids.contains(emma));

		// The child's settings list the caregivers too: the one removed there leaves the list.
		KidSettingsActivity settings = Robolectric.buildActivity(KidSettingsActivity.class, forKid(KidSettingsActivity.class, emma)).setup().get();
		// The second removal goes through the delete button of a row view taken straight from the
		// adapter, as the list would render it.
		ListView caregivers = settings.findViewById(R.id.listCaregivers);
		int row = caregiverRow(caregivers, "eve@example.com");
		caregivers.getAdapter().getView(row, null, caregivers).findViewById(R.id.delete).performClick();
		confirm();

		assertTrue(AppDriver.waitFor(() -> !app.server.store().userByEmail("eve@example.com").kids.contains(emma)));
		// The row lookup is repeated on each poll because the adapter refreshes after the server
		// call returns.
		assertTrue(AppDriver.waitFor(() -> caregiverRow(caregivers, "eve@example.com") < 0));
	}

	/** The row of the caregiver with this e-mail in a caregiver list, or -1. */
	private static int caregiverRow(ListView caregivers, String email) {
		// Returns the first matching row; every adapter item is cast to BCUser, so a list holding
		// other types fails here.
		for (int i = 0; i < caregivers.getAdapter().getCount(); i++)
			if (email.equals(((BCUser) caregivers.getAdapter().getItem(i)).email))
				return i;
		return -1;
	}

	@Test
	public void resendingAnInvitationMailsItAgain() throws Exception {
		AccountsApi.Invitation inv = AccountsApi.of(app.server).invite("dan@example.com", emma);
		login();
		KidSettingsActivity screen = Robolectric.buildActivity(KidSettingsActivity.class, forKid(KidSettingsActivity.class, emma)).setup().get();
		ListView caregivers = screen.findViewById(R.id.listCaregivers);
		// Resends through the row's invite button, then confirms the resend dialog.
		caregivers.getAdapter().getView(caregiverRow(caregivers, "dan@example.com"), null, caregivers).findViewById(R.id.invite).performClick();
		confirm();

		// The stub counts sends per invitation; 2 is expected after the invite above plus one
		// resend.
		assertTrue(AppDriver.waitFor(() -> inv.sent == 2));
		assertTrue(AppDriver.waitFor(() -> message().equals("The invitation was sent to dan@example.com")));
	}

	@Test
	public void withingsWeightsAreImportedForTheChild() throws Exception {
		// Links Emma to a Withings user on the stub with one weight measure to import.
		AccountsApi.of(app.server).linkWithings(emma, "whgs-ann", java.util.Map.of(240105L, 4.0));
		login();
		KidSettingsActivity screen = Robolectric.buildActivity(KidSettingsActivity.class, forKid(KidSettingsActivity.class, emma)).setup().get();
		// Simulates a successful return from the Withings authorisation screen instead of opening
		// it.
		org.robolectric.Shadows.shadowOf(screen).callOnActivityResult(KidSettingsActivity.WITHINGS_AUTH, android.app.Activity.RESULT_OK, null);
		assertTrue(AppDriver.waitFor(() -> message().startsWith("Import Withings")));
		// The unit is already saved on the server before the import is confirmed.
		assertTrue(app.server.store().kids.get(emma).has("withingsUnit"));
		confirm();

		assertTrue(AppDriver.waitFor(() -> message().equals("1 measures were imported")));
		// The imported measure is stored as one post of type 1700 for Emma; its "p" value is
		// checked as the server stores it.
		assertEquals(1, PostsApi.of(app.server).of(emma, 1700).size());
		assertEquals("141.10", PostsApi.of(app.server).of(emma, 1700).get(0).get("p").getAsString());
		// The client keeps the Withings user id on the kid.
		assertEquals("whgs-ann", BCUser.getActiveUser().getKid(emma).whgsUser);
	}

	@Test
	public void aPhoneContactIsKeptForTheChild() throws Exception {
		login();
		PhoneContactSetActivity screen = Robolectric.buildActivity(PhoneContactSetActivity.class, forKid(PhoneContactSetActivity.class, emma)).setup().get();
		((EditText) screen.findViewById(R.id.Name)).setText("Grandma");
		((EditText) screen.findViewById(R.id.Phone)).setText("555-0100");
		screen.findViewById(R.id.ButtonSave).performClick();

		// The contact list reaches the server as a "Contacts" JSON array on the kid record.
		assertTrue(AppDriver.waitFor(() -> app.server.store().kids.get(emma).has("Contacts")));
		assertEquals("555-0100", app.server.store().kids.get(emma).getAsJsonArray("Contacts").get(0).getAsJsonObject().get("phone").getAsString());
		assertTrue(AppDriver.waitFor(() -> BCUser.getActiveUser().getKid(emma).contacts != null));
		// On the client the contacts are an org.json array, hence getJSONObject.
		assertEquals("Grandma", BCUser.getActiveUser().getKid(emma).contacts.getJSONObject(0).getString("name"));
	}

	@Test
	public void manageKidsListsTheChildrenAndRemovesOne() throws Exception {
		long leo = app.server.addKid(ann, "Leo").get("Id").getAsLong();
		login();
		ManageKids screen = Robolectric.buildActivity(ManageKids.class).setup().get();
		ListView list = screen.findViewById(R.id.list);
		// Rows whose KidItem carries no kid are skipped; the loop keeps the last row that holds
		// Leo, and -1 means he was not listed.
		int row = -1;
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (((KidItem) list.getAdapter().getItem(i)).getKid() != null && ((KidItem) list.getAdapter().getItem(i)).getKid().kidId == leo)
				row = i;
		assertTrue(row >= 0);

		list.getAdapter().getView(row, null, list).findViewById(R.id.delete).performClick();
		confirm();
		assertTrue(AppDriver.waitFor(() -> app.server.store().kids.get(leo) == null));
		assertTrue(AppDriver.waitFor(() -> BCUser.getActiveUser().getKid(leo) == null));
	}

	@Test
	public void anInvitationCodeEnteredInManageKidsAddsTheChild() throws Exception {
		// Leo belongs to Carl; Ann gets him only through the invitation code made for Dan.
		Store.User carl = app.server.addUser("carl@example.com", "secret4", "Carl");
		long leo = app.server.addKid(carl, "Leo").get("Id").getAsLong();
		AccountsApi.Invitation inv = AccountsApi.of(app.server).invite("dan@example.com", leo);
		login();
		ManageKids screen = Robolectric.buildActivity(ManageKids.class).setup().get();
		screen.findViewById(R.id.ButtonSendInvitation).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) org.robolectric.Shadows.shadowOf(dialog).getView()).setText(inv.code);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		assertTrue(AppDriver.waitFor(() -> ann.kids.contains(leo)));
		assertTrue(AppDriver.waitFor(() -> BCUser.getActiveUser().getKid(leo) != null));
		// The server kid record now mentions Ann's e-mail among its data.
		assertTrue(app.server.store().kids.get(leo).toString().contains("ann@example.com"));
	}

	@Test
	public void anAdministratorListsARoomsChildrenAndAddsOneToIt() throws Exception {
		AdminSettingsApi admin = AdminSettingsApi.of(app.server);
		// Rooms are Store.User accounts created under the childcare; Max belongs to the Toddlers
		// room, not to Ann.
		AdminSettingsApi.Childcare cc = admin.addChildcare(ann, "Sunny Days");
		Store.User babies = admin.addRoom(cc, "Babies"), toddlers = admin.addRoom(cc, "Toddlers");
		app.server.addKid(toddlers, "Max");
		// Gives Ann a "ccl" entry as administrator of that childcare with both rooms, which
		// ManageKids lists as classroom rows.
		ann.info.add("ccl", JsonParser.parseString("[{ccId:" + cc.id + ", Name:'Sunny Days', admin:true, Rooms:[{Id:" + babies.id
				+ ", Name:'Babies', rk:true}, {Id:" + toddlers.id + ", Name:'Toddlers', rk:true}]}]"));
		login();
		ManageKids screen = Robolectric.buildActivity(ManageKids.class).setup().get();
		ListView list = screen.findViewById(R.id.list);
		int row = 0;
		// Walks rows until the classroom row for Toddlers; there is no bound, so a missing row
		// ends with an adapter error.
		while (!((KidItem) list.getAdapter().getItem(row)).isClassroom() || ((KidItem) list.getAdapter().getItem(row)).getRoom().getUserId() != toddlers.id)
			row++;
		list.getAdapter().getView(row, null, list).performClick();
		// Opening a room replaces the list with that room's children: one row, holding Max.
		assertTrue(AppDriver.waitFor(() -> list.getAdapter().getCount() == 1 && ((KidItem) list.getAdapter().getItem(0)).getKid() != null));
		assertEquals("Max", ((KidItem) list.getAdapter().getItem(0)).getKid().name);

		screen.findViewById(R.id.ButtonAddNew).performClick();
		KidSettingsActivity add = (KidSettingsActivity) app.follow();
		((EditText) add.findViewById(R.id.NameId)).setText("Mia");
		add.findViewById(R.id.ButtonSave).performClick();
		assertTrue(AppDriver.waitFor(add::isFinishing));
		// A child added while a room is open is saved to the room, after Max at index 1, and Ann's
		// own kids stay at one.
		assertEquals("Mia", app.server.store().kids.get(toddlers.kids.get(1)).get("Name").getAsString());
		assertEquals(1, ann.kids.size());
	}

	// --- rules

	@Test
	public void theLastChildCannotBeRemoved() throws Exception {
		login();
		KidSettingsActivity screen = Robolectric.buildActivity(KidSettingsActivity.class, forKid(KidSettingsActivity.class, emma)).setup().get();
		// Emma is Ann's only child, so deleting is refused with an error dialog instead of a
		// confirmation.
		screen.findViewById(R.id.ButtonDelete).performClick();

		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		assertEquals(screen.getString(R.string.kidRemoveError), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		assertNotNull(app.server.store().kids.get(emma));
	}

	@Test
	public void aChildNeedsAName() throws Exception {
		login();
		// New-child screen saved with an empty name: a dialog appears and no kid is added.
		KidSettingsActivity screen = Robolectric.buildActivity(KidSettingsActivity.class).setup().get();
		screen.findViewById(R.id.ButtonSave).performClick();

		assertNotNull(ShadowDialog.getLatestDialog());
		assertEquals(1, ann.kids.size());
	}
}
