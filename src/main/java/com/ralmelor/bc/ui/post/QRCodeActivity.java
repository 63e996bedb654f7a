/*
 * Shows a QR code that encodes a drop-off or pick-up request for the active user's kids, or for
 * one staff member when a staffId extra is passed. onCreate chooses which kids are listed and
 * stores a signed room or parent id for each kid in selectedRoomByKid. A positive id means the kid
 * is included and a negative one means it is left out. Before the code is final, the survey dialog
 * and then the signature dialog may be shown; resetQRCode folds their answers and the uploaded
 * signature id into the string. Tapping a kid or changing its classroom edits selectedRoomByKid
 * and regenerates the image.
 */
package com.ralmelor.bc.ui.post;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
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

public class QRCodeActivity extends QRCodeKidsActivity implements android.view.View.OnClickListener {
	
	ImageView qrcodeImage;
	ListView listKidsview;
	public HashMap<Long,BCKid> kidList; //typically one kid. Only when parent, we have more than one kid
	ParentSurveyDialog surveyDialog;
	public JSONObject survey;
	Map<String, String> surveyResult;
	boolean allowManual = true;
	int isSignIn = -1;//-1 not set, -2 mixed, 0 pick-up, 1 drop-off
	SignatureDialog signatureDialog;
	boolean isSignatureDialogShow;
	boolean askForSignature;
	/**
	 * Server id of the uploaded signature. 0 means none yet; any other value is put in front of
	 * the QR string and stops the survey and signature steps from being offered again.
	 */
	long signatureFileId;
	/**
	 * Staff member the code is for: 0 selects the kid flow, and any other value selects the staff
	 * flow.
	 */
	long forStaffId;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		// Without extras, manual entry stays on and the kid flow is used.
		allowManual = extras == null?true:extras.getBoolean("manualEntryAvailable", true);
		forStaffId = extras == null?0:extras.getLong("staffId",0);
		this.setContentView(R.layout.qrcode_layout);
		
		TextView tv = (TextView)findViewById(R.id.toolBarName);
		tv.setText(BCStatus.getCategoryLabel(BCStatus.SCSTATUS_STARTSTOP));
		
		qrcodeImage = (ImageView)findViewById(R.id.qrcode);
		listKidsview = (ListView)findViewById(R.id.ListView);
		findViewById(R.id.MainToolbar).setBackgroundColor(BCPreferences.getHeaderBackgroundColor(null));
		
		BCUser activeUser = BCUser.getActiveUser();
		kidList = new HashMap<Long,BCKid>(); 
		roomListByKid = null;
		selectedRoomByKid = new HashMap<Long, Long>();
		// In the kid flow, a kid with rooms is listed with its best room, or with its first room
		// when calcBestRoomForSignIn gives 0. A kid without rooms is listed through its P2 parent
		// only while no earlier kid had rooms, so once roomListByKid exists, later roomless kids
		// are skipped.
		if (forStaffId == 0) {
		for (BCKid kid : activeUser.kids) {
			List <BCUser>rooms = kid.getRooms();
			if (rooms != null && rooms.size() > 0) {
				if (roomListByKid == null) roomListByKid = new HashMap <Long,List<BCUser>>();
				kidList.put(kid.kidId, kid);
				roomListByKid.put(kid.kidId, rooms);
				
				//room by default
				long roomUserId = kid.calcBestRoomForSignIn();
				if(roomUserId == 0) roomUserId = rooms.get(0).userId;
				// A kid whose isDropOff() is true counts as 0, otherwise as 1; kids that disagree
				// turn isSignIn into -2.
				int newSignIn = kid.isDropOff()?0:1;
				if(isSignIn == -1) {
					isSignIn = newSignIn;
				} else if(isSignIn != newSignIn) {
					isSignIn = -2;
				}
				// The sign stores that choice: the id is positive for 1 and negative for 0.
				selectedRoomByKid.put(kid.kidId,  newSignIn > 0?roomUserId:-roomUserId);
			} else if (roomListByKid == null)  {
				BCUser p2user = getP2UserForKid(kid);
				if (p2user != null) {
					int newSignIn = kid.isDropOff()?0:1;
					if(isSignIn == -1) {
						isSignIn = newSignIn;
					} else if(isSignIn != newSignIn) {
						isSignIn = -2;
					}
					kidList.put(kid.kidId, kid);
					selectedRoomByKid.put(kid.kidId, newSignIn > 0?p2user.userId:-p2user.userId);
				}
			}
		}
		//Automatically sign-in or sign-out (if only one option, all together), else decide by time of day
		if(isSignIn < 0) {
			// A time stamp under 800 selects 1, and anything else selects 0.
			long dateTS = BCDateUtils.getTimeTimeStampFromDate(new Date());
			isSignIn =  dateTS < 800?1:0;
		}
		//correction to match rules: on sign-out every selection is flipped
		for (Long kidId : kidList.keySet()) {
			// Only isSignIn 0 changes anything: 42 becomes -42 and -17 becomes 17, so the kids
			// that counted as 0 are the ones kept. With isSignIn 1, both conditions are false for
			// every entry.
			Long roomId = selectedRoomByKid.get(kidId);
			int roomSignIn = roomId > 0?1:0;
			if ((isSignIn != roomSignIn && roomId > 0) || (isSignIn == roomSignIn && roomId < 0))
				selectedRoomByKid.put(kidId, roomId * -1);
		}
		}
		
		if (allowManual) {
			Button buttonExtra = (Button)findViewById(R.id.ButtonExtra);
			buttonExtra.setText(R.string.QRCode_manualEntry);
			buttonExtra.setOnClickListener(this);
			buttonExtra.setVisibility(View.VISIBLE);
		}
		BCUtils.safeSetOnClickListener(R.id.ButtonCancel,this, this);
		// With several kids, the QR code is hidden until Next so the user can pick kids first, and
		// the survey and signature start from that button instead of from here.
		if (forStaffId == 0 && kidList.size() > 1) {
			qrcodeImage.setVisibility(View.GONE);
			TextView qrcodeTitle = (TextView)findViewById(R.id.qrcode_title);
			qrcodeTitle.setText(R.string.QRCode_selectChild);
			Button buttonNext = (Button)findViewById(R.id.ButtonNext);
			buttonNext.setVisibility(View.VISIBLE);
			buttonNext.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					qrcodeImage.setVisibility(View.VISIBLE);
					findViewById(R.id.ButtonNext).setVisibility(View.GONE);
					TextView qrcodeTitle = (TextView)findViewById(R.id.qrcode_title);
					qrcodeTitle.setText(R.string.QRCod_desc_parent);
					//keep only the selected kids
					Iterator<Long> iterator = kidList.keySet().iterator();
					while (iterator.hasNext()) {
						Long kidId = iterator.next();
						Long roomId = selectedRoomByKid.get(kidId);
						// Left-out kids leave kidList but keep their negative entry, which
						// resetQRCode skips.
						if (roomId < 0) {
							iterator.remove();
						}
					}
					
					showKidList();
					showSurveyOrSignatureDialogIfNeeded();
				}
			});
		} else {
			// Only this path reads restored state; a restored isSignatureDialogShow makes the next
			// call return early, and onRestoreInstanceState reopens the pad itself.
			if (savedInstanceState != null) {
				surveyResult = (Map<String, String>) savedInstanceState.getSerializable("surveyResult");
				signatureFileId = savedInstanceState.getLong("signatureFileId");
				isSignatureDialogShow = savedInstanceState.getBoolean("isSignatureDialogShow");
			}
			showSurveyOrSignatureDialogIfNeeded();
		}
		
		
		
		
		
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// The screen stays on while the code is shown, until onPause clears the flag.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Both are rebuilt on every start, so the list and image match the current selection and
		// signatureFileId.
		showKidList();
		resetQRCode();
	}
	@Override
	public void onPause() {
		super.onPause();
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	
	//need to manage signatureDialog if user "Rotate": 
	// no need to store the title, because same is always used 
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// The open pad is dismissed and its drawing is saved as compressed bytes; a blank pad
		// stores nothing.
		if (isSignatureDialogShow) {
			Bitmap bm = signatureDialog.getSignature();
			signatureDialog.dismiss();
			signatureDialog = null;
			byte[] data = null;
			if (bm!= null) {
				data = BCUtils.compress(bm,200,1);
			}
			if (data != null) savedInstanceState.putByteArray("signatureImageData", data);
		}
		savedInstanceState.putBoolean("isSignatureDialogShow", isSignatureDialogShow);
		savedInstanceState.putLong("signatureFileId", signatureFileId);
		if (surveyResult != null) savedInstanceState.putSerializable("surveyResult", new HashMap<String, String>(surveyResult));
		super.onSaveInstanceState(savedInstanceState);
	}
	
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		isSignatureDialogShow = savedInstanceState.getBoolean("isSignatureDialogShow");
		signatureFileId = savedInstanceState.getLong("signatureFileId");
		byte[] data = savedInstanceState.getByteArray("signatureImageData");
		// A dialog with nothing drawn yields no bytes and is reopened blank.
		if (isSignatureDialogShow) {
			// The flag is cleared because askSignature sets it again when it reopens the pad with
			// the saved drawing.
			isSignatureDialogShow = false;
			Bitmap bm = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
			askSignature(bm);
		}
	}
	

	/**
	 * Returns the first enabled parent whose sub is exactly "P2", or null when no parent
	 * qualifies.
	 */
	BCUser getP2UserForKid(BCKid kid) {
		//we might have more than one P2 -- we take the first in the list as default
		BCUser p2user = null;
		for (BCUser user : kid.parents) {
			if (!user.isDisabled()) {
				if (user.getSub() != null && user.getSub().equals("P2")) {
					p2user = user;  
					break;
				}	
			}
		}
		return p2user;
	}

	/**
	 * With several kids, the last matching kid decides survey and askForSignature. If there are no
	 * survey questions, the signature is asked for at once.
	 */
	public void showSurveyOrSignatureDialogIfNeeded() {
		//first get the survey
		if (forStaffId == 0) {
		// For each kid, the selected room id with its sign removed finds that room's roomccid, and
		// the parent with that ccId supplies survey and askForSignature. When no room matches,
		// ccid stays -1 and earlier values are kept.
		for (BCKid kid : kidList.values()) {
			List <BCUser>rooms = kid.getRooms();
			if (rooms != null && rooms.size() > 0) {
				Long roomId = selectedRoomByKid.get(kid.kidId);
				if (roomId < 0) roomId = -roomId;
				long ccid = -1;
				for (BCUser user : rooms) {
					if(user.userId == roomId) {
						ccid = user.roomccid;
						break;
					}
				}
				for (BCUser user : kid.parents) {
					if(user.ccId == ccid) {
						survey = user.survey;
						askForSignature = user.isSigWithQRCode();
						break;
					}
				}
			} else if (roomListByKid == null)  {
				BCUser p2user = getP2UserForKid(kid);
				if (p2user != null) {
					survey = p2user.survey;
					askForSignature = p2user.isSigWithQRCode();
				}
			}
		}
		} else {
			// The staff flow takes the survey from the active user's child care and leaves
			// askForSignature as it is.
			BCChildCare childCare = BCUser.getActiveUser().getChildCare();
			survey = childCare == null ? null : childCare.survey;
			
		}
		// Steps already done before a rotation are not asked for again; an answered survey goes on
		// to the signature.
		if (isSignatureDialogShow || signatureFileId != 0) return;
		if (surveyResult != null) {
			askSignature(null);
			return;
		}
		JSONArray questions = survey == null?null:survey.optJSONArray("questions");
		if (questions == null) {
			// there are no question to display => ok
			askSignature(null);
			return;
		}
		// For staff, the StaffInfo answer decides the next step. A missing staffStatus or a
		// non-zero uid_in goes straight to the signature; otherwise isSignIn becomes 1 and the
		// survey is shown.
		if (forStaffId != 0) {
			Map <String, String> params = new HashMap<String,String>();
			params.put("staff", Long.toString(forStaffId));
			params.put("pdt", Long.toString(BCDateUtils.getDayTimeStampFromDate(new Date())));
			final JSONArray surveyQuestions = questions;
			BCConnect.asynchCommandRequest(this, R.string.pleaseWait , "StaffInfo", new BCConnectAsynchResult() {
				@Override
				public void onSuccess(JSONObject result) throws JSONException {
					JSONObject ss = result == null?null:result.optJSONObject("staffStatus");
					if (ss == null || ss.optLong("uid_in") != 0) {
						askSignature(null);
					} else {
						isSignIn = 1; //drop-off
						showSurveyDialog(surveyQuestions);
					}
				}
				@Override
				public void onError(String errorMessage, int errorCode) {
					BCUtils.showError(QRCodeActivity.this, errorMessage);
				}
				@Override
				public void redirectToLogin() {
					Intent intent = new Intent(QRCodeActivity.this, LoginActivity.class);
					startActivity(intent);
				}
				
				
			}, params);
		}else {
			// Parents get the survey only when isSignIn is 1; with 0 they go on to the signature.
			if (isSignIn > 0) {
				showSurveyDialog(questions);
				return;
			}
		}
		// Reached when isSignIn is not positive, and also right after the StaffInfo request is
		// started, without waiting for its answer.
		askSignature(null);
	}

	public void showSurveyDialog(JSONArray questions) {
		HashMap <Long, BCKid> kidListForSurvey = null;
		long perChild = survey.optLong("perChild", 0);//0 if survey per family, 1 if per child
		// Per-family surveys pass no kid list.
		if (perChild == 1) kidListForSurvey = kidList;
		// Staff surveys are asked for one placeholder kid, keyed 0, that carries the staff name
		// when the staff is found.
		if (forStaffId != 0) {
			BCChildCareStaff staff = null;
			BCChildCareRoomInfo roomInfo = BCUser.getActiveUser().roomInfo;
			if (roomInfo != null) {
				staff = roomInfo.getStaff(forStaffId);
			}
			BCKid kid = new BCKid();
			if (staff != null) kid.name = staff.name;
			kidListForSurvey = new HashMap<Long, BCKid>();
			kidListForSurvey.put(new Long(0l), kid);
		}
		surveyDialog = new ParentSurveyDialog(this, questions, survey.optString("preventMsg")
				, kidListForSurvey, new ParentSurveyDialog.ParentSurveyDialogListener() {
			
					@Override
					public void onParentSurveyClose(Map<String, String> result) {
						// A null result means the user cancelled, and the activity ends. Otherwise
						// the answers go into the QR string and the signature step follows.
						if (result == null) {
							finish(); //user cancel
						} else {
							surveyResult = result;
							surveyDialog = null;
							askSignature(null);
							resetQRCode();
						}
					}
				});
		
		surveyDialog.show();
	}
	
	public void resetQRCode() {
		String qrcodeStr;
		long activeUserId = BCUser.getActiveUser().userId;
		// Example: signatureFileId 0, user 5 and selections {7: 12, 9: -13} give "5:7:12:"; with
		// signature id 88 the string is "*88:5:7:12:". The order of the pairs follows HashMap
		// iteration.
		String signatureIdStr = signatureFileId == 0?"":"*"+signatureFileId+":";
		if (forStaffId == 0) {
			qrcodeStr = signatureIdStr+String.valueOf(activeUserId)+":";
			for (Long kidId : selectedRoomByKid.keySet()) {
				Long roomUid = selectedRoomByKid.get(kidId);
				if (roomUid != null && roomUid > 0) qrcodeStr += kidId.toString()+ ":" + roomUid.toString()+":";			
			}
		} else {
			// Staff form: staff id 3 and user 5 give "-3:3:5:".
			qrcodeStr = signatureIdStr+"-"+String.valueOf(forStaffId)+":"+String.valueOf(forStaffId)+":"+String.valueOf(activeUserId)+":";
		}
		if (surveyResult != null) {
			// Built from the kids still in kidList, so after Next it covers only the kids that
			// were kept; the answers follow a "***" separator.
			String surveyResultStr = ParentSurveyDialog.buildSurveyResultForServer(surveyResult, survey, kidList.keySet());
			qrcodeStr += "***"+ surveyResultStr;
		}
		
		try {
			// The image is a square 20 pixels narrower than the screen. Any encoding failure is
			// only logged, and the previous image stays.
			int width = this.getResources().getDisplayMetrics().widthPixels-20;
			int height = width;
			Bitmap bm = createQRCodeImage(qrcodeStr, width, height);
			qrcodeImage.setImageBitmap(bm);
		} catch (Exception e) {
			BCUtils.log(Level.SEVERE, "cannot generate qrcode", e);
		}
	}
	
	 private Bitmap createQRCodeImage(String pText, int width, int height) throws WriterException, NullPointerException {
	    	BitMatrix result;
	        try {
	        	MultiFormatWriter writer = new MultiFormatWriter();
	        	result = writer.encode(pText, BarcodeFormat.QR_CODE, width, height, null);
	        } catch (IllegalArgumentException iae) { // Unsupported format
	            // Returning null here leaves the ImageView empty once resetQRCode sets it.
	            return null;
	        }
	        int w = result.getWidth();
	        int h = result.getHeight();
	        // Row-major pixel buffer in which each set module becomes black and every other module
	        // white.
	        int[] pixels = new int[w * h];
	        for (int y = 0; y < h; y++) {
	        	int offset = y * w;
	            for (int x = 0; x < w; x++) {
	            	pixels[offset + x] = result.get(x, y) ? Color.BLACK : Color.WHITE;
	            }
	        }
	        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
	        bitmap.setPixels(pixels, 0, width, 0, 0, w, h);
	        return bitmap;
	 }
	 
	 public void showKidList() {
		 
		
		 listKidsview = (ListView)findViewById(R.id.ListView);
		 // The staff flow lists just the one staff member, preselected, or nothing when roomInfo
		 // has no such staff.
		 if (forStaffId != 0) {
			 ArrayList<StaffItem> listStaff = new ArrayList<StaffItem>();
			 BCChildCareRoomInfo roomInfo = BCUser.getActiveUser().roomInfo;
			 BCChildCareStaff staff = null;
			 if (roomInfo != null) {
				 staff = roomInfo.getStaff(forStaffId);
			 }
			 if (staff != null) {
				StaffItem staffItem = new StaffItem(staff);
				staffItem.setSelected(true);
				listStaff.add(staffItem);
			 }
			 ListStaffAdapter lsa = new ListStaffAdapter(this,listStaff);
			 listKidsview.setAdapter(lsa);
		 } else {
			 final QRCodeKidAdapter qca = new QRCodeKidAdapter(this,new ArrayList<BCKid>(kidList.values()));
			 listKidsview.setAdapter(qca);
			 
			listKidsview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> items, View view, int position,
					long id) {
		  			QRCodeKidAdapter qcka = (QRCodeKidAdapter)items.getAdapter();
		  			BCKid kid = qcka.getItem(position);
		  			
		  			// A selected kid (positive id) can be left out only while another kid stays
		  			// selected, so a tap cannot leave no kid selected.
		  			Long roomId = selectedRoomByKid.get(kid.kidId);
		  			boolean anotherKidInClassroomForSelectedKid = false;
		  			if (roomId > 0) {
		  				for (Long otherKidId : selectedRoomByKid.keySet()) {
		  					if (otherKidId != kid.kidId) {
		  						Long otherRoomId = selectedRoomByKid.get(otherKidId);
		  						if (otherRoomId > 0) {
		  							anotherKidInClassroomForSelectedKid = true;
		  							break;
		  						}
		  					}
		  				}
		  			}
		  			//sign-in and sign-out support
		  			if (roomId < 0) {
		  				// Selecting a left-out kid sets isSignIn from that kid and leaves out any
		  				// other selected kid whose value differs. For example, tapping a kid that
		  				// counts as 0 deselects a selected kid that counts as 1.
		  				int newSignIn = kid.isDropOff()?0:1;
		  				isSignIn = newSignIn;
		  				for (BCKid otherKid : kidList.values()) {
		  					if (otherKid.kidId != kid.kidId) {
			  					Long otherRoomId = selectedRoomByKid.get(otherKid.kidId);
			  					int otherNewSignIn = otherKid.isDropOff()?0:1;
			  					if (otherRoomId > 0 && otherNewSignIn != newSignIn) {
			  						selectedRoomByKid.put(otherKid.kidId,-otherRoomId);
			  					}
		  					}
			  			}
		  			}
		  			if (anotherKidInClassroomForSelectedKid || roomId < 0) {
		  				// Flipping the sign toggles the kid between included and left out.
		  				selectedRoomByKid.put(kid.kidId, roomId*-1);
		  				qcka.notifyDataSetChanged();
		  				resetQRCode();
		  			}
		  		}
			});
		 }
	 }

	public void changeClassroom(BCKid kid, BCUser room) {
		// Storing the positive room id also selects the kid.
		selectedRoomByKid.put(kid.kidId, room.userId);
		QRCodeKidAdapter qcka = (QRCodeKidAdapter)listKidsview.getAdapter();
		qcka.notifyDataSetChanged();
		resetQRCode();
	}

	@Override
	public void onClick(View viewPressed) {
		if (viewPressed.getId() == R.id.ButtonCancel) {
			finish();
		} else if (viewPressed.getId() == R.id.ButtonExtra) {	
			// Manual entry opens PostDropoffLayout from the application context, which needs
			// FLAG_ACTIVITY_NEW_TASK, and then closes this screen.
			Context context = BCApplication.getContext();
			Intent signIntent = new Intent(context, PostDropoffLayout.class);
			signIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(signIntent);
			finish();
		}
	}

	private void askSignature(Bitmap bm) {
		// Does nothing unless the survey source set askForSignature. The flag set next is what
		// lets a rotation save and reopen the pad.
		if (!askForSignature) return;
		isSignatureDialogShow = true;
		signatureDialog = new SignatureDialog(this, bm, new SignatureDialogListener() {
			@Override
			public void onSignatureCancel() {
				finish();
			}
			@Override
			public void onSignatureClose(Bitmap result) {
				isSignatureDialogShow = false;
				if (result == null) { //cancel, kill everything
					finish();
				} else {
					signatureDialog = null;
					// The bytes of a drawn signature are uploaded, and tmpPhotoSaveSignature fills
					// signatureFileId and redraws the code on success.
					byte[] data = BCUtils.compress(result,200,80);
					tmpPhotoSaveSignature(data); //if KO, we are stuck here.....
				}
			}
		});
		signatureDialog.show();
	}
	
	public void tmpPhotoSaveSignature(final byte[] data) {
		BCConnectAsynchResult response = new BCConnectAsynchResult() {
			
			@Override
			public void onSuccess(JSONObject response) throws JSONException {
				// The returned id becomes the "*id:" prefix of the QR string.
				signatureFileId = response.optLong("id");
				resetQRCode();
			}
			
			@Override
			public void onError(String errorMessage, int errorCode) {
				String error = QRCodeActivity.this.getString(R.string.Error_Signature,errorMessage);
				BCUtils.showYesNoAlert(QRCodeActivity.this,
									error,
									BCUtils.getLabel(R.string.error_title), 
									new DialogInterface.OnClickListener() {
										
										@Override
										public void onClick(DialogInterface dialog, int which) {
											// Retry resends the same bytes, and cancel ends the
											// activity.
											if (which == DialogInterface.BUTTON_POSITIVE) {
												tmpPhotoSaveSignature(data);
											} else {
												finish(); //game over for today, we cannot proceed
											}
										}
									},
									R.string.Retry,
									android.R.string.cancel); //retry
			}
			
			@Override
			public void redirectToLogin() {
				// Login redirection is handed to the home activity when one is registered.
				if (HomeActivity.gMainActivity != null) HomeActivity.gMainActivity.redirectToLogin();
			}
		};
	
		BCConnect.asynchUploadRequest(this,R.string.savingPleaseWait , "PhotoTmpSave", response, data);
	}
	

}
