/*
 * Tests the sign-in kiosk and nearby parent and staff screens against the stub server's KioskApi.
 * setUp resets the synchronizer singleton, makes every media source resolve to an empty MediaInfo,
 * and creates a centre account that has Emma among its kids plus a parent Pat with PIN 4321.
 * Instead of using the login screen, tests write credentials into BCPreferences and save the
 * server's user JSON as the active BCUser, then build a screen, act on it and poll kiosk.entries,
 * kiosk.absences or a staff member's lastStatus.
 */
package com.ralmelor.bc.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.mlkit.common.internal.MlKitInitProvider;
import com.google.gson.JsonParser;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.app.BCSynchronizer;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.newdesign.wheel.WheelView;
import com.ralmelor.bc.ui.HomeActivity;
import com.ralmelor.bc.ui.HomeWithoutKidActivity;
import com.ralmelor.bc.ui.WebViewActivity;
import com.ralmelor.bc.ui.calendar.CalendarActivity;
import com.ralmelor.bc.ui.pincode.PincodeActivity;
import com.ralmelor.bc.ui.pincode.PincodeStartStopActivity;
import com.ralmelor.bc.ui.post.QRCodeActivity;
import com.ralmelor.bc.ui.qrcode.QRCodeScanner;
import com.ralmelor.stubserver.KioskApi;
import com.ralmelor.stubserver.Store;
import com.ralmelor.widgets.AddAbsenceDialog;

import java.io.InputStream;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The sign-in kiosk: a parent's PIN, the parent's QR code scanned
 * at the kiosk, a staff sign-in, room move and sign-out from the staff drawer and an absence reach
 * the stub server; parent billing opens the page the server names; then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class KioskTest {

	/**
	 * Driver owning the stub server; rebuilt per test and stopped in tearDown.
	 */
	private AppDriver app;
	/**
	 * Kiosk-side view of the same stub server: PINs, staff, sign-in entries, absences and the
	 * survey.
	 */
	private KioskApi kiosk;
	private Store.User center, pat;
	/**
	 * Server id of Emma, parent Pat's child, also linked to the centre account.
	 */
	private long emmaId;

	@Before
	public void setUp() throws Exception {
		app = new AppDriver();
		// The kiosk's sounds and the QR feedback video play silent placeholders.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		// The synchronizer is a static singleton; clearing it stops one left by an earlier test in
		// the same JVM from being reused.
		ReflectionHelpers.setStaticField(BCSynchronizer.class, "s_synchronizer", null);
		kiosk = KioskApi.of(app.server);
		// The kiosk runs on the centre's account (P2 with the in/out module); Pat is a parent of Emma.
		center = app.server.addUser("center@example.com", "secret1", "Sunny Centre");
		center.info.addProperty("sub", "P2");
		center.info.addProperty("inOutModuleFlag", 4);
		pat = app.server.addUser("pat@example.com", "pat-pw", "Pat");
		emmaId = app.server.addKid(pat, "Emma").get("Id").getAsLong();
		// Adds Emma to the centre's kids so the kiosk account can sign her in.
		center.kids.add(emmaId);
		kiosk.setPin(pat, "4321");
	}

	@After
	public void tearDown() {
		app.stop();
	}

	/**
	 * Makes the centre the signed-in account without the login screen; the Gson JSON is converted
	 * through its string form into the org.json object BCUser takes.
	 */
	private void signInAsCenter() throws Exception {
		BCPreferences.getSharedPreferences(ApplicationProvider.getApplicationContext());
		BCPreferences.initPreferences(ApplicationProvider.getApplicationContext());
		BCPreferences.setUserName("center@example.com", "secret1");
		// The kiosk asks no signature here (a setting of the centre).
		BCPreferences.setBooleanSettings(BCPreferences.PREFS_PINCODE, false);
		BCUser.setAndSaveActiveUser(new JSONObject(app.server.store().userJson(center, center, true).toString()));
	}

	/**
	 * Only types the PIN, with no submit click; the tests expect the screen to act on the typed
	 * text alone, as wrongPinShowsTheServerError shows.
	 */
	private PincodeActivity typePin(String pin) throws Exception {
		signInAsCenter();
		PincodeActivity screen = Robolectric.buildActivity(PincodeActivity.class).setup().get();
		((EditText) screen.findViewById(R.id.currentPincode)).setText(pin);
		return screen;
	}

	// --- jobs

	@Test
	public void parentPinSignsChildInAndServerRecordsIt() throws Exception {
		PincodeActivity screen = typePin("4321");

		// The PIN lookup is asynchronous, so the test waits until a start-for-result is queued.
		assertTrue(AppDriver.waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null));
		Intent next = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(PincodeStartStopActivity.class.getName(), next.getComponent().getClassName());
		// The sign-in list is built from the exact intent the PIN screen sent.
		PincodeStartStopActivity list = Robolectric.buildActivity(PincodeStartStopActivity.class, next).setup().get();
		// Sending before synchronization ends could race with the list's data, so the test waits
		// for the synchronizer to go idle.
		assertTrue(AppDriver.waitFor(() -> !BCSynchronizer.getSynchronizer().isSynchronizing()));
		list.findViewById(R.id.sendButton).performClick();

		assertTrue(AppDriver.waitFor(() -> kiosk.isSignedIn(emmaId)));
		// The newest entry must name Pat as the person who signed Emma in.
		JsonObject entry = kiosk.entries.get(kiosk.entries.size() - 1);
		assertEquals(pat.id, entry.get("by").getAsLong());
		assertTrue(list.isFinishing());
	}

	@Test
	public void kioskSurveyIsPostedWithTheDayAndTimeOfTheSignIn() throws Exception {
		// A one-question survey; the staff PIN then leads to a survey dialog after sending.
		kiosk.survey = JsonParser.parseString("{id: 7, questions: [{id: 3, title: 'Fever?', type: 0}]}").getAsJsonObject();
		kiosk.addStaff("Sue", "1111", 0);
		PincodeActivity screen = typePin("1111");
		assertTrue(AppDriver.waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null));
		Intent next = shadowOf(screen).getNextStartedActivityForResult().intent;
		PincodeStartStopActivity list = Robolectric.buildActivity(PincodeStartStopActivity.class, next).setup().get();
		list.findViewById(R.id.sendButton).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.OkButton).performClick();

		// One entry for the sign-in and one for the survey answers.
		assertTrue(AppDriver.waitFor(() -> kiosk.entries.size() == 2));
		JsonObject survey = kiosk.entries.stream().filter(e -> e.has("survey")).findFirst().get();
		JsonObject signIn = kiosk.entries.stream().filter(e -> !e.has("survey")).findFirst().get();
		// The survey must carry the same day and time fields as the sign-in it belongs to.
		assertEquals(signIn.get("pdt"), survey.get("pdt"));
		assertEquals(signIn.get("ptm"), survey.get("ptm"));
	}

	@Test
	public void wrongPinShowsTheServerError() throws Exception {
		PincodeActivity screen = typePin("9999");

		TextView info = screen.findViewById(R.id.infoText);
		assertTrue(AppDriver.waitFor(() -> "Invalid pin code".contentEquals(info.getText())));
		assertEquals(null, shadowOf(screen).peekNextStartedActivityForResult());
		// A rejected PIN also clears the field for the next try.
		assertEquals("", ((EditText) screen.findViewById(R.id.currentPincode)).getText().toString());
	}

	/** Signs Pat in; the centre (P2, QR sign-in on, with these QR settings) is among Emma's parents. */
	private void signInAsPatWithTheCentre(JsonObject jsp) throws Exception {
		// Overwrites Emma's "Parents" on the server with this one centre entry; a null jsp is
		// stored by Gson as JSON null.
		JsonObject centre = new JsonObject();
		centre.addProperty("Id", center.id);
		centre.addProperty("Name", "Sunny Centre");
		centre.addProperty("sub", "P2");
		centre.addProperty("qrcode", true);
		centre.add("jsp", jsp);
		JsonArray parents = new JsonArray();
		parents.add(centre);
		app.server.store().kids.get(emmaId).add("Parents", parents);
		BCPreferences.getSharedPreferences(ApplicationProvider.getApplicationContext());
		BCPreferences.setUserName("pat@example.com", "pat-pw");
		BCUser.setAndSaveActiveUser(new JSONObject(app.server.store().userJson(pat, pat, true).toString()));
	}

	@Test
	public void scannedQrCodeSignsChildIn() throws Exception {
		// Pat's phone shows her sign-in code.
		signInAsPatWithTheCentre(null);
		QRCodeActivity phone = Robolectric.buildActivity(QRCodeActivity.class).setup().get();
		// Takes the bitmap the phone screen renders as Pat's code; it is fed to the kiosk below,
		// so the test covers both encoding and decoding.
		Bitmap code = ((BitmapDrawable) ((ImageView) phone.findViewById(R.id.qrcode)).getDrawable()).getBitmap();

		// The kiosk's camera frame holding that code goes through its barcode detector, whose
		// result callback posts the decoded value.
		center.info.addProperty("qrcode", true);
		signInAsCenter();
		PincodeActivity screen = Robolectric.buildActivity(PincodeActivity.class).setup().get();
		// Both the image constructor and the screen's scanBarcodes method are reached by
		// reflection, bypassing the camera.
		FirebaseVisionImage frame = ReflectionHelpers.callConstructor(FirebaseVisionImage.class, ClassParameter.from(Bitmap.class, code));
		ReflectionHelpers.callInstanceMethod(screen, "scanBarcodes", ClassParameter.from(FirebaseVisionImage.class, frame));

		assertTrue(AppDriver.waitFor(() -> kiosk.isSignedIn(emmaId)));
		assertEquals(pat.id, kiosk.entries.get(0).get("by").getAsLong());
		// "roomIn" is the centre's id because the kiosk runs on the centre account.
		assertEquals(center.id, kiosk.entries.get(0).get("roomIn").getAsLong());
	}

	@Test
	public void centreAskingASignatureWithoutASurveyGetsItBeforeTheCode() throws Exception {
		JsonObject jsp = new JsonObject();
		jsp.addProperty("qrcode", true);
		jsp.addProperty("qrcodesig", true);
		signInAsPatWithTheCentre(jsp);
		// Only building the screen is needed: the signature dialog must show before any code is
		// displayed.
		Robolectric.buildActivity(QRCodeActivity.class).setup();

		Dialog signature = ShadowDialog.getLatestDialog();
		assertTrue(signature != null && signature.isShowing() && signature.findViewById(R.id.SignatureView) != null);
	}

	@Test
	public void parentScansTheCentresCodeFromTheHomeWithoutKidToSignTheChildIn() throws Exception {
		// This centre has parents scan its code, gives them a message on signing in and allows no
		// manual sign-in.
		JsonObject jsp = new JsonObject();
		// Settings read by the qrcode-package QRCodeActivity, a different class from the
		// post-package one imported above.
		jsp.addProperty("qrcodeMode", 1);
		jsp.addProperty("manualSigninDisable", true);
		jsp.addProperty("signInMessage", "Please sign the register");
		signInAsPatWithTheCentre(jsp);
		// Android starts ML Kit (the scanner's barcode reader) with the app; Robolectric does not.
		Robolectric.setupContentProvider(MlKitInitProvider.class);
		HomeWithoutKidActivity home = Robolectric.buildActivity(HomeWithoutKidActivity.class).setup().get();
		home.findViewById(R.id.startStopButton).performClick();
		// The start button opens the scanner screen, named in full because two QRCodeActivity
		// classes exist.
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(com.ralmelor.bc.ui.qrcode.QRCodeActivity.class.getName(), next.getComponent().getClassName());

		com.ralmelor.bc.ui.qrcode.QRCodeActivity phone = Robolectric.buildActivity(com.ralmelor.bc.ui.qrcode.QRCodeActivity.class, next).setup().get();
		assertEquals(View.VISIBLE, phone.findViewById(R.id.cameraPreview).getVisibility());
		// In this mode the phone shows the camera preview, not its own code.
		assertEquals(View.GONE, phone.findViewById(R.id.qrcode).getVisibility());
		// Manual sign-in is disabled, so the extra button gets no click listener.
		assertFalse(phone.findViewById(R.id.ButtonExtra).hasOnClickListeners());
		// Several dialogs may be showing, so the message dialog is found by its text, not taken as
		// the latest.
		AlertDialog message = (AlertDialog) ShadowDialog.getShownDialogs().stream()
				.filter(d -> d instanceof AlertDialog && "Please sign the register".equals(String.valueOf(shadowOf((AlertDialog) d).getMessage())))
				.findFirst().get();
		message.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		QRCodeScanner scanner = ReflectionHelpers.getField(phone, "qrcodeScanner");
		// Calls the scanner's callback directly with a decoded value instead of a camera frame.
		scanner.barcodeScanned("sunny-centre");
		// The scan's feedback plays the app's waiting video.
		VideoView video = ShadowDialog.getLatestDialog().findViewById(R.id.videoView);
		// Checks that the video's URI resolves to readable content, at least one byte.
		try (InputStream in = phone.getContentResolver().openInputStream(Uri.parse(shadowOf(video).getVideoURIString()))) {
			assertTrue(in.read() >= 0);
		}

		assertTrue(AppDriver.waitFor(() -> kiosk.isSignedIn(emmaId)));
		assertEquals(pat.id, kiosk.entries.get(0).get("by").getAsLong());
		assertEquals(center.id, kiosk.entries.get(0).get("roomIn").getAsLong());
	}

	@Test
	public void parentBillingOpensThePageTheServerNames() throws Exception {
		// An active billing status makes the parent-billing menu item available to Pat.
		pat.info.addProperty("StaxStatus", "active");
		BCPreferences.getSharedPreferences(ApplicationProvider.getApplicationContext());
		BCPreferences.setUserName("pat@example.com", "pat-pw");
		BCUser.setAndSaveActiveUser(new JSONObject(app.server.store().userJson(pat, pat, true).toString()));
		CalendarActivity screen = Robolectric.buildActivity(CalendarActivity.class).setup().get();

		// Uses the activity's own overload taking a menu item id.
		screen.onOptionsItemSelected(R.id.menuParentBilling);

		assertTrue(AppDriver.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null));
		Intent page = shadowOf(screen).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
		// The page is built from the server's base URL plus "parentbilling".
		assertEquals(app.server.baseUrl() + "parentbilling", page.getDataString());
	}

	@Test
	public void absenceForDateRangeReachesServer() throws Exception {
		signInAsCenter();
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		// A one-element array, because the callback lambda can only change an effectively final
		// variable.
		boolean[] returned = {false};
		// 77 is passed as the childcare id and checked back as "ccId" on the posted absence.
		AddAbsenceDialog dialog = new AddAbsenceDialog(host, 77, emmaId, () -> returned[0] = true);
		dialog.show();
		dialog.findViewById(R.id.ButtonStartDate).performClick();
		pickDate(2026, 2, 9);
		dialog.findViewById(R.id.ButtonEndDate).performClick();
		pickDate(2026, 2, 13);
		((EditText) dialog.findViewById(R.id.AbsenceDesc)).setText("Flu");
		dialog.findViewById(R.id.Ok).performClick();

		assertTrue(AppDriver.waitFor(() -> returned[0]));
		JsonObject absence = kiosk.absences.get(0);
		// DatePicker months start at 0, so pickDate(2026, 2, 9) is the third month and posts as
		// 260309.
		assertEquals("260309", absence.get("start").getAsString());
		assertEquals("260313", absence.get("end").getAsString());
		assertEquals("Flu", absence.get("notes").getAsString());
		assertEquals(77, absence.get("ccId").getAsLong());
		// The client also adds a schedule under childcare 77 for Emma.
		assertTrue(BCUser.getActiveUser().getKid(emmaId).schedules.containsKey(77L));
	}

	/**
	 * Sets and confirms the date on the top date picker, then idles the looper so its callback
	 * updates the absence dialog before the next click.
	 */
	private static void pickDate(int year, int month, int day) {
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(year, month, day);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppDriver.idle();
	}

	@Test
	public void staffDrawerSignsStaffInMovesThemAndSignsThemOut() throws Exception {
		// A room account of the centre's childcare 88 (rooms Bees and Ants) with Sue on its staff.
		KioskApi.Staff sue = kiosk.addStaff("Sue", "1111", 88);
		Store.User bees = app.server.addUser("bees@example.com", "bees-pw", "Bees");
		// Ants gets an id only, with no account; it exists just as a room in the "ccl" list.
		long ants = app.server.store().newId();
		bees.info.add("ccl", JsonParser.parseString("[{ccId: 88, Name: 'Sunny', Rooms: [{Id: " + bees.id
				+ ", ccId: 88, Name: 'Bees'}, {Id: " + ants + ", ccId: 88, Name: 'Ants'}]}]"));
		bees.info.add("ccr", JsonParser.parseString("{Id: " + bees.id + ", ccId: 88, Name: 'Bees', Staff: [{Id: "
				+ sue.id + ", name: 'Sue', rooms: '*'}]}"));
		BCPreferences.getSharedPreferences(ApplicationProvider.getApplicationContext());
		BCPreferences.setUserName("bees@example.com", "bees-pw");
		BCUser.setAndSaveActiveUser(new JSONObject(app.server.store().userJson(bees, bees, true).toString()));
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

		// Sign-in: the staff button, Sue in the drawer, then Yes.
		home.findViewById(R.id.actionBarTeacher).performClick();
		ListView staff = home.findViewById(R.id.list_staff_view);
		// Opens Sue's entry in the staff drawer; the Yes dialog that follows signs her in.
		staff.performItemClick(null, 0, 0);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Waits for both the server status and the client's copy, so later drawer actions see Sue
		// as signed in.
		assertTrue(AppDriver.waitFor(() -> sue.lastStatus != null && BCUser.getActiveUser().roomInfo.staff.get(0).getLastStatus() != null));
		// The tests expect category 101 after a staff sign-in, 106 after a room move and 102 after
		// a sign-out.
		assertEquals(101, sue.lastStatus.get("Cat").getAsInt());
		assertEquals(bees.id, sue.lastStatus.get("uid_in").getAsLong());

		// Room move: Sue again, Change classroom, Ants on the wheel, OK.
		staff.performItemClick(null, 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.ButtonChangeClassroom).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		((WheelView) picker.findViewById(R.id.wheelRoom)).setCurrentItem(1);
		picker.findViewById(R.id.OkButton).performClick();
		assertTrue(AppDriver.waitFor(() -> BCUser.getActiveUser().roomInfo.staff.get(0).getLastStatus().category == 106));
		assertEquals(ants, sue.lastStatus.get("uid_in").getAsLong());
		// A move records both rooms: in to Ants, out of Bees.
		assertEquals(bees.id, sue.lastStatus.get("uid_out").getAsLong());

		// Sign-out: Sue again, Sign out; she leaves the room she moved to.
		staff.performItemClick(null, 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.ButtonSignOut).performClick();
		assertTrue(AppDriver.waitFor(() -> sue.lastStatus.get("Cat").getAsInt() == 102));
		// Sign-out leaves the room of the last move, not the room signed into first.
		assertEquals(ants, sue.lastStatus.get("uid_out").getAsLong());
	}

	// --- rules

	@Test
	public void pinRules() throws Exception {
		// A staff PIN opens the staff sign-in; posting it records a staff sign-in.
		KioskApi.Staff sue = kiosk.addStaff("Sue", "1111", 0);
		PincodeActivity screen = typePin("1111");
		assertTrue(AppDriver.waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null));
		Intent next = shadowOf(screen).getNextStartedActivityForResult().intent;
		PincodeStartStopActivity list = Robolectric.buildActivity(PincodeStartStopActivity.class, next).setup().get();
		list.findViewById(R.id.sendButton).performClick();
		assertTrue(AppDriver.waitFor(() -> sue.lastStatus != null));
		assertEquals(101, sue.lastStatus.get("Cat").getAsInt());

		// A second scan of the same code is ignored until the screen resets it.
		screen.barcodeScanned(pat.id + ":" + emmaId + ":0:");
		assertTrue(AppDriver.waitFor(() -> kiosk.isSignedIn(emmaId)));
		int count = kiosk.entries.size();
		screen.barcodeScanned(pat.id + ":" + emmaId + ":0:");
		// Idles and sleeps about 300 ms in total so a wrongly accepted second scan would have time
		// to post before the count is compared.
		for (int i = 0; i < 30; i++) {
			AppDriver.idle();
			Thread.sleep(10);
		}
		assertEquals(count, kiosk.entries.size());
		assertTrue(kiosk.isSignedIn(emmaId));
	}
}
