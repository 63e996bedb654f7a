/*
 * Shows and edits the active user's account: email, name, phone, password, user type,
 * summary-email opt-in, photo and subscription. Each edit sends only the changed fields to the
 * "UserSetInfo" command through BCConnect, with this activity as the callback. onSuccess stores
 * the returned user and resetAccountInfo redraws every field from it. onError redraws from the
 * stored user, so controls toggled locally snap back before the error is shown. The field
 * imageToSend keeps a freshly picked photo on screen so later redraws do not replace it with the
 * server copy.
 */
package com.ralmelor.bc.ui.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralmelor.bc.BCApplication;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.BCActivity;
import com.ralmelor.bc.ui.login.KidPhoneListActivity;
import com.ralmelor.bc.ui.login.LoginActivity;
import com.ralmelor.bc.ui.purchases.SubscribeBCAccountInfoActivity;
import com.ralmelor.bc.ui.purchases.SubscribeBCActivity;
import com.ralmelor.bc.utils.BCConnect;
import com.ralmelor.bc.utils.BCConnectAsynchResult;
import com.ralmelor.bc.utils.BCImagePicker;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.bc.utils.ImageLoaderViewHolder;
import com.ralmelor.widgets.CircleImageView;
import com.ralmelor.widgets.CircleNoPhotoImageView;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountSettings extends BCActivity implements BCConnectAsynchResult, View.OnClickListener {
	private BCUser user;
	private Button accountEmail, accountName, accountPhone, accountPassword, accountPhoneList;
	private RadioGroup radioGroup;
	private Button subscriptionButton;
	private CheckBox summaryEmail;
	private CircleImageView accountPhoto;
	private CircleNoPhotoImageView accountNoPhoto;
	/**
	 * Size limit passed to the image picker when the chosen or captured picture is scaled.
	 */
	static final int MAXIMAGE_SIZE = 400;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.accountsettings);

        TextView titleToolbar = (TextView) findViewById(R.id.toolBarName);
        titleToolbar.setText(R.string.prefAccountTitle);
        findViewById(R.id.MainToolbar).setBackgroundColor(BCPreferences.getHeaderBackgroundColor(null));

		accountEmail = (Button) findViewById(R.id.accountEmail);
		accountName = (Button) findViewById(R.id.accountName);
		accountPhone = (Button) findViewById(R.id.accountPhone);
		accountPassword = (Button) findViewById(R.id.accountPassword);
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		accountPhoneList = (Button)findViewById(R.id.accountPhoneList);
		summaryEmail = (CheckBox) findViewById(R.id.summaryEmailCheckbox);
		
		accountNoPhoto = (CircleNoPhotoImageView) this.findViewById(R.id.nophoto);
		accountPhoto = (CircleImageView) this.findViewById(R.id.photo);
		
		// The subscription row appears only when both checks pass. Otherwise subscriptionButton
		// stays null and the later code that uses it is skipped.
		if (!BCPreferences.isDailyConnect()) {
			if(BCPreferences.isNewPricingActivated()){
				//	show the subscription row
				findViewById(R.id.subscriptionLayout).setVisibility(View.VISIBLE);
				subscriptionButton = (Button) findViewById(R.id.subscriptionButton);
			}
		}
			
		// setListener must run after subscriptionButton is assigned above, or its click handler is
		// never attached.
		setListener();
		resetAccountInfo();
	}
		
	/**
	 * Called on create and after every server reply, so it must be safe to repeat; it only sets
	 * text, visibility and checked state.
	 */
	private void resetAccountInfo() {
		user = BCUser.getActiveUser();
		// With no active user, the login screen is opened and nothing is filled in.
		if (user == null) {
			redirectToLogin();
			return;
		}
		// User type 10 or a non-zero clccid hides the type choice; a non-zero clccid also hides
		// the email and password rows.
		if (user.userType == 10 || user.clccid != 0) {
			findViewById(R.id.rowUserType).setVisibility(View.GONE);
			if (user.clccid != 0) {
				findViewById(R.id.rowEmail).setVisibility(View.GONE);
				findViewById(R.id.rowPassword).setVisibility(View.GONE);
			}			
		}
		if (user.getEmailForSettings() != null && !user.getEmailForSettings().isEmpty())
			accountEmail.setText(user.getEmailForSettings());
		else
			accountEmail.setText(BCUtils.getLabel(R.string.TapToSet));
		
		if (user.getNameForSettings() != null && !user.getNameForSettings().isEmpty())
			accountName.setText(user.getNameForSettings());
		else
			accountName.setText(BCUtils.getLabel(R.string.TapToSet));

		if (user.getPhoneForSettings() != null && !user.getPhoneForSettings().isEmpty())
			accountPhone.setText(user.getPhoneForSettings());
		else
			accountPhone.setText(BCUtils.getLabel(R.string.TapToSet));
	
		// Only type 1 checks the parent radio; any other type, 10 included, checks the nanny
		// radio.
		if (user.userType == 1)
			radioGroup.check(R.id.typeParentRadio);
		else
			radioGroup.check(R.id.typeNannyRadio);
			
		String childCareName = null;

		// The summary-email row is shown only when the setting is available and getHasEmFromCC
		// returns a non-empty name. That name replaces %DAYCARE_NAME% in both the title and the
		// description.
		if (BCPreferences.isSendAutomaticEmailSettingAvailable()){
			childCareName = user != null ? user.getHasEmFromCC() : null;
			if (childCareName != null && childCareName.length() > 0) {
				String label = BCUtils.getLabel(R.string.settingsAccountAutomaticSummaryEmailTitle);
				label = label.replace("%DAYCARE_NAME%", childCareName);
				TextView labelTextView = (TextView) AccountSettings.this.findViewById(R.id.summaryEmailTitle);
				labelTextView.setText(label);
	
				label = BCUtils.getLabel(R.string.settingsAccountAutomaticSummaryEmailSummary);
				label = label.replace("%DAYCARE_NAME%", childCareName);
				labelTextView = (TextView) AccountSettings.this.findViewById(R.id.summaryEmailDesc);
				labelTextView.setText(label);

			
				// The box shows the opposite of isEmDisable, so checked means summary emails are
				// on.
				summaryEmail.setChecked(!BCUser.getActiveUser().isEmDisable());
			} else
				findViewById(R.id.rowSummaryEmail).setVisibility(View.GONE);
		} else
			findViewById(R.id.rowSummaryEmail).setVisibility(View.GONE);

		// The server photo loads only when no local bitmap was picked. Otherwise the redraw after
		// an upload reply would replace the picture just chosen.
		if (user.photoId > 0 && imageToSend == null) {
			accountPhoto.setVisibility(View.VISIBLE);
			accountNoPhoto.setVisibility(View.GONE);	
			BCApplication.getImageLoader().DisplayImage(user.getPhotoUrl(false), new ImageLoaderViewHolder(accountPhoto));
		}
		
		//	reset the subscription text
		if(subscriptionButton!=null){
			
			// check if there is a subscription
			String sub=user.getSub();
			// The user's own code wins: "PF" shows Family and "PP" shows Professional. Any other
			// code, or none, falls through to checking the kids' parents.
			if(sub !=null && sub.equals("PF"))
				subscriptionButton.setText(R.string.Family);
			else if(sub !=null && sub.equals("PP"))
				subscriptionButton.setText(R.string.Professional);
			else {
				// Check if the user has kids with parents who have a subscription 
				// get the list of kids for this user
				String subscribingName=null;
				// The first parent found with "PF" or "PP" and a name gives the label, e.g. a
				// parent named Ana with "PF" yields "Family (Ana)". Both loops stop at that first
				// hit.
				List<BCKid> kidList=user.kids;
				//	loop through the kid list next - take the first hit
				Iterator<BCKid> it = kidList.iterator();
				while(subscribingName==null && it.hasNext()){
					BCKid thisKid=it.next();
					List<BCUser> kidParentList=thisKid.parents;
					
					// loop through the parents until we get a sub  
					Iterator<BCUser> parentIterator= kidParentList.iterator();
					while(subscribingName==null && parentIterator.hasNext()){
						BCUser parent=parentIterator.next();
						sub=parent.getSub();
						
						if(sub!=null && parent.name!=null){
							if(sub.equals("PF"))
								subscribingName=BCUtils.getLabel(R.string.Family)+" ("+parent.name+")";
							else if(sub.equals("PP"))
								subscribingName=BCUtils.getLabel(R.string.Professional)+" ("+parent.name+")";
						}
					}
				}
				
				// With no subscribing parent, the free-plan label is shown.
				if(subscribingName==null)
					subscribingName=BCUtils.getLabel(R.string.Free_plan);
				
				subscriptionButton.setText(subscribingName);
			}
		}
		
	}
	
	private void setListener() {
		// Both type radios send their clicks to this activity's onClick, which maps them to the
		// "ut" value.
		BCUtils.safeSetOnClickListener(R.id.typeParentRadio, this, this);
		BCUtils.safeSetOnClickListener(R.id.typeNannyRadio, this, this);
		findViewById(R.id.ButtonCancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		accountEmail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final EditText editBox;
				editBox = new EditText(AccountSettings.this);
				editBox.setText(user.getEmailForSettings());
				// The email dialog is prefilled with the current value, and an empty entry shows
				// an error instead of saving.
				new AlertDialog.Builder(AccountSettings.this).setTitle(BCUtils.getLabel(R.string.prefAccountEmail))
					.setMessage("")
					.setView(editBox)
			 		.setPositiveButton(BCUtils.getLabel(R.string.Save), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
				             String value= String.valueOf(editBox.getText());
				             if (value == null || value.length() == 0) {
				            	 BCUtils.showError(AccountSettings.this, R.string.errorEmail);
				             } else {
				            	 HashMap<String, String> params = new HashMap<>();
				            	 params.put("email", value);
				            	 saveUser(params);
				            	 dialog.dismiss();
				             }
				         }			
					})
				   .setNegativeButton("Cancel", null).create().show();
			}
		});

		accountName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final EditText editBox;
				editBox = new EditText(AccountSettings.this);
				editBox.setText(user.getNameForSettings());
				new AlertDialog.Builder(AccountSettings.this).setTitle(BCUtils.getLabel(R.string.prefAccountName))
					.setMessage("")
					.setView(editBox)
			 		.setPositiveButton(BCUtils.getLabel(R.string.Save), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
				             String value= String.valueOf(editBox.getText());
				             if (value == null || value.length() == 0) {
				            	 BCUtils.showError(AccountSettings.this, R.string.errorName);
				             } else {
				            	 HashMap<String, String> params = new HashMap<>();
				            	 params.put("name", value);
				            	 saveUser(params);
				            	 dialog.dismiss();
				             }
				         }			
					})
				   .setNegativeButton("Cancel", null).create().show();
			}
		});

		// Unlike the other text fields, the phone dialog has no empty check, so an empty string is
		// sent as the new phone.
		accountPhone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final EditText editBox;
				editBox = new EditText(AccountSettings.this);
				editBox.setText(user.getPhoneForSettings());
				new AlertDialog.Builder(AccountSettings.this).setTitle(BCUtils.getLabel(R.string.prefAccountPhone))
					.setMessage("")
					.setView(editBox)
			 		.setPositiveButton(BCUtils.getLabel(R.string.Save), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
				             String value= String.valueOf(editBox.getText());
	            	         HashMap<String, String> params = new HashMap<>();
	            	         params.put("phone", value);
	            	         saveUser(params);
	            	         dialog.dismiss();
				         }			
					})
				   .setNegativeButton("Cancel", null).create().show();
			}
		});

		accountPassword.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The password box starts empty, and an empty entry is rejected with an error.
				final EditText editBox;
				editBox = new EditText(AccountSettings.this);
				new AlertDialog.Builder(AccountSettings.this).setTitle(BCUtils.getLabel(R.string.prefAccountPassword))
					.setMessage("")
					.setView(editBox)
			 		.setPositiveButton(BCUtils.getLabel(R.string.Save), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
				             String value= String.valueOf(editBox.getText());
				             if (value == null || value.length() == 0) {
				            	 BCUtils.showError(AccountSettings.this, R.string.errorPasswordEmpty);
				             } else {
				            	 HashMap<String, String> params = new HashMap<>();
				            	 params.put("password", value);
				            	 saveUser(params);
				            	 dialog.dismiss();
				             }
				         }			
					})
				   .setNegativeButton("Cancel", null).create().show();
			}
		});
		
		accountPhoneList.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AccountSettings.this, KidPhoneListActivity.class);
				startActivity(intent);
			}
		});
		// Sends "emO" as "0" when checked and "1" when unchecked, the inverse of the box, matching
		// the isEmDisable mapping in resetAccountInfo.
		summaryEmail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HashMap<String, String> params = new HashMap<>();
				params.put("emO", summaryEmail.isChecked() ? "0" : "1");
				saveUser(params);	
			}
		});
		accountNoPhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A VerifyError from the picker is logged and shown as an "image picker not
				// supported" alert instead of crashing the screen.
				try {
					BCImagePicker.getImage(AccountSettings.this, false, false);
				} catch (VerifyError e) {
					BCUtils.log(Level.SEVERE, "java.lang.VerifyError", e);
					BCUtils.showAlert(AccountSettings.this, BCUtils.getLabel(R.string.imagePickerNotSupported), BCUtils.getLabel(R.string.ErrorTitle), null);
				}
			}
		});		
		accountPhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					BCImagePicker.getImage(AccountSettings.this, false, false);
				} catch (VerifyError e) {
					BCUtils.log(Level.SEVERE, "java.lang.VerifyError", e);
					BCUtils.showAlert(AccountSettings.this, BCUtils.getLabel(R.string.imagePickerNotSupported), BCUtils.getLabel(R.string.ErrorTitle), null);		
				}
			}
		});
		
		if (subscriptionButton != null) {
			subscriptionButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Users without a subscription go to the subscribe screen; subscribers go to
					// the account-info screen.
					if(BCUser.getActiveUser().getSub()==null){
						Intent Billingintent = new Intent(AccountSettings.this, SubscribeBCActivity.class);
						startActivity(Billingintent);
					}else{
						Intent Billingintent = new Intent(AccountSettings.this, SubscribeBCAccountInfoActivity.class);
						startActivity(Billingintent);
					}		
				}
			});
		}
	}
	
	@Override
	public void onClick(View v) {
		HashMap<String, String> params = new HashMap<>();
		// Only the two type radios are registered here; parent sends "ut"=1 and nanny sends
		// "ut"=2.
		switch (v.getId()) {
			case R.id.typeParentRadio:
				params.put("ut", "1");
				break;
			case R.id.typeNannyRadio:
				params.put("ut", "2");
				break;
		}	
		saveUser(params);
	}
	/**
	 * Holds the last picked bitmap for the life of the activity; resetAccountInfo checks it to
	 * decide whether to load the server photo.
	 */
	Bitmap imageToSend;
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
         super.onActivityResult(requestCode, resultCode, data);
         // Cancelled or failed picks leave the current photo and the upload untouched.
         if (resultCode != RESULT_OK) return;
         if (requestCode == BCImagePicker.SELECT_IMAGE || requestCode == BCImagePicker.CAPTURE_PICTURE) {
        	 // The picker scales to MAXIMAGE_SIZE. A null result, such as an unreadable image,
        	 // shows nothing and uploads nothing.
        	 imageToSend = BCImagePicker.handleActivityResult(this, MAXIMAGE_SIZE, requestCode, resultCode, data, false);
	         if (imageToSend != null)  {
	        	accountPhoto.setVisibility(View.VISIBLE);
	 			accountPhoto.setImageBitmap(imageToSend);
	 			accountNoPhoto.setVisibility(View.GONE);
	 			ByteArrayOutputStream baos = new ByteArrayOutputStream();
	 			// The bitmap is shown at once, then sent as full-quality JPEG bytes to
	 			// "UserSetInfo"; the reply comes back through onSuccess or onError.
	 			imageToSend.compress(Bitmap.CompressFormat.JPEG, 100, baos);
	 			BCConnect.asynchUploadRequest(this, R.string.savingPleaseWait, "UserSetInfo", this, baos.toByteArray());
	         }
         }
    }	
	
	
	/**
	 * Every edit goes through here with only the changed keys; the reply reaches onSuccess or
	 * onError below.
	 */
	private void saveUser(HashMap<String, String> params) {
		BCConnect.asynchCommandRequest(this, R.string.pleaseWait, "UserSetInfo", this, params);
	}

	@Override
	public void redirectToLogin() {
		// Starts the login screen without finishing this activity.
		Intent i = new Intent(this, LoginActivity.class);
		startActivity(i);
	}	
	
	@Override
	public void onError(String errorMsg, int responseCode) {
		resetAccountInfo();
		BCUtils.showError(this, errorMsg);
	}

	@Override
	public void onSuccess(JSONObject response) throws JSONException {
		// The reply becomes the stored active user. If it has a "k" value, that is saved as the
		// uuid before the screen is redrawn.
		BCUser.setAndSaveActiveUser(response);
		if (response.has("k"))
			BCPreferences.setUuid(response.getString("k"));
		resetAccountInfo();
	}
	
}
