/*
 * Android screen where someone identified by pincode records a drop-off or pick-up, either for
 * their kids or for themselves as staff. onCreate reads the JSON "datas" extra into PincodeItem
 * rows, picks the drop or pick-up mode and preselects rows of that mode; onItemClic,
 * onClassroomChange and onMessageChange then edit those rows. doSend runs an optional survey
 * dialog, then an optional signature dialog, then performSend. performSend queues BCStatus entries
 * locally and triggers a sync for kids, posts directly to the server for staff, and posts survey
 * answers as a separate request. The steps share modeDrop, surveyResult and signatureImage, and
 * rotation saves the rows, signature and mode.
 */
package com.ralmelor.bc.ui.pincode;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.app.BCSynchronizer;
import com.ralmelor.bc.app.CategoryLabels;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.BCActivity;
import com.ralmelor.bc.ui.HomeActivity;
import com.ralmelor.bc.ui.post.ParentSurveyDialog;
import com.ralmelor.bc.ui.post.SignatureDialog;
import com.ralmelor.bc.utils.BCConnect;
import com.ralmelor.bc.utils.BCConnectAsynchResult;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.widgets.SignatureDialogListener;

import java.io.FileOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PincodeStartStopActivity extends BCActivity 
{
	public static final int REQUEST_CODE = 101;
	
	private ListView list;
	private ListPinCodeKidAdapter adapter;
	private Button sendButton;
	private Button buttonSelectAll;
	
	private PincodeItemContainer listItems;
	private String[] texts;
	/**
	 * True when the next action is a drop-off (category 101), false for a pick-up (102); it sets
	 * the send button label, which rows count for select all, and the category and rooms of what
	 * is sent.
	 */
	private boolean modeDrop; //drop or pick up mode
	private boolean isStaff;
	
	/**
	 * Set when the signature dialog opens and cleared only when it closes with a signature; it is
	 * saved so the dialog can be reopened after recreation.
	 */
	private boolean isSignatureDialogShow;
	
	private JSONObject datas;
	private JSONArray rooms;
	
	/**
	 * Keyed by kidId for kids, or by 0 for the single staff entry; its key set is what the survey
	 * builders receive.
	 */
	HashMap<Long, BCKid> kidList;
	JSONObject survey;
	/**
	 * Null until the survey dialog closes with answers; once set, doSend no longer shows the
	 * survey.
	 */
	Map<String, String> surveyResult;
	/**
	 * Survey notes per kid id, where key 0 serves both the staff entry and as a fallback for kids
	 * without their own note.
	 */
	Map<Long, String> surveyNotesByKid;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Tablets get their own layout, but both layouts must provide the same view ids looked up
		// below.
		if(BCUtils.isTablet(this))
			setContentView(R.layout.pincodestartstop_tablet);
		else
			setContentView(R.layout.pincodestartstop);
		
		//retrieve the data passed by the caller
		Bundle parametres = getIntent().getExtras();
		
		if (parametres != null)
		{
			try 
			{
				// Everything on this screen, including kids, rooms, survey, uid, email and ids, is
				// read from this JSON.
				datas = new JSONObject(parametres.getString("datas"));
			} 
			catch (JSONException e) 
			{
				BCUtils.log(Level.SEVERE, "error while parsing json", e);			
			}
		}
		
		// Only the presence of the key marks staff mode; its value is ignored.
		isStaff = datas.has("isStaff");

		survey = datas.optJSONObject("survey");

		texts = CategoryLabels.getLabelsText(BCStatus.SCSTATUS_STARTSTOP, PincodeStartStopActivity.this, false);

		list = (ListView) findViewById(R.id.listview);

		// listItems is always null in onCreate, so a fresh list is built here;
		// onRestoreInstanceState runs later and replaces it with the saved one.
		if(listItems == null)
		{
			//initialize the listview
			listItems = new PincodeItemContainer();
			if(!isStaff)
			{
				String dateLastDropOff;
				try 
				{
					JSONArray mainArray = datas.getJSONArray("kids");
					for (int i = 0; i < mainArray.length(); i++) 
					{
						JSONObject jsonKid = mainArray.getJSONObject(i);
						JSONObject summary = jsonKid.optJSONObject("summary");
						BCKid kid = new BCKid();
						kid.setFromJSON(jsonKid);
						
						PincodeItem item = new PincodeItem(kid);
						if(summary != null)
						{
							// optLong returns 0 for a missing key, so a kid with no lastRoomIn
							// falls back to prevRoomIn; the result preselects the classroom.
							long roomIdLastOut = summary.optLong("lastRoomIn");
							if(roomIdLastOut == 0)
								roomIdLastOut = summary.optLong("prevRoomIn");
							item.setClassroom(roomIdLastOut);
						}
						
						dateLastDropOff = summary != null ? summary.optString("timeOfLastDropOff", null) : null;
						if(dateLastDropOff != null)
						{
							// Fields are unpadded, so both single and double digit months, days,
							// hours and minutes parse; a parse failure only leaves the drop-off
							// time unset.
							SimpleDateFormat sdf = new SimpleDateFormat("M/d/yyyy H:m");
							Date mydate = null;
							try
							{
								mydate = sdf.parse(dateLastDropOff);
								item.setTimeOfLastDropOff(mydate);
							} 
							catch(ParseException e) 
							{					
								BCUtils.log(Level.SEVERE, "error while parsing json", e);
							}
						}
						// Only the first kid decides the starting mode; kids whose mode differs
						// stay unselected.
						if(i == 0)
							modeDrop = item.isSignInMode();
						listItems.getItems().add(item);
					}
				} 
				catch (JSONException e) 
				{
					BCUtils.log(Level.SEVERE, "error while parsing json", e);
				}
				TextView headerTitle = (TextView)findViewById(R.id.headerTitle);
				headerTitle.setText(R.string.pincodeListTitleKids);

			}
			else // staff 
			{
				PincodeItem item = new PincodeItem(datas);
				listItems.getItems().add(item);

				JSONObject objStatus = datas.optJSONObject("lastStatus");
				// No last status means drop-off mode; a last status of category drop-off means
				// pick-up mode; any other category means drop-off again.
				modeDrop = objStatus == null ? true : objStatus.optLong("Cat") != BCStatus.SCSTATUS_DROPOFF;
				TextView headerTitle = (TextView)findViewById(R.id.headerTitle);
				headerTitle.setText(R.string.ListStaffTitle);
			}
		}

		View mainToolbar = PincodeStartStopActivity.this.findViewById(R.id.MainToolbar);
		mainToolbar.setBackgroundColor(BCPreferences.getHeaderBackgroundColor(null));

		if(datas.has("rooms"))
		{
			try 
			{
				rooms = datas.getJSONArray("rooms");
			} 
			catch (JSONException e) 
			{
				BCUtils.log(Level.SEVERE, "error while parsing json", e);
			}
		}

		findViewById(R.id.backButton).setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View view) 
			{
				finish();
			}
		});
		
		buttonSelectAll = (Button)findViewById(R.id.selectAllButton);
		buttonSelectAll.setOnClickListener(new View.OnClickListener() 
		{
				
			public void onClick(View view) 
			{
				doSelectAll();
			}
		});
		buttonSelectAll.setTextColor(BCPreferences.getButtonColor(null));
		
		kidList = new HashMap<Long, BCKid>();
		if(!isStaff)
		{
			for(PincodeItem item : listItems.getItems())
			{
				BCKid kid = item.getKid();
				// Preselect exactly the rows whose pending action matches the current mode.
				if (modeDrop && item.isSignInMode())
					item.setSelected(true);
				else
				{
					if (!modeDrop && !item.isSignInMode())
						item.setSelected(true);
				}
				kidList.put(kid.kidId, kid);
			}
			// Select all is pointless for a single kid, so it is hidden.
			if (listItems.getItems().size() == 1)
				buttonSelectAll.setVisibility(View.GONE);
		}
		else
		{
			buttonSelectAll.setVisibility(View.GONE);
			BCKid kid = new BCKid();
			kid.name = datas.optString("name");
			// Key 0 matches the key internalSendStatus uses to fetch the staff survey note.
			kidList.put(new Long(0), kid);

			JSONObject objStatus = datas.optJSONObject("lastStatus");
			modeDrop = objStatus == null ? true : objStatus.optLong("Cat") != BCStatus.SCSTATUS_DROPOFF;
		}
		
		sendButton = (Button)findViewById(R.id.sendButton);
		sendButton.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				doSend();
			}
		});
	}

	@Override
	public void onSaveInstanceState(Bundle outState) 
	{
		// Take the signature drawn so far and dismiss the dialog before saving;
		// onRestoreInstanceState reopens it through drawSignature with this image.
		if(isSignatureDialogShow && signatureDialog != null)
		{
			signatureImage = signatureDialog.getSignature();
			signatureDialog.dismiss();
			signatureDialog = null;
		}
		
		// The serialized rows carry selection, classroom and message, so user edits survive
		// recreation.
		outState.putSerializable("listItems", listItems);
		
		byte[] data = null;
		if (signatureImage != null)
			data = BCUtils.compress(signatureImage, 200, 1);
		
		if(data != null)
			outState.putByteArray("signatureImageData", data);
		
		outState.putBoolean("isSignatureDialogShow", isSignatureDialogShow);
		
		outState.putBoolean("modeDrop", modeDrop);
		
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) 
	{
		super.onRestoreInstanceState(savedInstanceState);
		
		isSignatureDialogShow = savedInstanceState.getBoolean("isSignatureDialogShow");
		
		//kid status
		listItems = (PincodeItemContainer)savedInstanceState.getSerializable("listItems");
	
		//restore the signature image
		byte[] data = savedInstanceState.getByteArray("signatureImageData");
		if(data != null)
			signatureImage = BitmapFactory.decodeByteArray(data, 0, data.length);
		
		modeDrop = savedInstanceState.getBoolean("modeDrop");
		
		// Reopen the signature dialog if it was showing when the state was saved.
		if(isSignatureDialogShow)
			drawSignature();
	}
	
	private void hideKeyboard()
	{
		InputMethodManager inputMgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMgr.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		
		hideKeyboard();
		
		// The adapter is rebuilt on every resume so it binds to the current listItems, including a
		// list restored after rotation.
		resetList();

		if (!isStaff)
			updateSelectAllLabel();
		
		recalcSendButtonText();
	}
	
	protected void resetList() 
	{
		// A missing or zero uid counts as no uid.
		boolean userHasUid = datas.optLong("uid") > 0;
		adapter = new ListPinCodeKidAdapter(this, listItems.getItems(), rooms, isStaff, userHasUid);
		list.setAdapter(adapter);

		// The listener does nothing; selection is toggled in onItemClic instead.
		list.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> adapter, View view, int position, long id) 
			{
			}
		});
		
		recalcSendButtonText();
	}
	
	/**
	 * The tapped row is toggled first; if its pending action differs from the current mode, the
	 * mode flips and all other rows are deselected. Example: in drop mode, tapping a kid whose
	 * next action is pick-up selects it, switches to pick-up mode and clears every drop-off row.
	 */
	public void onItemClic(int position) 
	{
		PincodeItem item = listItems.getItems().get(position);
		item.setSelected(!item.isSelected());
		if (modeDrop)
		{
			if (!item.isSignInMode())
			{
				modeDrop = false;
				for(PincodeItem inneritem : listItems.getItems()) //deselect the items of the other mode
				{
					if (inneritem != item)
						inneritem.setSelected(false);
				}
			}
		}
		else
		{
			if (item.isSignInMode())
			{
				modeDrop = true;
				for(PincodeItem inneritem : listItems.getItems())
				{
					if (inneritem != item)
						inneritem.setSelected(false);
				}
			}
		}

		updateSelectAllLabel();
		recalcSendButtonText();
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * The refresh lets the row show the newly chosen classroom.
	 */
	public void onClassroomChange(int position, long id) 
	{
		PincodeItem item = listItems.getItems().get(position);
		item.setClassroom(id);
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * No refresh is needed because the row already shows the typed text.
	 */
	public void onMessageChange(int position, String message) 
	{
		PincodeItem item = listItems.getItems().get(position);
		item.setMessage(message);
	}

	@Override
	public void onBackPressed()
	{
		finish();
	}
	
	//Select all child listed
	private void doSelectAll()
	{	
		//check if it's select all (or deselect all)
		if (buttonSelectAll.getText().equals(BCUtils.getLabel(R.string.selectAll)))
		{
			for(PincodeItem item : listItems.getItems())
			{
				// Clear first so rows of the other mode end up unselected.
				item.setSelected(false);
				if (modeDrop && item.isSignInMode())
					item.setSelected(true);
				else
				{
					if (!modeDrop && !item.isSignInMode())
						item.setSelected(true);
				}
			}
		}
		else
		{
			//deselect all
			for(PincodeItem item : listItems.getItems())
				item.setSelected(false);
		}
		
		updateSelectAllLabel();
		recalcSendButtonText();
		adapter.notifyDataSetChanged();
	}
	
	private void updateSelectAllLabel()
	{
		if(isAllKidSelected())
			buttonSelectAll.setText(BCUtils.getLabel(R.string.deselectAll));
		else
			buttonSelectAll.setText(BCUtils.getLabel(R.string.selectAll));
	}
	
	/**
	 * True when every row of the current mode is selected; rows of the other mode are ignored, and
	 * an empty list counts as all selected.
	 */
	private boolean isAllKidSelected()
	{
		for(PincodeItem item : listItems.getItems())
		{
			if (modeDrop && item.isSignInMode())
			{
				if (!item.isSelected())
					return false;
			}
			else
			{
				if (!modeDrop && !item.isSignInMode())
				{
					if (!item.isSelected())
						return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * Index 0 is the drop-off button label and index 2 the pick-up one; indexes 1 and 3 are the
	 * status texts used in recalcStatusText.
	 */
	private void recalcSendButtonText()
	{
		if(modeDrop)
			sendButton.setText(texts[0]);
		else
			sendButton.setText(texts[2]);
	}

	private boolean isChildSelected()
	{
		for(PincodeItem item : listItems.getItems())
		{
			if (item.isSelected())
				return true;
		}
		return false;
	}
	
	/**
	 * Kids need at least one selected row; staff always send their single row. The survey shows
	 * only in drop mode, when questions exist and no answers are stored yet. Closing it without
	 * answers finishes the screen without sending. With answers it stores them and calls doSend
	 * again, which then skips the survey.
	 */
	private void doSend()
	{
		if(!isStaff && !isChildSelected())
		{
			showError(BCUtils.getLabel(R.string.selectChildError));
			return;
		}
		JSONArray surveyQuestions = survey == null ? null : survey.optJSONArray("questions");
		if (surveyQuestions != null && surveyResult == null && modeDrop)
		{
			HashMap<Long, BCKid> filterKids = null;
			
			// With perChild set to 1, only the selected kids are passed to the survey; otherwise
			// filterKids stays null.
			if(survey.optLong("perChild", 0) == 1 && !isStaff)
			{
				filterKids = new HashMap<Long, BCKid>();
				for(PincodeItem item : listItems.getItems())
				{
					if(item.isSelected())
					{
						BCKid kid = item.getKid();
						filterKids.put(kid.kidId, kid);
					}
				}
			}
			
			ParentSurveyDialog dialog = new ParentSurveyDialog(PincodeStartStopActivity.this,
																surveyQuestions,
																survey.optString("preventMsg"),
																filterKids,
																new ParentSurveyDialog.ParentSurveyDialogListener() 
																{
																	@Override
																	public void onParentSurveyClose(Map<String, String> surveyResult) 
																	{
																		if(surveyResult == null)
																			finish();
																		else
																		{
																			PincodeStartStopActivity.this.surveyResult = surveyResult;
																			PincodeStartStopActivity.this.doSend();
																		}
																	}
																});
			dialog.show();
		}
		else
		{
			// Staff never sign, so the signature preference is skipped.
			if(isStaff)
			{
				performSend();
				return;
			}
			if(BCPreferences.pincodeAskSignature())
				drawSignature();
			else
				performSend();
		}
	}
	
	private SignatureDialog signatureDialog;
	private Bitmap signatureImage;
	/**
	 * The previous image is passed in so earlier strokes show again after recreation. Only closing
	 * with a signature continues to performSend.
	 */
	private void drawSignature()
	{
		isSignatureDialogShow = true;
		
		signatureDialog = new SignatureDialog(PincodeStartStopActivity.this,
											  signatureImage,
											  new SignatureDialogListener()
											  {
													@Override
													public void onSignatureClose(Bitmap _signatureImage) 
													{
														isSignatureDialogShow = false;
														signatureImage  = _signatureImage;
														performSend();
													}
													@Override
													public void onSignatureCancel() 
													{
													}
											  });
		signatureDialog.show();
	}
	
	private void performSend()
	{
		// The notes must exist before the loop because internalSendStatus reads them.
		if(surveyResult != null)
			surveyNotesByKid = ParentSurveyDialog.buildSurveyNoteForKids(surveyResult, survey, kidList.keySet());
		
		for(PincodeItem item : listItems.getItems())
		{
			// In staff mode the single row is sent regardless of its selection flag.
			if (isStaff || item.isSelected())
			{
				try
				{
					internalSendStatus(item);
				} 
				catch(JSONException e) 
				{
					BCUtils.log(Level.SEVERE, "error while parsing json", e);
				}
			}
		}
		
		//send the synchronisation
		if(!isStaff)
			BCSynchronizer.getSynchronizer().synchronizeNow();
		
		// With survey answers, the screen finishes only after the survey post succeeds. For kids
		// without a survey it finishes at once. For staff without a survey it finishes in the
		// StatusPostInOut callback.
		if(surveyResult != null)
		{
			Date currentDate = new Date();
			long time = BCDateUtils.getTimeTimeStampFromDate(currentDate);
			long startDate = BCDateUtils.getDayTimeStampFromDate(currentDate);
			long ccId = getCcId();
			long uid = datas.optLong("uid");
			
			String postedBy = null;
			String poincode = "";
			if(isStaff)
			{
				poincode = Long.toString(datas.optLong("Id"));
				// Staff are marked by a leading minus sign: staff Id 7 gives postedBy "-7" and
				// value "-7:7", while a parent with uid 42 gives value "42:" because the pincode
				// part stays empty.
				postedBy = "-" + poincode;
			}
			else
				postedBy = uid > 0 ? Long.toString(uid) : datas.optString("email");
			
			String jsonSurvey = ParentSurveyDialog.buildSurveyResultForServer(surveyResult, survey, kidList.keySet());
			
			Map<String, String> params = new HashMap<String, String>();
			params.put("survey", jsonSurvey);
			params.put("value", postedBy + ":" + poincode);
			params.put("pdt", Long.toString(startDate));
			params.put("ptm", Long.toString(time));
			params.put("ccid", Long.toString(ccId));
			
			BCConnect.asynchCommandRequest(PincodeStartStopActivity.this,
											R.string.pleaseWait,
											"StatusPostInOutFromQRCode",
											new BCConnectAsynchResult()
											{
												@Override
												public void onError(String errorMessage, int errorCode) 
												{
													showError(errorMessage);
												}
			
												@Override
												public void onSuccess(JSONObject ob) throws JSONException	
												{
													Intent data = new Intent();
													data.putExtra("message", BCUtils.getLabel(modeDrop ? R.string.signInSaved : R.string.signOutSaved));
													setResult(RESULT_OK, data);

													finish();
												}
			
												@Override
												public void redirectToLogin() 
												{
												}
											},
											params);
		}
		else if(!isStaff)
		{
			Intent data = new Intent();
			data.putExtra("message", BCUtils.getLabel(modeDrop ? R.string.signInSaved : R.string.signOutSaved));
			setResult(RESULT_OK, data);
			finish();
		}
		
	}
	
	private void internalSendStatus(PincodeItem item) throws JSONException
	{
		if(isStaff)
		{
			long time = BCDateUtils.getTimeTimeStampFromDate(new Date());
			long startDate = BCDateUtils.getDayTimeStampFromDate(new Date());
			long ccId = getCcId();
			long staffId = datas.getLong("Id");
			// The same numeric code is switched on below to choose between uid_in and uid_out.
			int category = modeDrop ? 101 : 102;
			
			Map<String, String> params = new HashMap<String, String>();
			params.put("forStaff", "true");
			params.put("staffId", Long.toString(staffId));
			params.put("pdt", Long.toString(startDate));
			params.put("ptm", Long.toString(time));
			params.put("cat", Long.toString(category));
			params.put("ccid", Long.toString(ccId));
			if(surveyNotesByKid != null)
			{
				// The staff note is stored under key 0, matching the kidList entry.
				String note = surveyNotesByKid.get(new Long(0));
				if(note != null)
					params.put("n", note);
			}

			switch(category)
			{
			case BCStatus.SCSTATUS_DROPOFF:
				params.put("uid_in", Long.toString(getRoomIn(item)));
				break;
			case BCStatus.SCSTATUS_PICKUP:
				params.put("uid_out", Long.toString(getRoomOut(item)));
				break;
			}

			BCConnect.asynchCommandRequest(this,
											R.string.pleaseWait,
											"StatusPostInOut",
											new BCConnectAsynchResult()
											{
												@Override
												public void onError(String errorMessage, int errorCode) 
												{
													showError(errorMessage);
												}
			
												@Override
												public void onSuccess(JSONObject ob) throws JSONException
												{
													Intent data = new Intent();
													data.putExtra("message", BCUtils.getLabel(modeDrop ? R.string.signInSaved : R.string.signOutSaved));
													setResult(RESULT_OK, data);

													finish();
												}
			
												@Override
												public void redirectToLogin() 
												{
												}
											},
											params);

		}
		else
		{
			BCKid kid = item.getKid();

			//queue the status to send to the server
			BCStatus statusDTO = new BCStatus(kid.kidId);
	
			// The local id also names the signature file img<localId>_1.jpg, which ties the saved
			// image to this status.
			statusDTO.localId = BCStatus.generateNewLocalId();
			
			String fileName = "img" + statusDTO.localId + "_1.jpg";

			//save the signature, if any
			if (signatureImage != null)
				saveImage(fileName, signatureImage);
			
			// Each selected kid gets its own status and its own copy of the signature file,
			// because the file name uses that status's local id.
			statusDTO.category = modeDrop ? 101 : 102;

			statusDTO.startDate = BCDateUtils.getDayTimeStampFromDate(new Date());
			statusDTO.startTime = BCDateUtils.getTimeTimeStampFromDate(new Date());
			statusDTO.text = recalcStatusText(item);
			statusDTO.params = getParams_2();
			statusDTO.viaPinId = datas.getLong("id");
			// A positive uid identifies the sender; otherwise the email is written into the notes.
			if(datas.has("uid") && datas.getLong("uid") > 0)
				statusDTO.postedById = datas.getLong("uid");
			else if(datas.has("email")) // use email to identify sender
				statusDTO.notes = BCUtils.getLabel(R.string.by) + " " + datas.getString("email");
			
			if(surveyNotesByKid != null)
			{
				// A kid-specific note wins over the shared key-0 note, and the survey note is
				// appended after any "by" line with a blank line between them.
				String note = surveyNotesByKid.get(kid.kidId);
				if(note == null)
					note = surveyNotesByKid.get(new Long(0));
				
				if(note != null)
					statusDTO.notes = statusDTO.notes != null ? statusDTO.notes + "\n\n" + note : note;
			}
			
			statusDTO.roomIn = getRoomIn(item);
			statusDTO.roomOut = getRoomOut(item);
			statusDTO.ccid = getCcId();

			// Queued locally; performSend then triggers the synchronizer to push it.
			kid.getLocalInfo().addEntryToSend(statusDTO, 0, 0, false);
			
			//if there is a text message, send it as a separate reply status
			if (item.getMessage() != null && item.getMessage().trim().length() > 0)
			{
				long localId = BCStatus.generateNewLocalId();
				
				BCStatus statusMessageDTO = new BCStatus(item.getKid().kidId);
				statusMessageDTO.localId = localId;
				
				statusMessageDTO.category = 1100;
				statusMessageDTO.startDate = BCDateUtils.getDayTimeStampFromDate(new Date());
				statusMessageDTO.startTime = BCDateUtils.getTimeTimeStampFromDate(new Date());
				statusMessageDTO.text = item.getMessage();
				statusMessageDTO.viaPinId = datas.getLong("id");
				
				if(datas.has("uid"))
					statusMessageDTO.postedById = datas.getLong("uid");
				// The message status takes ccid only from datas, not from getCcId.
				if(datas.has("ccid"))
					statusMessageDTO.ccid = datas.getLong("ccid");

				kid.getLocalInfo().addEntryToSend(statusMessageDTO, 0, 0, false);
			}
		}
	}
	
	/**
	 * Drop-off text is texts[1] with kid placeholders filled, plus the classroom name in
	 * parentheses when a classroom is chosen; pick-up text is texts[3].
	 */
	public String recalcStatusText(PincodeItem item)
	{
		if(modeDrop)
		{
			String text = BCStatus.replaceTextForKid(texts[1], item.getKid());
			if (item.getClassroom() > 0)
				return text + " (" + item.getClassroomName() + ")";
			return text;
		}
		else
			return BCStatus.replaceTextForKid(texts[3], item.getKid());
	}

	private String getParams_2()
	{
		// "2" in params marks a status that has a signature image; without a signature params
		// stays null.
		return signatureImage != null ? "2" : null;
	}
	
	public void showError(String message) 
	{
		//show error
		final RelativeLayout view = (RelativeLayout)findViewById(R.id.infoView);
		TextView infoText = (TextView)findViewById(R.id.infoText);
		view.setBackgroundColor(getResources().getColor(R.color.redColor));
		infoText.setText(message);
		view.setVisibility(View.VISIBLE);
		// The red banner hides itself after 3000 ms, and each call restarts the banner with the
		// new message.
		view.postDelayed(new Runnable()
		{
	        public void run() 
	        {
	        	view.setVisibility(View.GONE);
			}
		}, 3000);
	}
	
	public void saveImage(String name, Bitmap image)
	{
		FileOutputStream fos = null;
		try
		{
			fos = BCUtils.openFileOutput(null, name);
			
			// Full JPEG quality; a false return or an exception is only logged, so the status is
			// still queued.
			boolean bSucceed = image.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			if(!bSucceed)
				BCUtils.log(Level.SEVERE, "Cannot write to the file " + name);
		} 
		catch(Exception e) 
		{
			BCUtils.log(Level.SEVERE, "Cannot write to the file " + name, e);
		}
		finally
		{
			try
			{
				// Close errors are ignored so a failed close never interrupts sending.
				if(fos != null)
					fos.close();
			} 
			catch(Exception e) 
			{
			}
		}
	}
	
	/**
	 * A room in is reported only for drop-offs, using the chosen classroom.
	 */
	private long getRoomIn(PincodeItem item)
	{
		if (!modeDrop)
			return 0;
		return item.getClassroom();
	}
	
	/**
	 * A room out is reported only for pick-ups. Staff take uid_in from their last status. Kids use
	 * the chosen classroom, else the room of their last local drop-off status, else 0.
	 */
	private long getRoomOut(PincodeItem item)
	{
		if (modeDrop)
			return 0;
		
		if(isStaff)
		{
			if(datas.has("lastStatus"))
			{
				try 
				{
					// return content of roomIn
					return datas.getJSONObject("lastStatus").getLong("uid_in");
				} 
				catch (JSONException e) 
				{
					BCUtils.log(Level.SEVERE, "error while parsing json", e);
				}
			}
			return 0;
		}
		
		if (item.getClassroom() != 0)
			return item.getClassroom();
		
		BCStatus lastStatusPincodeIn = item.getKid().getLocalInfo().lastStatusOfCategory(BCStatus.SCSTATUS_DROPOFF, 7);
		if(lastStatusPincodeIn != null && lastStatusPincodeIn.roomIn > 0)
			return lastStatusPincodeIn.roomIn;
		
		return 0;
	}
	
	/**
	 * The classroom selected on the home screen comes first, then the active user's childcare,
	 * then ccid from datas, and finally 0.
	 */
	public long getCcId()
	{
		//take the classroom id selected by the user
		if(HomeActivity.classroomSelectedCCid != 0)
			return HomeActivity.classroomSelectedCCid;
		
		//if childcare selected
		BCUser us = BCUser.getActiveUser();
		if(us.getChildCare() != null)
			return us.getChildCare().ccId;
		
		//last choice: the data from the JSONObject
		if(datas.has("ccid"))
		{
			try 
			{
				return datas.getLong("ccid");
			} 
			catch (JSONException e) 
			{
				BCUtils.log(Level.SEVERE, "error while parsing json", e);
			}
		}
		
		return 0;
	}
}
