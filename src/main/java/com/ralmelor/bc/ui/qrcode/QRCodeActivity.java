/*
 * Builds the parent or staff sign-in/sign-out screen. Depending on qrcodeMode, it either draws a
 * QR code encoding the chosen kids and rooms or runs a camera scanner that is handed the same
 * data. onCreate picks the kids, a room per kid and one direction (in or out), then runs a chain
 * of optional steps. The chain is survey dialog, then sign-in message, then signature dialog, then
 * signature upload. Each finished step calls resetQRCode so the code or scanner always reflects
 * the current surveyResult, signatureFileId and selectedRoomByKid. State is saved across rotation
 * so finished steps are not asked for again.
 */
package com.ralmelor.bc.ui.qrcode;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.ralmelor.bc.BCApplication;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.core.BCChildCare;
import com.ralmelor.bc.core.BCChildCareRoomInfo;
import com.ralmelor.bc.core.BCChildCareStaff;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.BCActivity;
import com.ralmelor.bc.ui.HomeActivity;
import com.ralmelor.bc.ui.login.LoginActivity;
import com.ralmelor.bc.ui.post.ParentSurveyDialog;
import com.ralmelor.bc.ui.post.PostDropoffLayout;
import com.ralmelor.bc.ui.post.SignatureDialog;
import com.ralmelor.bc.ui.post.adapter.QRCodeKidAdapter;
import com.ralmelor.bc.ui.post.adapter.QRCodeKidsActivity;
import com.ralmelor.bc.ui.slide.ListStaffAdapter;
import com.ralmelor.bc.ui.slide.StaffItem;
import com.ralmelor.bc.utils.BCConnect;
import com.ralmelor.bc.utils.BCConnectAsynchResult;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.widgets.SignatureDialogListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QRCodeActivity extends QRCodeKidsActivity implements View.OnClickListener {

	/**
	 * Kids offered on this screen, keyed by kidId; the Next button later removes those left
	 * unselected.
	 */
	public HashMap<Long, BCKid> kidList;

	/**
	 * Shown once before the signature step when signing in; askSignature clears it after the alert
	 * is dismissed.
	 */
	public String signInMessage;

	ImageView qrcodeImage;
	SurfaceView scannerView;
	ListView listKidsview;
	QRCodeScanner qrcodeScanner;
	ParentSurveyDialog surveyDialog;
	SignatureDialog signatureDialog;
	/**
	 * True while the signature dialog is open; saved so the dialog can be rebuilt with its drawing
	 * after a rotation.
	 */
	boolean isSignatureDialogShow;
	
	/**
	 * Zero means the screen works for the active parent; otherwise the staff member whose QR code
	 * is produced.
	 */
	long forStaffId;
	boolean showQRCodeScanner;
	/**
	 * -1 until a kid is seen, -2 when the kids need different directions, otherwise 1 for sign-in
	 * and 0 for sign-out.
	 */
	int isSignIn = -1; 
	/**
	 * Id returned by the PhotoTmpSave upload; zero while no signature has been stored.
	 */
	long signatureFileId; 
	Map<String, String> surveyResult;
	boolean askForSignature;
	boolean allowManual = true;
	
	public JSONObject survey;

	/**
	 * Returns the first enabled parent record of the kid whose sub is "P2", or null when none
	 * exists.
	 */
	BCUser getP2UserForKid(BCKid kid) {
		for (BCUser user : kid.parents) {
			if (!user.isDisabled() && user.getSub() != null && user.getSub().equals("P2"))
				return user;
		}
		return null;
	}

	/**
	 * True as soon as any enabled parent record of any kid, own or other, has manualSigninDisable
	 * set; a single such record hides the manual entry button.
	 */
	public static boolean disableManualSignin() {
		BCUser user = BCUser.getActiveUser();
		for (BCKid kid : user.kids)
			for (BCUser parent : kid.parents)
				if (!parent.isDisabled() && parent.manualSigninDisable)
					return true;
		
		if (user.otherKids != null)
			for (BCKid kid : user.otherKids)
				for (BCUser parent : kid.parents)
					if (!parent.isDisabled() && parent.manualSigninDisable)
						return true;
		
		return false;
	}

	/**
	 * For staff, the mode comes from the childcare (falling back to the room's childcare) and is 0
	 * without one. For parents, the first non-zero mode of an enabled parent record wins, scanning
	 * user.kids before user.otherKids. Non-zero means the device scans instead of displaying a
	 * code.
	 */
	public static int qrcodeMode(long forStaffId) {
		BCUser user = BCUser.getActiveUser();
		
		if (forStaffId != 0) {
			BCChildCare cc = user.getChildCare();
			if (cc == null && user.roomInfo != null) {
				cc = user.getChildCare(user.roomInfo.ccId);
			}
			return cc == null ? 0 : cc.qrcodeMode;
		}
		
		for (BCKid kid : user.kids)
			for (BCUser parent : kid.parents)
				if (!parent.isDisabled() && parent.qrcodeMode != 0)
					return parent.qrcodeMode;
		
		if (user.otherKids != null)
			for (BCKid kid : user.otherKids)
				for (BCUser parent : kid.parents)
					if (!parent.isDisabled() && parent.qrcodeMode != 0)
						return parent.qrcodeMode;
		
		return 0;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();
		// Without extras the screen is in parent mode with manual entry allowed.
		allowManual = bundle == null? true : bundle.getBoolean("manualEntryAvailable", true);
		forStaffId = bundle == null? 0 : bundle.getLong("staffId", 0);
		
		showQRCodeScanner = qrcodeMode(forStaffId) != 0;
		
		setContentView(R.layout.qrcode_layout);
		
		((TextView)findViewById(R.id.toolBarName)).setText(BCStatus.getCategoryLabel(BCStatus.SCSTATUS_STARTSTOP));
		
		qrcodeImage = (ImageView) this.findViewById(R.id.qrcode);
		listKidsview = (ListView)this.findViewById(R.id.ListView);
		scannerView = (SurfaceView) this.findViewById(R.id.cameraPreview);
		qrcodeImage.setVisibility(showQRCodeScanner? View.GONE : View.VISIBLE);
		scannerView.setVisibility(showQRCodeScanner? View.VISIBLE : View.GONE);
		if (showQRCodeScanner) {
			((TextView) findViewById(R.id.qrcode_title)).setText(R.string.QRCod_desc_parent);			
			DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
			// Square preview 120dp narrower than the screen, for example 1080px at density 3 gives
			// 1080 - 360 = 720px per side.
			int w = (int)(displaymetrics.widthPixels - 120 * displaymetrics.density);
			ViewGroup.LayoutParams layoutParams = scannerView.getLayoutParams();
			layoutParams.height = w;
			layoutParams.width = w;
			scannerView.setLayoutParams(layoutParams);
			// The scanner calls this runnable to close the screen.
			qrcodeScanner = new QRCodeScanner(this, scannerView, new Runnable() {
				@Override
				public void run() {
					QRCodeActivity.this.finish();
				}
			});
		}
		((TextView) findViewById(R.id.qrcode_title)).setText(showQRCodeScanner?  R.string.QRCode_desc_parent : R.string.QRCod_desc_parent);
		
		// set header color
		findViewById(R.id.MainToolbar).setBackgroundColor(BCPreferences.getHeaderBackgroundColor(null));
		
		BCUser user = BCUser.getActiveUser();
		
		kidList = new HashMap<>();
		
		roomListByKid = null;
		selectedRoomByKid = new HashMap<Long, Long>();
		
		if (forStaffId == 0) {
			BCChildCare currentCC = HomeActivity.classroomSelectedCCid > 0? user.getChildCare(HomeActivity.classroomSelectedCCid) : user.getChildCare();
			// Kids with rooms in the current childcare get their best room, or their first room
			// when none is best. A kid without rooms falls back to its P2 parent record as a
			// pseudo-classroom, but only while no kid with rooms has been seen yet. The sign of
			// each stored id records the kid's own direction: positive for sign-in, negative for
			// sign-out.
			for (BCKid kid : user.getAllKidForPickup()) {
				List<BCUser> roomsForKid = kid.getRooms(currentCC == null? 0 : currentCC.ccId);
				if (roomsForKid != null && roomsForKid.size() > 0) {
					if (roomListByKid == null)
						roomListByKid = new HashMap<Long, List<BCUser>>();
					
					kidList.put(kid.kidId, kid);
					roomListByKid.put(kid.kidId, roomsForKid);
					long classroom = kid.calcBestRoomForSignIn(currentCC == null? 0 : currentCC.ccId);
					if (classroom == 0)
						classroom = roomsForKid.get(0).userId;
					int value = kid.isDropOff() ? 0 : 1;
					if (isSignIn == -1)
						isSignIn = value;
					else if (isSignIn != value)
						isSignIn = -2;
					
					selectedRoomByKid.put(kid.kidId, value > 0?classroom : -classroom);
				} else if (roomListByKid == null) {
					// Kids with neither rooms nor a P2 record are not offered at all.
					BCUser parent = getP2UserForKid(kid);
					if (parent == null)
						continue;
					int value = kid.isDropOff() ? 0 : 1;
					if (isSignIn == -1)
						isSignIn = value;
					else if (isSignIn != value)
						isSignIn = -2;
					kidList.put(kid.kidId, kid);
					selectedRoomByKid.put(kid.kidId, value > 0?parent.userId : -parent.userId);			
				}
			}
			// With no kids or mixed directions, the direction comes from the current time stamp
			// being below 800.
			if (isSignIn < 0)
				isSignIn = BCDateUtils.getTimeTimeStampFromDate(new java.util.Date()) < 800 ? 1 : 0;
			
			// Re-signs every entry so that positive now means "selected for the chosen direction".
			// For example, with isSignIn 0, a dropped-off kid stored as -55 becomes 55, and a kid
			// stored as 77 becomes -77.
			for (Long kidId : kidList.keySet()) { 
				Long selectedRoom = selectedRoomByKid.get(kidId);
				int signIn = selectedRoom.longValue() > 0 ? 1 : 0;
				if ((isSignIn != signIn && selectedRoom.longValue() > 0) || (isSignIn == signIn && selectedRoom.longValue() < 0)) {
					selectedRoomByKid.put(kidId, selectedRoom * -1);
				}
			}
			
			// Nothing usable was found, so the error dialog closes the screen and the rest of
			// setup is skipped.
			if (selectedRoomByKid.size() == 0) {
				BCUtils.showError(this, R.string.qrCodeNoClassroomForSignIn, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});
				return;
			}
		}
		
		if (allowManual && !disableManualSignin()) {
			Button bt = (Button) this.findViewById(R.id.ButtonExtra);
			bt.setText(R.string.QRCode_manualEntry);
			bt.setOnClickListener(this);
			bt.setVisibility(View.VISIBLE);
		}
		
		BCUtils.safeSetOnClickListener(R.id.ButtonCancel, this, this);
		
		// With several kids, the user first picks who is included; the code or scanner and the
		// dialogs only appear after Next is pressed.
		if (forStaffId == 0 && kidList.size() > 1) {
			qrcodeImage.setVisibility(View.GONE);
			scannerView.setVisibility(View.GONE);
			((TextView) findViewById(R.id.qrcode_title)).setText(R.string.QRCode_selectChild);
			Button bt = (Button) this.findViewById(R.id.ButtonNext);
			bt.setVisibility(View.VISIBLE);
			bt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					qrcodeImage.setVisibility(showQRCodeScanner? View.GONE : View.VISIBLE);
					scannerView.setVisibility(showQRCodeScanner? View.VISIBLE : View.GONE);
					findViewById(R.id.ButtonNext).setVisibility(View.GONE);
					// Unselected kids leave kidList, so the survey and survey result only cover
					// the chosen kids; their negative entries stay in selectedRoomByKid and are
					// skipped when encoding.
					Iterator<Long> it = kidList.keySet().iterator();
					while (it.hasNext()) {
						Long kidId = it.next();
						long room = selectedRoomByKid.get(kidId);
						if (room < 0)
							it.remove();
					}
					showKidList();
					showSurveyOrSignatureDialogIfNeeded();
				}
			});
			
		} else {
			// Restores finished steps so showSurveyOrSignatureDialogIfNeeded does not ask for them
			// again.
			if (savedInstanceState != null) {
				surveyResult = (Map<String, String>) savedInstanceState.getSerializable("surveyResult");
				signatureFileId = savedInstanceState.getLong("signatureFileId");
				isSignatureDialogShow = savedInstanceState.getBoolean("isSignatureDialogShow");
			}
			this.showSurveyOrSignatureDialogIfNeeded();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// The screen stays on while the code is shown or scanned; onPause clears the flag and
		// stops the camera.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.showKidList();
		this.resetQRCode();
	}

	@Override
	public void onPause() {
		super.onPause();
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		if (qrcodeScanner != null) 
			qrcodeScanner.stopCameraPreview();
	}

	@Override
	public void onSaveInstanceState(Bundle bundle) {
        
		// The open signature dialog is dismissed and its drawing is stored as compressed bytes, so
		// onRestoreInstanceState can rebuild the dialog with the same strokes.
		if (isSignatureDialogShow && signatureDialog != null) {
			Bitmap signatureImg = signatureDialog.getSignature();
			signatureDialog.dismiss();
			signatureDialog = null;
			byte[] imgData = null;
			if (signatureImg != null)
				imgData = BCUtils.compress(signatureImg, 200, 1);
			if (imgData != null)
				bundle.putByteArray("signatureImageData", imgData);
		}
        if (bundle != null) {
 			bundle.putBoolean("isSignatureDialogShow", isSignatureDialogShow);
 			bundle.putLong("signatureFileId", signatureFileId);
 			if (surveyResult != null) bundle.putSerializable("surveyResult", new HashMap<String, String>(surveyResult));
        }
        super.onSaveInstanceState(bundle);
	}

	@Override
	public void onRestoreInstanceState(Bundle inState) {
	    super.onRestoreInstanceState(inState);
		// The flag is cleared before askSignature, which sets it again when it reopens the dialog.
		isSignatureDialogShow = inState.getBoolean("isSignatureDialogShow");
		signatureFileId = inState.getLong("signatureFileId");
		byte[] imgData = inState.getByteArray("signatureImageData");
		// Reopens the dialog that was showing, blank when nothing was drawn.
		if (isSignatureDialogShow) {
			isSignatureDialogShow = false;
			askSignature(imgData == null ? null : BitmapFactory.decodeByteArray(imgData, 0, imgData.length));
		}
	}

	public void showSurveyOrSignatureDialogIfNeeded() {
		if (forStaffId == 0) {
			// Takes the survey, signature requirement and message from the parent record whose
			// ccId matches the childcare of the kid's selected room. When several kids are listed,
			// the last kid processed sets these fields.
			for (BCKid kid : kidList.values()) {
				List<BCUser> rooms = kid.getRooms(0);
				if (rooms != null && rooms.size() > 0) {
					long selectedRoom = selectedRoomByKid.get(kid.kidId);
					if (selectedRoom < 0)
						selectedRoom = -selectedRoom;
					long ccId = -1;
					for (BCUser user : rooms) {
						if (user.userId == selectedRoom) {
							ccId = user.roomccid;
							break;
						}
					}
					for (BCUser user : kid.parents) {
						if (user.ccId == ccId) {
							survey = user.survey;
							askForSignature = user.isSigWithQRCode();
							signInMessage = user.signInMessage;
							break;
						}
					}
				} else if (roomListByKid == null) { // there is no room so pick P2 as special "classroom"
					// A kid that was given its P2 parent record instead of a room reads the
					// settings from that record.
					BCUser parent= getP2UserForKid(kid);
					if (parent != null) {
						survey = parent.survey;
						askForSignature = parent.isSigWithQRCode();
						signInMessage = parent.signInMessage;
					}
				}
			}
		} else {
			// Staff mode uses the childcare survey; askForSignature and signInMessage keep their
			// defaults.
			BCUser user = BCUser.getActiveUser();
			BCChildCare cc = user.getChildCare();
			if (cc == null && user.roomInfo != null)
				cc = user.getChildCare(user.roomInfo.ccId);
			survey = cc == null ? null : cc.survey;
		}
		// Steps already done before a rotation are not asked for again; an answered survey goes on
		// to the signature.
		if (isSignatureDialogShow || signatureFileId != 0) return;
		if (surveyResult != null) {
			askSignature(null);
			return;
		}
		// Without questions the survey is skipped. In parent mode a survey is only asked when
		// signing in.
		final JSONArray questions = survey == null ? null : survey.optJSONArray("questions");
		if (questions == null)
			askSignature(null);
		else if (forStaffId != 0) {
			Map<String, String> parameters = new HashMap<String, String>();
			parameters.put("staff", Long.toString(forStaffId));
			parameters.put("pdt", Long.toString(BCDateUtils.getDayTimeStampFromDate(new Date())));
			// For staff, the server's staffStatus decides: uid_in equal to 0 is treated as sign-in
			// and triggers the survey, anything else goes straight to the signature step.
			BCConnect.asynchCommandRequest(this, R.string.pleaseWait, "StaffInfo", new BCConnectAsynchResult() {

				@Override
				public void onSuccess(JSONObject json) throws JSONException {
					JSONObject staffStatus = json == null ? null : json.optJSONObject("staffStatus");
					if (staffStatus != null && staffStatus.optLong("uid_in") == 0) {
						isSignIn = 1;
						showSurveyDialog(questions);
					}
					else
						askSignature(null);
				}
				
				@Override
				public void onError(String errorString, int error) {
		    		BCUtils.showError(QRCodeActivity.this, errorString);
				}
				
				@Override
				public void redirectToLogin() {
					QRCodeActivity.this.startActivity(new Intent(QRCodeActivity.this, LoginActivity.class));
				}
			}, parameters);
		} else if (isSignIn > 0) 
			this.showSurveyDialog(questions);
		else
			askSignature(null);
	}
	
	public void showSurveyDialog(final JSONArray questions) {
		// perChild equal to 1 makes the dialog ask the questions for each kid in kidList.
		long perKid = survey.optLong("perChild", 0);
		if (qrcodeScanner != null) 
			qrcodeScanner.stopCameraPreview();
		HashMap<Long, BCKid> kidMap = null;
		if (perKid == 1)
			kidMap = this.kidList;
		// Staff get a single placeholder kid keyed 0 that only carries the staff name, so the
		// dialog can label the answers.
		if (forStaffId != 0) {
			BCChildCareRoomInfo room = BCUser.getActiveUser().roomInfo;
			BCChildCareStaff staff = room == null? null : room.getStaff(forStaffId);
			BCKid kid = new BCKid();
			kid.name = staff == null ? "" : staff.name;
			kidMap = new HashMap<Long, BCKid>();
			kidMap.put(new Long(0), kid);
		}
		surveyDialog = new ParentSurveyDialog(QRCodeActivity.this, questions, survey.optString("preventMsg"), kidMap, new ParentSurveyDialog.ParentSurveyDialogListener() {
			@Override
			public void onParentSurveyClose(Map<String, String> surveyResult) {
				// A null result means the survey was abandoned, which closes the whole screen.
				if (surveyResult == null)
					finish();
				else {
					QRCodeActivity.this.surveyResult = surveyResult;
					surveyDialog = null;
					askSignature(null);
					resetQRCode();
				}
			}
		});
		surveyDialog.show();
	}

	public void resetQRCode() {
		// In scanner mode no image is drawn: the scanner receives the signature id, rooms, staff
		// id and server-formatted survey, and the camera restarts only if the preview is visible.
		if (qrcodeScanner != null) {
			qrcodeScanner.signatureIdForParentQRScan = signatureFileId;
			qrcodeScanner.selectedRoomByKid = selectedRoomByKid;
			qrcodeScanner.staffIdQRScan = forStaffId;
			qrcodeScanner.surveyForParentQRScan = surveyResult == null ? null : ParentSurveyDialog.buildSurveyResultForServer(surveyResult, survey, kidList.keySet());
			if (scannerView.getVisibility() == View.VISIBLE)
				qrcodeScanner.startCameraPreview();
			return;
		}
		BCUser user = BCUser.getActiveUser();
		// The payload is colon-separated. For example, signature 9, user 3, kid 12 in room 40
		// gives "*9:3:12:40:". Entries with a missing or non-positive room are left out.
		String data = signatureFileId == 0 ? "" : "*" + signatureFileId + ":";
		if (forStaffId == 0) { 
			data += user.userId + ":";
			for (Long kidId : selectedRoomByKid.keySet()) {
				Long roomId = selectedRoomByKid.get(kidId);
				if (roomId == null || roomId <= 0) 
					continue;
				data += kidId.toString() + ":" + roomId.toString() + ":";
			}
		} else
			data += "-" + Long.toString(forStaffId) + ":" + Long.toString(forStaffId) + ":" + Long.toString(user.userId) + ":";
		// Survey answers follow a "***" separator.
		if (surveyResult != null)
			data += "***" + ParentSurveyDialog.buildSurveyResultForServer(surveyResult, survey, kidList.keySet());
		
		try {
			// The image is nearly screen-wide. Failures are only logged and leave the previous
			// image in place.
			int w = getResources().getDisplayMetrics().widthPixels - 20;
			Bitmap bitMap = createQRCodeImage(data, w, w);
			qrcodeImage.setImageBitmap(bitMap);
		} catch (Exception ex) {
			BCUtils.log(Level.SEVERE, "cannot generate qrcode", ex);
		}
	}
	
	public static Bitmap createQRCodeImage(String data, int w, int h) throws WriterException, NullPointerException {
		BitMatrix bitMatrix = null;
		try {
			bitMatrix = (new MultiFormatWriter()).encode(data, BarcodeFormat.QR_CODE, w, h, null);
		} catch(IllegalArgumentException iae) { 
			return null;
		}
		int width = bitMatrix.getWidth();
		int height = bitMatrix.getHeight();
		int[] pixels = new int[width*height];
		for (int y = 0; y < height; y++) {
			int offset = y*width;
			for (int x = 0; x < width; x++) {
				// Each module becomes one opaque black or white pixel in a row-major array.
				pixels[offset + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
		bitmap.setPixels(pixels, 0, w, 0, 0, width, height);
		return bitmap;
	}

	public void showKidList() {
		listKidsview = (ListView) this.findViewById(R.id.ListView);
		if (forStaffId != 0) {
    		ArrayList<StaffItem> listChild = new ArrayList<StaffItem>();
    		BCChildCareRoomInfo room = BCUser.getActiveUser().roomInfo;
    		BCChildCareStaff staff = room == null? null : room.getStaff(forStaffId);
    		if (staff != null) {
    			StaffItem item = new StaffItem(staff);
    			item.setSelected(true);
    			listChild.add(item);
    		}
    		listKidsview.setAdapter(new ListStaffAdapter(this, listChild));
		} else {
			// Tapping a kid toggles its selection by flipping the sign of its room id.
			final QRCodeKidAdapter adapter = new QRCodeKidAdapter(this, new ArrayList<BCKid>(kidList.values()));
			listKidsview.setAdapter(adapter);
			listKidsview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parentView, View itemView, int pos, long id) {
					QRCodeKidAdapter adapter = (QRCodeKidAdapter)parentView.getAdapter();
					BCKid kid = adapter.getItem(pos);
					long currentValue = selectedRoomByKid.get(kid.kidId);
					// A selected kid can only be deselected if another kid stays selected, so at
					// least one kid is always encoded.
					boolean hasOther = false;
					if (currentValue > 0) {
						for (Long currKid : selectedRoomByKid.keySet()) {
							if (currKid == kid.kidId)
								continue;
							if (selectedRoomByKid.get(currKid) > 0) {
								hasOther = true;
								break;
							}
						}
					}
					// Selecting a kid adopts that kid's direction and deselects other selected
					// kids that need the opposite direction.
					if (currentValue < 0) { 
						int newValue = kid.isDropOff() ? 0 : 1;
						isSignIn = newValue;
						for (BCKid kid2 : kidList.values()) {
							if (kid2.kidId == kid.kidId)
								continue;
							long value2 = selectedRoomByKid.get(kid2.kidId);
							int newValue2 = kid2.isDropOff() ? 0 : 1;
							if (value2 > 0 && newValue2 != newValue) { // different p2
								selectedRoomByKid.put(kid2.kidId, -value2);									
							}
						}
					}
					if (hasOther || currentValue < 0) {
						selectedRoomByKid.put(kid.kidId, -currentValue);
						adapter.notifyDataSetChanged();
						resetQRCode();
					}
				}
			});
		}
	}
	
	public void changeClassroom(BCKid kid, BCUser newRoom) {
		// The new room id is stored positive, which also marks the kid as selected.
		selectedRoomByKid.put(kid.kidId, newRoom.userId);
		((QRCodeKidAdapter)listKidsview.getAdapter()).notifyDataSetChanged();
		resetQRCode();
	}
	
	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.ButtonCancel)
			finish();
		else if (view.getId() == R.id.ButtonExtra) {
			Context ctx = BCApplication.getContext();
			Intent intent = new Intent(ctx, PostDropoffLayout.class);	
			if (surveyResult != null) {
				// Survey answers are flattened into alternating key and value entries for the
				// manual entry screen.
				String[] array = new String[surveyResult.size() * 2];
				int index = 0;
				for (String key : surveyResult.keySet()) {
					array[index++] = key;
					array[index++] = surveyResult.get(key);
				}
				intent.putExtra("surveyResult", array);
			}
			// The activity is started from the application context, which needs a new task flag.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			ctx.startActivity(intent);
			this.finish();
		}
	}
	
	private void askSignature(Bitmap preloadSignature) {
		// The sign-in message is shown first. Its dialog clears the message and calls back here,
		// so it appears only once before the signature.
		if (isSignIn > 0 && signInMessage != null && signInMessage.trim().length() > 0) {
			BCUtils.showAlert(this, signInMessage, null, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					signInMessage = null;
					askSignature(preloadSignature);
				}
			});
			return;
		}

		// Without a required signature the chain ends by refreshing the QR code.
		if (!askForSignature) {
			resetQRCode();
			return;
		}
		if (qrcodeScanner != null) 
			qrcodeScanner.stopCameraPreview();
		isSignatureDialogShow = true;
		signatureDialog = new SignatureDialog(this, preloadSignature, new SignatureDialogListener() {
			@Override
			public void onSignatureClose(Bitmap signature) {
				// A null signature or a cancel closes the screen; a drawing is compressed and
				// uploaded.
				isSignatureDialogShow = false;
				if (signature == null)
					finish();
				else {
					signatureDialog = null;
					byte[] imgByte = BCUtils.compress(signature, 200, 80);
					tmpPhotoSaveSignature(imgByte);
				}
			}
	
			@Override
			public void onSignatureCancel() {
				finish();
			}
		});
		signatureDialog.show();
	}

	public void tmpPhotoSaveSignature(final byte[] imageData) {
		BCConnect.asynchUploadRequest(this, R.string.savingPleaseWait, "PhotoTmpSave", new BCConnectAsynchResult() {

			@Override
			public void onSuccess(JSONObject json) throws JSONException {
				// The stored id is added to the QR payload as the "*id:" prefix by resetQRCode.
				signatureFileId = json.optLong("id");
				resetQRCode();
            }

			@Override
			public void onError(String errorString, int error) {
				String message = QRCodeActivity.this.getString(R.string.Error_Signature, errorString);
				BCUtils.showYesNoAlert(QRCodeActivity.this, message, BCUtils.getLabel(R.string.ErrorTitle), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Retry uploads the same bytes again; any other choice closes the screen.
						if (which == DialogInterface.BUTTON_POSITIVE)
							tmpPhotoSaveSignature(imageData);
						else
							finish();
					}
				}, R.string.Retry, android.R.string.cancel);				
			}

			@Override
			public void redirectToLogin() {
				if (HomeActivity.gMainActivity != null)
					HomeActivity.gMainActivity.redirectToLogin();
			}
		}, imageData);
	}	
}
