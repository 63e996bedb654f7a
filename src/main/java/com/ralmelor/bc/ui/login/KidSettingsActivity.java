/*
 * Edits one child's profile, or creates a new one when the intent carries no "kid" query
 * parameter. The form is filled from the kid object, and edits are written back into it. On save
 * they are sent as a "KidSetInfo" command string through BCConnect, as an upload when a new photo
 * was picked. Save and delete replies reach this activity's own onSuccess/onError, which call
 * onNewKidInfoReceived to store the returned user and re-read the kid. Room membership, caregiver
 * removal, invitations and the WITHINGS_AUTH follow-up each chain their own BCConnectAsynchResult
 * callbacks. onCreate must leave kid non-null, because onResume, onSaveInstanceState and doAction
 * all dereference it.
 */
package com.ralmelor.bc.ui.login;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.CompoundButtonCompat;

import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsListener;
import com.ralmelor.bc.BCApplication;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.core.BCChildCare;
import com.ralmelor.bc.core.BCChildCareRoomInfo;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.BCActivity;
import com.ralmelor.bc.ui.HomeActivity;
import com.ralmelor.bc.ui.purchases.SubscribeBCActivity;
import com.ralmelor.bc.utils.BCConnect;
import com.ralmelor.bc.utils.BCConnectAsynchResult;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCImagePicker;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.bc.utils.ImageLoaderViewHolder;
import com.ralmelor.bc.utils.LazyAdapter;
import com.ralmelor.widgets.MultiChoiceDialog;
import com.ralmelor.widgets.MultiChoiceDialogListener;
import com.ralmelor.widgets.SingleChoiceDialog;
import com.ralmelor.widgets.SingleChoiceDialogListener;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;
import java.util.logging.Level;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own view click listener, dialog button listener and default request callback, so
 * the save and delete requests return to onSuccess/onError/redirectToLogin below.
 */
public class KidSettingsActivity extends BCActivity implements View.OnClickListener, DialogInterface.OnClickListener, BCConnectAsynchResult
{
	/**
	 * Request code that onActivityResult matches to push the weight unit, language and time zone
	 * for this kid once that authorization screen returns RESULT_OK.
	 */
	public static final int WITHINGS_AUTH = 110;

	/**
	 * Starts true and is cleared in onCreate when an existing kid is found; onSuccess uses it to
	 * open RegisterNewKid2Activity after a new profile is saved.
	 */
	boolean newKidWizard = true;
	/**
	 * Non-null once onCreate finishes (a fresh BCKid for new profiles); replaced in onResume,
	 * onNewKidInfoReceived and after a caregiver is removed.
	 */
	protected BCKid kid;

	/**
	 * Taken from the "rid" query parameter; 0 means absent, and doSend then appends no "&rooms="
	 * value.
	 */
	long roomId = 0;
	/**
	 * Taken from the "ccid" query parameter; 0 means absent, and doSend then appends no "&ccid="
	 * value.
	 */
	long ccId = 0;

	ListView listCaregivers;
	/**
	 * Rebuilt by resetCaregiverList; remove(pos) indexes into it, so it must be the same list the
	 * adapter is showing.
	 */
	ArrayList<BCUser> nonRoomCaregiverList;
	/**
	 * Index chosen in the blood-type dialog, shared between doAction and its listener;
	 * onOkButtonClick applies it only when it is 0 or more.
	 */
	int selection;

	/**
	 * A null kid gives an intent with no data, so initKid returns null and the screen opens in
	 * new-profile mode.
	 */
	public static void startActivity(Context context, BCKid kid) {
		Intent intent = new Intent(context, KidSettingsActivity.class);
		if (kid != null)
			intent.setData(Uri.parse("content://editkid?kid=" + kid.kidId));
		context.startActivity(intent);
	}
	public static void startActivity(Context context, long roomId, long ccId) {
		Intent intent = new Intent(context, KidSettingsActivity.class);
		intent.setData(Uri.parse("content://editkid?rid=" + roomId + "&ccid=" + ccId));
		context.startActivity(intent);
	}

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registernewkid);
        
        // Both the photo button and its empty placeholder open the image picker through doAction.
        findViewById(R.id.photo).setOnClickListener(this);
        findViewById(R.id.nophoto).setOnClickListener(this);

        findViewById(R.id.ButtonSave).setOnClickListener(this);
        findViewById(R.id.BirthdayId).setOnClickListener(this);
        findViewById(R.id.DueDateId).setOnClickListener(this);
        findViewById(R.id.BloodTypeId).setOnClickListener(this);
        findViewById(R.id.CaregiverSetId).setOnClickListener(this);
        findViewById(R.id.PhoneSetId).setOnClickListener(this);
        findViewById(R.id.ClassSelectButtonId).setOnClickListener(this);

        findViewById(R.id.BoyId).setOnClickListener(this);
        findViewById(R.id.GirlId).setOnClickListener(this);
        
        listCaregivers = (ListView)findViewById(R.id.listCaregivers);
        
        
        ImageButton ib = (ImageButton)findViewById(R.id.ButtonDelete);
        ib.setOnClickListener(this);
        // Night mode swaps in the white delete icon, as the caregiver rows do.
        ib.setImageResource(isNightMode ? R.drawable.delete_white : R.drawable.delete);

        // For Russian only, the caregiver label is widened by 20dp.
        if (BCPreferences.lg.equals("ru")) {
        	android.view.ViewGroup.LayoutParams lp = ((TextView)findViewById(R.id.CaregiverLabelId)).getLayoutParams();
        	lp.width += BCUtils.dpToPixel(20);
        	findViewById(R.id.CaregiverLabelId).setLayoutParams(lp);
        }
        
        // initKid is null for a new profile, and buildHeader then only sets the default toolbar
        // color.
        kid = initKid();
        buildHeader(kid);
        
        // Caregiver, phone and delete controls apply only to a profile that already exists on the
        // server.
        if (kid != null) {
        	findViewById(R.id.CaregiversGroupId).setVisibility(View.VISIBLE);
        	((TextView)findViewById(R.id.PhoneListTextId)).setText(BCUtils.getLabel(R.string.phoneList) + ":");
        	findViewById(R.id.PhonesGroupId).setVisibility(View.VISIBLE);
        	
        	findViewById(R.id.ButtonDelete).setVisibility(View.VISIBLE);

	        newKidWizard = false;
            
            if (kid.name != null && kid.name.length() > 0)
            	setTitle(kid.name);
            
            // The checkbox shows the inverse of isDisable. Checking it goes through
            // addOrActivateChildProfile, which may refuse. Unchecking takes effect only when the
            // form is saved.
            if (BCPreferences.isDisableKidFeatureAvailable()) {
            	findViewById(R.id.ActiveKidLayout).setVisibility(View.VISIBLE);
        		final CheckBox activeKid = (CheckBox)findViewById(R.id.activeKid);
            	activeKid.setChecked(!kid.isDisable());
            	
            	activeKid.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						if (isChecked) {
							BCPreferences.addOrActivateChildProfile(kid, KidSettingsActivity.this, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// A negative answer in the activation dialog puts the checkbox
									// back to unchecked.
									if (which == DialogInterface.BUTTON_NEGATIVE)
						            	((CheckBox)findViewById(R.id.activeKid)).setChecked(false);
								}
						       });
						}
					}
				});
            	if (kid.disable == 2 && BCUser.getActiveUser().userType == 10) {
            		// the profile was disabled by the admin: it can't be set back to active here
            		activeKid.setEnabled(false);
            		((TextView)findViewById(R.id.activeProfileDescId)).setText(BCUtils.getLabel(R.string.activeProfileAdminDesc));
            	}
            }
        }
        else
        	kid = new BCKid();
        
        // Restores only what onSaveInstanceState stored: a picked but unsent photo, both dates and
        // the blood type, each written into kid and its button.
        if (savedInstanceState != null) {
	        imageToSend = (Bitmap)savedInstanceState.getParcelable("image");
	        if (imageToSend != null) {
	        	ImageButton button = (ImageButton)findViewById(R.id.photo);
	        	button.setVisibility(View.VISIBLE);
        		findViewById(R.id.nophoto).setVisibility(View.GONE);
	        	button.setBackgroundDrawable(new BitmapDrawable(button.getResources(), imageToSend));
	        }
	
	        Date bday = (Date)savedInstanceState.getSerializable("bday");
	        if (bday != null) {
	        	kid.birthday = bday;
	        	((Button)findViewById(R.id.BirthdayId)).setText(BCDateUtils.formatDateLong(kid.birthday));
	        }
	        
	        Date due = (Date)savedInstanceState.getSerializable("due");
	        if (due != null) {
	        	kid.duedate = due;
	        	((Button)findViewById(R.id.DueDateId)).setText(BCDateUtils.formatDateLong(kid.duedate));
	        }
	        
	        String btype = savedInstanceState.getString("btype");
	        if (btype != null) {
	        	kid.bloodType = btype;
	        	((Button)findViewById(R.id.BloodTypeId)).setText(kid.bloodType);
	        }
        }
        
        Intent i = getIntent();
        Uri data = (i != null ? i.getData() : null);
        String roomIdStr = (data == null ? null : data.getQueryParameter("rid"));
        roomId = (roomIdStr == null ? 0 : Long.parseLong(roomIdStr));

        String ccIdStr = (data == null ? null : data.getQueryParameter("ccid"));
        ccId = (ccIdStr == null ? 0 : Long.parseLong(ccIdStr));
        
        BCUser activeUser = BCUser.getActiveUser();
        // The nicknames row appears only for users with a linked voice assistant. The Alexa
        // checkbox shows the inverse of kid.alexa_no.
        if (activeUser != null && (activeUser.hasGoogleA || activeUser.hasAlexa)) {
        	findViewById(R.id.nicknamesRowId).setVisibility(View.VISIBLE);
        	findViewById(R.id.nicknamesId).setOnClickListener(this);
        	if (kid.nicknames != null)
        		((TextView)findViewById(R.id.nicknamesId)).setText(kid.nicknames);
        	if (activeUser.hasAlexa) {
	        	findViewById(R.id.activeAlexaRowId).setVisibility(View.VISIBLE);
	        	findViewById(R.id.activeAlexaId).setOnClickListener(this);
	        	((CheckBox)findViewById(R.id.activeAlexaId)).setChecked(!kid.alexa_no);
        	}
        }
        
        // For a new profile with exp1 equal to 1, when the preference asks for a warning, the
        // subscription screen opens in trial mode on top of this form.
        if (kid.kidId == 0 && activeUser.exp1 == 1 && BCPreferences.BabyConnect_needWarningBeforeCreatingChildProfile()) {
            Intent intent = new Intent(this, SubscribeBCActivity.class);
            intent.setData(Uri.parse("content://trial?trial=1"));
            startActivity(intent);
        }
    }
    
    /**
     * Colors the toolbar from the kid's header color and tints the text fields, radios and
     * checkbox. With a null kid only the default toolbar color is set. The back button always
     * finishes without saving.
     */
    private void buildHeader(BCKid kid) {
    	if (kid != null) {
    		((TextView)findViewById(R.id.headerTitle)).setText(kid.name);
    		findViewById(R.id.MainToolbar).setBackgroundColor(BCPreferences.getHeaderBackgroundColor(kid));
    		findViewById(R.id.NameId).getBackground().setColorFilter(BCPreferences.getTintColor(null), PorterDuff.Mode.SRC_ATOP);
    		findViewById(R.id.AllergiesId).getBackground().setColorFilter(BCPreferences.getTintColor(null), PorterDuff.Mode.SRC_ATOP);
    		findViewById(R.id.NotesId).getBackground().setColorFilter(BCPreferences.getTintColor(null), PorterDuff.Mode.SRC_ATOP);
            CheckBox chk = (CheckBox)findViewById(R.id.activeKid);
            // Below Lollipop only the checkbox is tinted, through CompoundButtonCompat; from
            // Lollipop on, both gender radios are tinted too.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            	CompoundButtonCompat.setButtonTintList(chk, ColorStateList.valueOf(BCPreferences.getTintColor(null)));
            else {
            	RadioButton rb = (RadioButton)findViewById(R.id.BoyId);
            	RadioButton rb2 = (RadioButton)findViewById(R.id.GirlId);
        		rb.setButtonTintList(ColorStateList.valueOf(BCPreferences.getTintColor(null)));
        		rb2.setButtonTintList(ColorStateList.valueOf(BCPreferences.getTintColor(null)));
            	chk.setButtonTintList(ColorStateList.valueOf(BCPreferences.getTintColor(null)));
            }
    	}
    	else
    		findViewById(R.id.MainToolbar).setBackgroundColor(BCPreferences.getHeaderBackgroundColor(null));

		ImageButton bb = (ImageButton)findViewById(R.id.backButton);
		bb.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				KidSettingsActivity.this.finish();
			}
		});
    }
    
    /**
     * Looks the kid up in the active user by the "kid" query parameter. It returns null when the
     * parameter is absent, and parseLong throws if it isn't numeric.
     */
    protected BCKid initKid () {
        Intent i = getIntent();
        Uri data = (i != null ? i.getData() : null);
        String kidIdStr = (data == null ? null : data.getQueryParameter("kid"));
        if (kidIdStr != null) {
	        return BCUser.getActiveUser().getKid(Long.parseLong(kidIdStr));
        }
        return null;
    }
    
    /**
     * Re-reads the kid on every resume, so changes made in the caregiver or phone screens show up.
     * For a new profile initKid is null, and the kid built in onCreate stays.
     */
    @Override
    protected void onResume() {
    	super.onResume();
    	
        BCKid kid = initKid();
        if (kid != null) {
        	this.kid = kid;
        	initKidFields();
        }
        
        // The caregiver list is rebuilt on every resume.
        resetCaregiverList();
        final TextView warningTextView = (TextView)findViewById(R.id.warningPurchaseSubscription);
        // The subscription warning appears only while creating a profile. Its text is filled in
        // later by the asynchronous offerings callback.
        if (this.kid.kidId == 0 && BCPreferences.BabyConnect_needWarningBeforeCreatingChildProfile()) {
        	warningTextView.setVisibility(View.VISIBLE);
        	
        	Purchases.getSharedInstance().getOfferings(new ReceiveOfferingsListener() {
        	    @Override
        	    public void onReceived(Offerings offerings) {
        	    	BCUtils.log(Level.INFO,"Purchases.getOfferings.onReceived: ");
        	      // The price comes from the monthly package of the "Premium Family" offering.
        	      String price = offerings.getOffering("Premium Family").getMonthly().getProduct().getOriginalPrice();
        	      // A null price gives an empty string. Because the code replaces " %PRICE%" with
        	      // its leading space, an empty price leaves no stray space before the following
        	      // text.
        	      String fullPrice = (price == null ? "": " (" + BCUtils.getLabel(R.string.xx_per_month).replace("%@", price) + ")");
        	      
      	          // Users without a subscription get create_child_warning and the others
      	          // create_child_warning2; both have %NUMBER% replaced by the trial day count.
      	          String warnMsg = BCUtils.getLabel( BCUser.getActiveUser().getSub() == null ? R.string.create_child_warning : R.string.create_child_warning2).
      	        		  replace("%NUMBER%", SubscribeBCActivity.TRIAL_NR_OF_DAYS).
      	        		  replace(" %PRICE%", fullPrice);

      	          warningTextView.setText(warnMsg);
        	      
        	    }

        	    @Override
        	    public void onError(PurchasesError error) {
        	    	// Without offerings the same message is built with the price part removed.
        	    	BCUtils.log(Level.INFO,"Purchases.getOfferings.onError");
        	    	
        	    	// we weren't able to retrieve prices
      	          String warnMsg = BCUtils.getLabel( BCUser.getActiveUser().getSub() == null ? R.string.create_child_warning : R.string.create_child_warning2).
      	        		  replace("%NUMBER%", SubscribeBCActivity.TRIAL_NR_OF_DAYS).
      	        		  replace(" %PRICE%", "");

      	          warningTextView.setText(warnMsg);
        	  }
        	});
        }
        else
        	if (BCUser.getActiveUser().getSub() != null)
	        	warningTextView.setText(BCUtils.getLabel(R.string.create_child_warning2).replace("%NUMBER%", SubscribeBCActivity.TRIAL_NR_OF_DAYS));
        
    }

	/**
	 * A photo picked but not yet uploaded. When it is non-null, doSend uploads it, and
	 * initKidFields skips loading the server photo over it.
	 */
	Bitmap imageToSend;
    @Override
    public void onSaveInstanceState(Bundle outState) {
    	// Only the values not held in the form's text fields are saved: the photo, both dates and
    	// the blood type.
    	if (imageToSend != null)
    		outState.putParcelable("image", imageToSend);
    	if (kid.birthday != null)
    		outState.putSerializable("bday", kid.birthday);
    	if (kid.duedate != null)
    		outState.putSerializable("due", kid.duedate);
    	if (kid.bloodType != null)
    		outState.putString("btype", kid.bloodType);
    	
    	super.onSaveInstanceState(outState);
    }
    
    @Override
    public void onBackPressed() {
		BCUser activeUser = BCUser.getActiveUser();
		// When the user has no kids left, the login screen is started before this one finishes;
		// otherwise back just finishes.
		if (activeUser == null || activeUser.kids == null || activeUser.kids.size() == 0) {
			Intent intent = new Intent(BCApplication.getContext(), LoginActivity.class);
			startActivity(intent);
		}
		finish();
    }
    
    /**
     * Copies the kid's non-null values into the form; null values leave whatever the views already
     * show.
     */
    public void initKidFields () {
    	if (kid.name != null)
    		((EditText)findViewById(R.id.NameId)).setText(kid.name);
    	if (kid.allergies != null)
    		((EditText)findViewById(R.id.AllergiesId)).setText(kid.allergies);
    	if (kid.notes != null)
    		((EditText)findViewById(R.id.NotesId)).setText(kid.notes);
    	
    	// The server photo is loaded only when one exists (photoId > 0) and no local pick is
    	// waiting to be sent.
    	if (kid.photoId > 0 && imageToSend == null) {
    		ImageButton button = (ImageButton)findViewById(R.id.photo);
        	button.setVisibility(View.VISIBLE);
    		findViewById(R.id.nophoto).setVisibility(View.GONE);
    		
    		BCApplication.getImageLoader().DisplayImage(kid.getPhotoUrl(false), new ImageLoaderViewHolder(button));
    	}

    	if (kid.birthday != null)
			((Button)findViewById(R.id.BirthdayId)).setText(BCDateUtils.formatDateLong(kid.birthday));
    	if (kid.duedate != null)
			((Button)findViewById(R.id.DueDateId)).setText(BCDateUtils.formatDateLong(kid.duedate));
    	
       	// Age is formatted relative to the current date; a null result leaves the label unchanged.
       	String ageStr = kid.getFormattedAge(new Date(), true, false);
    	if (ageStr != null)
    		((TextView)findViewById(R.id.kidAge)).setText(ageStr);
    	
    	if (kid.bloodType != null)
			((Button)findViewById(R.id.BloodTypeId)).setText(kid.bloodType);
    	
		// GENDER_UNDEFINED leaves both radios as they are; otherwise the matching one is checked.
		if (kid.gender != BCKid.GENDER_UNDEFINED)
			((RadioGroup)findViewById(R.id.GenderRadioGroup)).check(kid.gender == BCKid.GENDER_BOY ? R.id.BoyId : R.id.GirlId);
		
		kid.getAllParents().size();
		
		// The class row appears only when the user's child care has at least one room. Its button
		// lists the names of the kid's parents that have a non-zero roomccid, comma-separated,
		// e.g. "Room A, Room B".
		List<BCChildCareRoomInfo> ccrl = null;
		BCChildCare cc = BCUser.getActiveUser().getChildCare();
		if (cc != null) 
			ccrl = cc.rooms;
		boolean showRooms = (ccrl != null && ccrl.size() > 0);
		findViewById(R.id.ClassListGroupId).setVisibility((showRooms ? View.VISIBLE : View.GONE));
		if (showRooms){
			String selCCrooms = "";
			if (kid.getAllParents() != null) {
				for (final BCUser u: kid.getAllParents()) {
					if (u.roomccid != 0) {
						if (selCCrooms.length() > 0)
							selCCrooms += ", ";
						selCCrooms += u.name;
					}
				}
			}
			if (selCCrooms.length() > 0)
				((Button)findViewById(R.id.ClassSelectButtonId)).setText(selCCrooms);
		}
    }

    /**
     * Validates the name, copies the form into kid and builds one KidSetInfo command. The reply
     * goes to this activity's onSuccess or onError.
     */
    public void doSend() {
    	String name = ((EditText)findViewById(R.id.NameId)).getText().toString();
    	// An empty name shows an alert and nothing is sent.
    	if (name == null || name.length() == 0) {
    		BCUtils.showAlert(this, R.string.errorName);
    		return;
    	}
    	kid.name = name;
    	kid.allergies = ((EditText)findViewById(R.id.AllergiesId)).getText().toString();
    	// Empty allergies become null on the kid, but are still sent as an empty "&allergies="
    	// value so the server receives the cleared field.
    	if (kid.allergies != null && kid.allergies.length() == 0)
    		kid.allergies = null;
    	kid.notes = ((EditText)findViewById(R.id.NotesId)).getText().toString();
    	if (kid.notes != null && kid.notes.length() == 0)
    		kid.notes = null;

    	// A new kid named "Ann Lee" starts as "KidSetInfo&name=Ann+Lee&gender=" followed by the
    	// gender value and "&new=1"; an existing kid gets "&kid=" and its id instead of "&new=1".
    	String cmd = "KidSetInfo&name=" + URLEncoder.encode(kid.name) + "&gender=" + kid.gender;
    	if (kid.kidId > 0)
    		cmd += "&kid=" + kid.kidId;
    	else
    		cmd += "&new=1";
    	// dates are sent as month/day/year
    	if (kid.birthday != null)
    		cmd += "&bday=" + URLEncoder.encode((kid.birthday.getMonth() + 1) + "/" + kid.birthday.getDate() + "/" + (kid.birthday.getYear() + 1900));
    	// Date months count from 0 and years from 1900, hence the +1 and +1900. A due date of 5
    	// March 2020 has getMonth() 2 and getYear() 120, giving "3/5/2020", which encodes as
    	// 3%2F5%2F2020.
    	if (kid.duedate != null)
    		cmd += "&due=" + URLEncoder.encode((kid.duedate.getMonth() + 1) + "/" + kid.duedate.getDate() + "/" + (kid.duedate.getYear() + 1900));
    	if (kid.bloodType != null)
    		cmd += "&bloodt=" + URLEncoder.encode(kid.bloodType);
    	cmd += "&allergies=" + URLEncoder.encode(kid.allergies == null ? "" : kid.allergies);
    	cmd += "&notes=" + URLEncoder.encode(kid.notes == null ? "" : kid.notes);
    	// The disable flag is the inverse of the active checkbox, e.g. "&disable=true" when it is
    	// unchecked. Child-care admins also send "&cc=true".
    	if (BCPreferences.isDisableKidFeatureAvailable()) {
    		cmd += "&disable=" + !((CheckBox)findViewById(R.id.activeKid)).isChecked();
    		BCUser user = BCUser.getActiveUser();
    		if (user != null && user.isAdminChildCare())
    			cmd += "&cc=true";
    	}
    	// The room id is sent with a trailing semicolon, e.g. "&rooms=5;".
    	if (roomId != 0)
    		cmd += "&rooms=" + roomId + ";";
    	if (ccId != 0)
    		cmd += "&ccid=" + ccId;

    	BCUser activeUser = BCUser.getActiveUser();
    	// Without an active user nothing is sent, and HomeActivity redirects to the login screen.
    	if (activeUser == null) {
    		HomeActivity.gMainActivity.redirectToLogin();
    		return;
    	}
    	// alexa_no is sent only when it changed: "1" turns it on (checkbox unchecked), "-1" turns
    	// it off.
    	if (activeUser.hasAlexa) {
    		boolean alexaNo = !((CheckBox)findViewById(R.id.activeAlexaId)).isChecked();
    		if (alexaNo != kid.alexa_no)
    			cmd += "&alexa_no=" + (alexaNo ? "1" : "-1");
    	}
    	if (activeUser.hasAlexa || activeUser.hasGoogleA) {
    		String nicknames = ((TextView)findViewById(R.id.nicknamesId)).getText().toString();
    		// Nicknames are sent only when the field differs from the stored value, so clearing
    		// existing nicknames sends an empty value.
    		if ((kid.nicknames == null && nicknames.length() > 0) || (kid.nicknames != null && !nicknames.equals(kid.nicknames)))
    			cmd += "&nicknames=" + URLEncoder.encode(nicknames);
    	}

    	// With a picked photo, the same command goes out as an upload carrying the bitmap as a
    	// quality-100 JPEG.
    	if (imageToSend != null) {
    		ByteArrayOutputStream stream = new ByteArrayOutputStream();
    		imageToSend.compress(Bitmap.CompressFormat.JPEG, 100, stream);
    		BCConnect.asynchUploadRequest(this, R.string.savingPleaseWait, cmd, this, stream.toByteArray());
    	}
    	else
    		BCConnect.asynchCommandRequest(this, R.string.savingPleaseWait, cmd, this, null);
    }

    /**
     * Handles every clickable control by view id. It returns true for the ids listed, and false
     * for any other id.
     */
    public boolean doAction (int id) {
        switch (id) {
            case R.id.ButtonSave:
            	// When the warning feature is on and the profile is being left inactive, an
            	// already inactive kid saves at once; otherwise the user must confirm before
            	// doSend runs.
            	if (BCPreferences.isDisableKidWarningAvailable() && !((CheckBox)findViewById(R.id.activeKid)).isChecked()) {
            		if (kid.isDisable())
            			doSend();
            		else {
            			BCUtils.showYesNoAlert(this, BCUtils.getLabel(R.string.kidConfirmInactive), BCUtils.getLabel(R.string.Confirm),
            					new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										if (which == DialogInterface.BUTTON_POSITIVE)
											doSend();
									}
								},
								android.R.string.ok, R.string.Cancel);
            		}
            	} else
            		doSend();
                return true;
                
            case R.id.BirthdayId: {
            	// The picker opens on the stored birthday, or on today when none is set.
            	Date bday = kid.birthday;
            	if (bday == null)
            		bday = new Date(); 
            	DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    	// The chosen date becomes a Date at local midnight. Only the kid object
                    	// changes here; the server gets it on save.
                    	kid.birthday = new Date(year - 1900, monthOfYear, dayOfMonth);
	            		  ((Button)findViewById(R.id.BirthdayId)).setText(BCDateUtils.formatDateLong(kid.birthday));
                    }
                };
            	
                DatePickerDialog picker = new DatePickerDialog(this, listener, bday.getYear() + 1900, bday.getMonth(), bday.getDate());
                picker.show();
            	return true;
            }

            case R.id.DueDateId: {
            	Date duedate = kid.duedate;
            	if (duedate == null)
            		duedate = new Date(); 
            	DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    	kid.duedate = new Date(year - 1900, monthOfYear, dayOfMonth);
	            		  ((Button)findViewById(R.id.DueDateId)).setText(BCDateUtils.formatDateLong(kid.duedate));
                    }
                };
            	
                // Same as the birthday picker: it starts on the stored due date or today, and
                // writes back into kid.duedate.
                DatePickerDialog picker = new DatePickerDialog(this, listener, duedate.getYear() + 1900, duedate.getMonth(), duedate.getDate());
                picker.show();
            	return true;
            }

            case R.id.BloodTypeId: {
            	// Offers a fixed list of eight blood types; the current value's index comes from
            	// BCUtils.findSelection.
            	final List<String> items = Arrays.asList(new String[]{"O-", "A-", "B-", "AB-", "O+", "A+", "B+", "AB+"});
            	selection = BCUtils.findSelection(kid.bloodType, items);
            	SingleChoiceDialogListener listener0 = new SingleChoiceDialogListener() {
					@Override
					public void onItemClick(int inSelection) {
						selection = inSelection;
					}
					@Override
					public void onOkButtonClick() {
						if (selection >= 0) {
                        	kid.bloodType = items.get(selection);
                 		   ((Button)findViewById(R.id.BloodTypeId)).setText(kid.bloodType);
                 	   }
					}
					@Override
					public void onCancelButtonClick() {}
				};
            	SingleChoiceDialog dialog0 = new SingleChoiceDialog(this, items, selection, BCUtils.getLabel(R.string.BloodType), true, listener0);
            	dialog0.show();
            	return true;
            }
            
            case R.id.BoyId:
            case R.id.GirlId: {
            	// Tapping the gender that is already set clears it. For a boy, tapping Boy gives
            	// flag false, unchecks the radio and stores GENDER_UNDEFINED; tapping Girl gives
            	// flag true and stores GENDER_GIRL.
            	RadioButton genderButton = (RadioButton)findViewById(id);
            	int gender = (id == R.id.BoyId ? BCKid.GENDER_BOY : BCKid.GENDER_GIRL);
            	boolean flag = gender != kid.gender;
            	genderButton.setChecked(flag);
            	kid.gender = flag ? gender : BCKid.GENDER_UNDEFINED;

            	return true;
            }
            
            case R.id.CaregiverSetId: {
               	// The caregiver screen is opened with "noskip" for this kid's id.
               	Intent intent = new Intent(this, RegisterNewKid2Activity.class);
               	intent.setData(Uri.parse("content://noskip?kid=" + kid.kidId));
                startActivity(intent);
            	return true;
            }

            case R.id.PhoneSetId: {
            	Intent intent = new Intent(this, KidPhoneListActivity.class);
                intent.setData(Uri.parse("content://kid?kid=" + kid.kidId));
            	startActivity(intent);
            	return true;
            }

            case R.id.photo:
            case R.id.nophoto: {
            	// VerifyError is caught so that a device where the picker classes fail
            	// verification shows an alert instead of crashing.
            	try {
                    BCImagePicker.getImage(this, false, false);
                } catch (java.lang.VerifyError error) {
    				BCUtils.log(Level.SEVERE, "java.lang.VerifyError", error);
                    BCUtils.showAlert(this, BCUtils.getLabel(R.string.imagePickerNotSupported), BCUtils.getLabel(R.string.ErrorTitle), null);
                }
            	return true;
            }
            
            case R.id.ButtonDelete: {
            	// Deleting is allowed for an inactive profile, when the user has more than one
            	// kid, or for a child-care admin; otherwise an explanation is shown.
            	if (kid.isDisable() || BCUser.getActiveUser().kids.size() > 1 || BCUser.getActiveUser().isAdminChildCare())
            		removeChild();
            	else
            		BCUtils.showAlert(this, BCUtils.getLabel(R.string.kidRemoveError), BCUtils.getLabel(R.string.cannotRemove), null);
            	return true;
            }
            
            case R.id.ClassSelectButtonId: {        
            	// Each room of the user's child care is matched to a kid parent of userType 10 by
            	// the room's userId. A match pre-checks the room, and marks it inactive or temp
            	// when that parent is.
            	List<BCChildCareRoomInfo> ccrl = null;
        		BCChildCare cc = BCUser.getActiveUser().getChildCare();
        		if (cc != null) 
        			ccrl = cc.rooms;

        		HashMap<Long, BCUser> userRoomsMap = new HashMap<Long, BCUser>();
        		if (kid.getAllParents() != null) {
	        		for (final BCUser u: kid.getAllParents()) {
	        			if (u.userType == 10)
	        				userRoomsMap.put(u.userId, u);
	        		}
        		}
        		
        	    List<String> dialogItems = new ArrayList<String>();
        	    List<Boolean> selectedRooms = new ArrayList<Boolean>();
        	    for (int i = 0; i < ccrl.size(); i++) {
        	    	BCChildCareRoomInfo ccr = ccrl.get(i);
        	    	BCUser u = userRoomsMap.get(ccr.userId);
        	    	String s = ccr.name;
        	    	if (u != null && u.isDisabled())
	        	    	s += " (" + BCUtils.getLabel(R.string.inactive) +")";
        	    	else if (u != null && u.isTmp())
        	    		s += " (temp)";
        	    	
					dialogItems.add(s);
        	        selectedRooms.add(u != null);
        		}
				
        		// sends the room changes one command at a time, chained through the request callbacks
        		class SendRooms {
		        	/**
		        	 * Starts the request chain with no reply yet; doIt uses the null to tell that
		        	 * nothing was sent.
		        	 */
		        	public void handleDialogOk() {
		        		try {
		        			doIt(null);
		        		} catch (JSONException e) {
		        			 BCUtils.log(Level.SEVERE, "Invalid JSON!!", e);
		        		}
		        	}
		        	
		        	/**
		        	 * Sends at most one added and one removed room per request, and its success
		        	 * callback calls doIt again until both sets are empty. For adds {7}, removes
		        	 * {8, 9} and sendRemoveSelf 0: the first request has addparentid=7 and
		        	 * removeparentid=8, the second removeparentid=9, and the third call applies
		        	 * the reply.
		        	 */
		        	public void doIt(JSONObject json) throws JSONException {
		        		String cmd = "KidSetInfo" + "&kid=" + kid.kidId;
	
		        		if (addRooms.size() == 0 && removeRooms.size() == 0) {
		        			// -1 means the user's own room removal was already sent, so the dialog
		        			// closes and the activity finishes instead of refreshing.
		        			if (sendRemoveSelf < 0) {
		                		dialog.dismiss();
			        			finish();
		        				return;
			        		}
		        			if (sendRemoveSelf == 0) {
		        				dialog.dismiss();
		        				
		        				// A null json means no request was made, because nothing changed
		        				// in the dialog.
		        				if (json == null) {
		        					return;
		        				}
		        				onNewKidInfoReceived(json);
				        		initKidFields();
		        				return;
		        			}		        				
		        			// A pending own-room removal is sent last, after the other rooms, and
		        			// marked -1 so the next call finishes the activity.
		        			cmd += "&removeparentid=" + sendRemoveSelf;
		        			sendRemoveSelf = -1;
		        		}
		        		
		        		if (addRooms.size() > 0) {
		        			Iterator<Long> it = addRooms.iterator();
		        			cmd += "&addparentid=" + it.next();
		        			it.remove();
		        		}
		        		if (removeRooms.size() > 0) {
		        			Iterator<Long> it = removeRooms.iterator();
		        			cmd += "&removeparentid=" + it.next();
		        			it.remove();
		        		}
		        		
		        		// On error only the message is shown and doIt isn't called again, so later
		        		// entries in the sets are not sent.
		        		BCConnect.asynchCommandRequest(KidSettingsActivity.this, R.string.savingPleaseWait, cmd, new BCConnectAsynchResult() {
							@Override
							public void onError(String msg, int errorCode) {
								BCUtils.showError(KidSettingsActivity.this, msg);
							}
							
							@Override
							public void onSuccess(JSONObject json) throws JSONException {
								doIt(json);
							}
							
							@Override
							public void redirectToLogin() {
								dialog.dismiss();
								startActivity(new Intent(KidSettingsActivity.this, LoginActivity.class));
							}
						}, null);
		        	}
					
					/**
					 * 0 means no change to the user's own room, a positive value is that room's
					 * userId pending removal, and -1 means the removal was sent.
					 */
					long sendRemoveSelf = 0;
            		final HashSet<Long> addRooms = new HashSet<Long>();
            		final HashSet<Long> removeRooms = new HashSet<Long>();
        		};
        		final SendRooms sendRooms = new SendRooms();
        		
            	final List<BCChildCareRoomInfo> allrooms = ccrl;
            	final MultiChoiceDialogListener l = new MultiChoiceDialogListener () {
	                public void onItemClick(int selection, boolean flag) {
	                	final BCChildCareRoomInfo room = allrooms.get(selection);
	                	// Unchecking the active user's own room schedules its removal and shows a
	                	// warning naming the kid; checking it again cancels the removal.
	                	if (room.userId == BCUser.getActiveUser().userId) {
	                		sendRooms.sendRemoveSelf = (flag ? 0 : room.userId);
	                		
	                		if (!flag) {
								String warningUserMsg = BCUtils.getLabel(R.string.childcare_room_remove_warning).replace("%KID_NAME%", kid.name);
	                			BCUtils.showAlert(KidSettingsActivity.this, warningUserMsg);
	                		}
	                	}
	                	else
	                		if (flag) {
	                			// Opposite toggles cancel out: unchecking a room that was just
	                			// added drops it from addRooms instead of queuing a removal, so a
	                			// room toggled back and forth sends nothing.
	                			if (sendRooms.removeRooms.contains(room.userId))
	                				sendRooms.removeRooms.remove(room.userId);
	                			else
	                        		sendRooms.addRooms.add(room.userId);
	                        }
	                        else {
	                    		if (sendRooms.addRooms.contains(room.userId))
	                    			sendRooms.addRooms.remove(room.userId);
	                    		else
	                    			sendRooms.removeRooms.add(room.userId);
	                        }
                }
	                
                public void onOkButtonClick(){
                	sendRooms.handleDialogOk();
                }

                public void onCancelButtonClick() {}
            	
				}
            	;
            	
            	// Kept in a field so that SendRooms can dismiss it when the chain ends or
            	// redirects to login.
            	dialog = new MultiChoiceDialog(this, dialogItems, selectedRooms, BCUtils.getLabel(R.string.SelectClassroom), true, l);
            	dialog.show();
            	return true;
            }
        }
        return false;
    }
    public MultiChoiceDialog dialog;
    
    /**
     * Every view registered in onCreate is routed by id to doAction.
     */
    public void onClick(View v) {
    	doAction(v.getId());
    }
    
    /**
     * Passed to BCImagePicker as the size limit for the picked image.
     */
    static final int MAXIMAGE_SIZE = 400;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// Cancelled or failed results are ignored for every request code.
    	if (resultCode != RESULT_OK) return;
    	
    	if (requestCode == BCImagePicker.SELECT_IMAGE || requestCode == BCImagePicker.CAPTURE_PICTURE) {
    		// The picked bitmap is only shown and kept here; it is uploaded by the next doSend.
    		imageToSend = BCImagePicker.handleActivityResult(this, MAXIMAGE_SIZE, requestCode, resultCode, data, false);
    		if (imageToSend != null) {
	        	ImageButton button = (ImageButton)findViewById(R.id.photo);
	        	button.setVisibility(View.VISIBLE);
	        	button.setImageBitmap(imageToSend);
        		findViewById(R.id.nophoto).setVisibility(View.GONE);
    		}
    	}
    	else
    	if (requestCode == WITHINGS_AUTH) {
			// Sends the WeightUnit setting (default "0"), the language and the time zone id, e.g.
			// "Europe/Paris" encoded as Europe%2FParis.
			String cmd = "KidSetInfo" + "&kid=" + kid.kidId + "&withingsUnit=" + BCPreferences.getStringSettings("WeightUnit", "0");
			cmd += "&lg=" + BCPreferences.lg;
        	TimeZone tz = TimeZone.getDefault(); 
        	if (tz != null) {
        		cmd+= "&tz=" + URLEncoder.encode(tz.getID());
        	}

			BCConnect.asynchCommandRequest(KidSettingsActivity.this, R.string.savingPleaseWait, cmd, new BCConnectAsynchResult() {
				public void redirectToLogin() {
					startActivity(new Intent(KidSettingsActivity.this, LoginActivity.class));
				}

				@Override
				public void onSuccess(JSONObject json) throws JSONException {
					onNewKidInfoReceived(json);
	        		initKidFields();
					// After the settings are stored, the user is asked whether to import all data;
					// "yes" sends WithingsImportAll for this kid.
					String msg = BCUtils.getLabel(R.string.Withings_import).replace("%APP_NAME%", BCPreferences.getAppName());
					BCUtils.showYesNoAlert(KidSettingsActivity.this, msg, BCUtils.getLabel(R.string.Withings_account), new DialogInterface.OnClickListener() {						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
							if (which == DialogInterface.BUTTON_POSITIVE) {
			        			BCConnect.asynchCommandRequest(KidSettingsActivity.this, R.string.savingPleaseWait, "WithingsImportAll" + "&kid=" + kid.kidId, new BCConnectAsynchResult() {
									public void redirectToLogin() {
										startActivity(new Intent(KidSettingsActivity.this, LoginActivity.class));
									}

									@Override
									public void onSuccess(JSONObject json) throws JSONException {
										// A successful reply without "Msg" is handled as an error
										// carrying the "Error" text, with code -1.
										String msg = json.optString("Msg", null);
										if (msg == null) {
											onError(json.optString("Error"), -1);
											return;
										}
										BCUtils.showAlert(KidSettingsActivity.this, msg, BCUtils.getLabel(R.string.Withings_account), null);
									}
	
									@Override
									public void onError(String msg, int errorCode) {
										BCUtils.showError(KidSettingsActivity.this, msg);
									}
								}, null);
							}
						}
					});
				}

				@Override
				public void onError(String msg, int errorCode) {
					BCUtils.showError(KidSettingsActivity.this, msg);
				}
			}, null);
    	}
    }

	@Override
	public void redirectToLogin() {
		startActivity(new Intent(this, LoginActivity.class));
	}

	@Override
	public void onError(String msg, int errorCode) {	
		BCUtils.showError(this, msg);
	}

	/**
	 * Stores the returned user. For an active profile it also selects newKidId (0 when absent) as
	 * the active kid and replaces kid with it; an inactive profile keeps its current object.
	 */
	public void onNewKidInfoReceived(JSONObject json) throws JSONException {
		BCUser.setAndSaveActiveUser(json);
		BCUser activeUser = BCUser.getActiveUser();
        if (!kid.isDisable()) {
        	activeUser.setActiveKid(json.optLong("newKidId", 0));
        	this.kid = activeUser.getActiveKid();
        }
	}
	
	/**
	 * Default reply for save and delete: it refreshes the user, continues to the caregiver step
	 * after creating a profile, and always finishes this screen.
	 */
	@Override
	public void onSuccess(JSONObject json) throws JSONException {
		onNewKidInfoReceived(json);
		if (newKidWizard)
			startActivity(new Intent(this, RegisterNewKid2Activity.class));
		finish();
	}
	
	/**
	 * Asks for confirmation with the kid's name; the answer arrives in onClick(DialogInterface,
	 * int).
	 */
	public void removeChild() {
		BCUtils.showYesNoAlert(this, BCUtils.getLabel(R.string.kidRemoveConfirm).replace("%1", (kid.name == null ? "" : kid.name)), BCUtils.getLabel(R.string.Confirm), this);
	}
	
	/**
	 * When the kid belongs to the user, active or inactive, the user removes themself as its
	 * parent. Otherwise the first child-care room containing the kid is found, and that room's
	 * user is removed instead.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		if (which == DialogInterface.BUTTON_POSITIVE) {
			final BCUser activeUser = BCUser.getActiveUser();
			if (activeUser != null && activeUser.getIndexOfKid(kid.kidId) >= 0 || activeUser.getIndexOfDisabledKid(kid.kidId) >= 0)
				BCConnect.asynchCommandRequest(KidSettingsActivity.this, R.string.savingPleaseWait, "KidSetInfo" + "&kid=" + kid.kidId + "&removeparentid=" + BCUser.getActiveUser().userId, KidSettingsActivity.this, null);
			else {
				List<BCChildCare> ccl = activeUser.getCcl();
				if (ccl != null) {
					for (BCChildCare cc : ccl)
						for (BCChildCareRoomInfo room : cc.rooms) {
							if (room.getKidIds().contains(kid.kidId)) {
								BCConnect.asynchCommandRequest(KidSettingsActivity.this, R.string.savingPleaseWait, "KidSetInfo" + "&kid=" + kid.kidId + "&removeparentid=" + room.userId, KidSettingsActivity.this, null);
								return;
							}
						}
				}
			}
		}
	}

	/**
	 * Lists the kid's parents with neither a room child-care id nor a child-care id. The list's
	 * height is set to fit every row: three caregivers give 3 × dpToPixel(60) + 20 pixels.
	 */
	protected void resetCaregiverList() {
		nonRoomCaregiverList = new ArrayList<BCUser>();
		if (kid != null) {
			for (final BCUser user: kid.getAllParents()) {
				if (user.roomccid == 0 && user.ccId == 0)
					nonRoomCaregiverList.add(user);
			}
		}

		android.view.ViewGroup.LayoutParams lp = listCaregivers.getLayoutParams();
		    lp.height =  nonRoomCaregiverList.size() * BCUtils.dpToPixel(60) + 20; //add some extra height
		listCaregivers.setLayoutParams(lp);
		
		BaseAdapter caregiverAdapter = new BaseAdapter() {
			public long getItemId(int position) {
				return position;
			}
			public Object getItem(int position) {
				return nonRoomCaregiverList.get(position);
			}
			public int getCount() {
				return nonRoomCaregiverList.size();
			}
			
			@Override
			public View getView(final int pos, View convertView, ViewGroup parent) {
				final BCUser user = (BCUser)getItem(pos);
				// Row views are inflated once and reused through convertView.
				if (convertView == null) {
					convertView = getLayoutInflater().inflate(R.layout.listitem_caregivers, null);
					LazyAdapter.ViewHolder holder = new LazyAdapter.ViewHolder();
					holder.text = (TextView)convertView.findViewById(R.id.text);
					holder.image = (ImageView)convertView.findViewById(R.id.image);
					convertView.setTag(holder);
				}
				else { 
					LazyAdapter.ViewHolder holder = (LazyAdapter.ViewHolder)convertView.getTag();
				}
				
				// indicator displays a icon if this user has a Sub
				ImageView subIndicator = (ImageView)convertView.findViewById(R.id.sub_indicator);
				String sub = user.getSub();
				int subType = 0; //user has no sub at all
				// Only "PF" and "PP" set subType; a null or any other value leaves 0, and the
				// indicator is hidden.
				if (sub != null)
					if (sub.equals("PF"))
			               subType = 1; //user has F sub
					else
					if (sub.equals("PP"))
						   subType = 2; //user has P sub
				subIndicator.setVisibility(subType == 0 ? View.INVISIBLE : View.VISIBLE);
				subIndicator.setImageResource(subType == 1 ? R.drawable.sub_indicator_f : R.drawable.sub_indicator_p);

				//hide invite button yet
				Button inviteButton = (Button)convertView.findViewById(R.id.invite);
				inviteButton.setVisibility(View.GONE);
				
				TextView textView = (TextView)convertView.findViewById(R.id.name);
				String name = user.name;
				textView.setText(name == null ? "" : user.name);
				
				TextView tvEmail = (TextView)convertView.findViewById(R.id.email);
				String email = user.email;
				// Addresses under the three listed login domains are treated as absent, so no
				// email line is shown.
				if (email != null && (email.endsWith("@login-a.example") || email.endsWith("@login-b.example") || email.endsWith("@login-c.example")))
					email = null;
				tvEmail.setVisibility(email == null ? View.GONE : View.VISIBLE);
				tvEmail.setText(email == null ? "" : "<" + email + ">");
				
				// The active user's own row never gets a remove button.
				boolean bRemove = true;
				long loggedinUserId = BCUser.getActiveUser().userId;
				if (user.userId == loggedinUserId)
					bRemove = false;
				
				final ImageButton removeButton = (ImageButton)convertView.findViewById(R.id.delete);
				removeButton.setImageResource(isNightMode ? R.drawable.delete_white : R.drawable.delete);
				removeButton.setVisibility(bRemove ? View.VISIBLE : View.GONE);
				removeButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						remove(pos);
					}
				});
				
				ImageButton sendMailButton = (ImageButton)convertView.findViewById(R.id.sendButton);
				sendMailButton.setImageResource(isNightMode ? R.drawable.forward_mail_white : R.drawable.forward_mail);
				// The send-invitation button is wired only for entries whose userId is 0, and is
				// hidden for all others.
				if (user.userId == 0)
					sendMailButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							openSendInvitation(user);
						}
					});
				else
					sendMailButton.setVisibility(View.GONE);
				
				
				// Not-deployed users get the invite button instead, which hides the send button
				// even when it was wired above.
				if( user.isNotDeployed() ) {
					sendMailButton.setVisibility(View.GONE);
					inviteButton.setVisibility(View.VISIBLE);
					inviteButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							openSendInvitation(user);
						}
					});
				}
				
				return convertView;
			}
		};
		listCaregivers.setAdapter(caregiverAdapter);
	}
	
	/**
	 * Set by remove() before the confirmation; the dialog callback reads this field rather than
	 * the local variable.
	 */
	BCUser userToRemove;
	/**
	 * The prompt names the caregiver by name when there is one, and by email otherwise.
	 */
	public void remove(int pos) {
		final BCUser user = nonRoomCaregiverList.get(pos);
		String s = BCUtils.getLabel(R.string.kidRemoveCargiverConfirm);
		
		String email = user.email;
		if (user.name != null) 
			email = user.name;

		userToRemove = user;
		BCUtils.showYesNoAlert(this, s.replace("%1", (email == null) ? "" : email), BCUtils.getLabel(R.string.Confirm), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				if (which == DialogInterface.BUTTON_POSITIVE) {
					String removeParent = "KidSetInfo&kid=" + kid.kidId;
					// A registered user with an email is removed by id, an email-only entry by
					// encoded email, and an entry with no email by "&removeccid=" with its userId.
					if (userToRemove.userId > 0 && userToRemove.email != null)
						removeParent += "&removeparentid=" + userToRemove.userId;
					else if (userToRemove.email != null)
						removeParent +=  "&removeparentemail=" + URLEncoder.encode(userToRemove.email);
					else
						removeParent +=  "&removeccid=" + userToRemove.userId;
					BCConnect.asynchCommandRequest(KidSettingsActivity.this, R.string.savingPleaseWait, removeParent, new BCConnectAsynchResult() {
						@Override
						public void onError(String msg, int errorCode) {
							BCUtils.showError(KidSettingsActivity.this, msg);
						}

						@Override
						public void onSuccess(JSONObject json) throws JSONException {
							// The returned user is stored, the kid is re-read from it and the list
							// is rebuilt, so the removed row disappears.
							BCUser.setAndSaveActiveUser(json);
            				kid = KidSettingsActivity.this.initKid();
							resetCaregiverList();
						}
						
						public void redirectToLogin() {
							startActivity(new Intent(KidSettingsActivity.this, LoginActivity.class));
						}
					}, null);
				}
			}
		});
	}

	/**
	 * Confirms with the user's email, then sends sendInvitationForNotDeployedUser or
	 * sendInvitationForKid. On success the user is marked deployed and saved, the reply's "Msg" is
	 * shown (getString throws if it is missing), and the list is rebuilt.
	 */
	private void openSendInvitation(final BCUser user) {
		BCUtils.showYesNoAlert(this, 
				BCUtils.getLabel(R.string.cargivers_mail_send_invitation).replace("%USER_EMAIL%", user.email),
				BCUtils.getLabel(R.string.Confirm), 
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						if (which == DialogInterface.BUTTON_POSITIVE) {
			            	String command = "InvitationCode" +
			            			"&command=" + ( user.isNotDeployed() ? "sendInvitationForNotDeployedUser" : "sendInvitationForKid" ) +
			            			"&kidId=" + kid.kidId +
			            			"&email=" + URLEncoder.encode(user.email);
			            	
							BCConnect.asynchCommandRequest(KidSettingsActivity.this, R.string.savingPleaseWait, command, new BCConnectAsynchResult() {
								@Override
								public void onError(String msg, int errorCode) {
									BCUtils.showError(KidSettingsActivity.this, msg);
								}
				
								@Override
								public void onSuccess(JSONObject json) throws JSONException {
									user.setNotDeployed( false );
									BCUser.getActiveUser().Save();
	        						BCUtils.showAlert(KidSettingsActivity.this, json.getString("Msg"));
	        						resetCaregiverList();
								}
								
								public void redirectToLogin() {
									startActivity(new Intent(KidSettingsActivity.this, LoginActivity.class));
								}
							}, null);
						}
					}
				});
	}

	/**
	 * Same as the BCKid overload but takes the id directly and always sets the data: an id of 0
	 * gives "kid=0", which initKid then looks up.
	 */
	public static void startActivity(Context context, long kidId) {
		Intent intent = new Intent(context, KidSettingsActivity.class);
		intent.setData(Uri.parse("content://editkid?kid=" + kidId));
		context.startActivity(intent);
	}
}
