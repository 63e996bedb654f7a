/*
 * Collects an optional invitation code during sign-up. Continuing with an empty field skips
 * straight to KidSettingsActivity. Otherwise the code is sent as a registerInvitationCode command
 * through BCConnect.asynchCommandRequest, with this activity as the callback. On success the
 * returned JSON is saved as the active user, and the next screen depends on whether that user
 * already has kids. On error the message goes either to a dialog or to the field's inline error.
 */
package com.ralmelor.bc.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.BCActivity;
import com.ralmelor.bc.utils.BCConnect;
import com.ralmelor.bc.utils.BCConnectAsynchResult;
import com.ralmelor.bc.utils.BCUtils;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class InvitationCodeActivity extends BCActivity implements BCConnectAsynchResult{
	private EditText invitationCode;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invitation_code);
		invitationCode = (EditText) findViewById(R.id.invitationCode);
		View continueButton = findViewById(R.id.continueButton);
		continueButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				doContinue(v);
				
			}
		});
		// Starts with the inline error turned off, so the field shows no error space until a
		// request fails.
		showError(null);
		// Only non-English languages replace the layout's built-in text with the label from
		// BCUtils.getLabel.
		if (!BCPreferences.lg.equals("en"))
		{
			TextView tx = (TextView) findViewById(R.id.invitationText);
			tx.setText(BCUtils.getLabel(R.string.invitation_code_register_label) );
		}
	}
	
	public void doContinue(View v) {
		String code = invitationCode.getText().toString();
		// An empty field means no code: no request is sent, and registration goes on to the kid
		// settings screen.
		if (code== null || code.length()<=0){
			Intent i = new Intent(InvitationCodeActivity.this, KidSettingsActivity.class);
			startActivity(i);
			finish();
			return;
		}
		// The code is URL-encoded because it is appended to the command's query string; the
		// please-wait label is shown while the request runs.
		BCConnect.asynchCommandRequest(this, R.string.pleaseWait, "InvitationCode&code="+URLEncoder.encode(code) +"&command=registerInvitationCode", this, null);
	}

	@Override
	public void onError(String msg, int code) {
		// Code -2 is shown as a dialog through BCUtils.showError. Every other code appears as
		// inline error text under the field.
		if(code==-2){
			BCUtils.showError(this, msg);
		}else{
			showError(msg);
		}
		
	}

	@Override
	public void redirectToLogin() {
		Intent redirectIntent = new Intent(this, LoginActivity.class);
		startActivity(redirectIntent);
	}

	@Override
	public void onSuccess(JSONObject result) throws JSONException {
		BCUser.setAndSaveActiveUser(result);
		// A user with no kids yet goes on to create one in KidSettingsActivity. A user who already
		// has kids goes to RegisterKidDefinedActivity.
		if(BCUser.getActiveUser().kids.size() == 0) {
			startActivity(new Intent(InvitationCodeActivity.this, KidSettingsActivity.class));
		}
		else {
			startActivity(new Intent(InvitationCodeActivity.this, RegisterKidDefinedActivity.class));
		}
		finish();
	}
	
	/**
	 * The local variable shadows the EditText field of the same name and refers to the wrapping
	 * TextInputLayout. Null clears the error and disables it; a message enables it and shows the
	 * text.
	 */
	public void showError(String error){
		TextInputLayout invitationCode = (TextInputLayout) findViewById(R.id.invitationCodeError);
		if( error!= null){
			invitationCode.setErrorEnabled(true);
			invitationCode.setError(error);		
		}else{
			invitationCode.setErrorEnabled(false);
			invitationCode.setError(null);
		}
	}

	@Override
	public void onBackPressed() {
		// Back explicitly opens EnterInvitationOrRegisterActivity and finishes, rather than
		// returning to whatever is below on the stack.
		Intent intent = new Intent(InvitationCodeActivity.this, EnterInvitationOrRegisterActivity.class);
		startActivity(intent);
		finish();
	}
}
