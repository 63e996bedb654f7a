/*
 * Account sign-up screen. onCreate reads optional extras that lock the email field or force the
 * parent account type, and builds a clickable terms and privacy sentence. The register action
 * validates the fields in a fixed order, shows only the first failure, stores the credentials and
 * sends an asynchronous UserCreate request with this activity as the callback. onSuccess saves the
 * returned user and opens one of three follow-up screens depending on the user's kids and whether
 * an invitation code is available. The back key and the login link both go to LoginActivity.
 */
package com.ralmelor.bc.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.BCActivity;
import com.ralmelor.bc.utils.BCConnect;
import com.ralmelor.bc.utils.BCConnectAsynchResult;
import com.ralmelor.bc.utils.BCUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BCActivity implements View.OnClickListener, BCConnectAsynchResult, TextView.OnEditorActionListener {

	/**
	 * When an extra supplies it, the email field is filled with it and disabled.
	 */
	private String nonModifiableEmail;
	/**
	 * Any positive value checks the parent radio button and hides the type chooser; it stays 0
	 * when the extra is absent.
	 */
	private int nonModifiableUserType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
        	nonModifiableEmail = extras.getString("nonModifiableEmail");
        	nonModifiableUserType = extras.getInt("nonModifiableUserType");
        }

        if (nonModifiableEmail != null) {
        	EditText emailField = (EditText) findViewById(R.id.email);
        	emailField.setText(nonModifiableEmail);
        	emailField.setEnabled(false);
        }

        if (nonModifiableUserType > 0) {
            RadioGroup g = (RadioGroup) findViewById(R.id.UtRadioGroup);
        	g.check(R.id.parent);
        	findViewById(R.id.layoutRadioType).setVisibility(View.GONE);
        }

		findViewById(R.id.register).setOnClickListener(this);
		findViewById(R.id.login).setOnClickListener(this);
		EditText confirmButton = (EditText) findViewById(R.id.confirm);
		// Pressing Done on the confirm field submits the form, see onEditorAction.
		confirmButton.setOnEditorActionListener(this);

        TextView agreement = (TextView) findViewById(R.id.agreement);
        String text = BCUtils.getLabel(R.string.terms_agree) +
        		" <a href=\"http://www.%1/terms\">" + BCUtils.getLabel(R.string.settingsTosTitle) + "</a> " +
        		BCUtils.getLabel(R.string.terms_and) +
        		" <a href=\"http://www.%1/privacy\">" + BCUtils.getLabel(R.string.settingsPrivacyTitle) + "</a> " +
        		BCUtils.getLabel(R.string.terms_end);
        String finalText = text.replace("%1", BCPreferences.getUrlDomain());

        // Html.fromHtml turns the anchors into link spans, and LinkMovementMethod makes them
        // respond to taps.
        agreement.setText(Html.fromHtml(finalText));
        agreement.setMovementMethod(LinkMovementMethod.getInstance());


        TextView userLoginDesc = (TextView) findViewById(R.id.logindesc);
        userLoginDesc.setText(BCUtils.getLabel(R.string.alreadyHasAccount).replace("%1", BCPreferences.getAppName()));

		// With viewId -1 this only clears the four field errors.
		showError(null, -1);
	}

	@Override
	public void redirectToLogin() {
		startActivity(new Intent(this, LoginActivity.class));
	}

	@Override
	public void onError(String errorMessage, int errorCode) {
		BCUtils.showError(this, errorMessage);		
	}
	
	@Override
	public void onSuccess(JSONObject response) throws JSONException {
        BCUser.setAndSaveActiveUser(response);
        // The "k" key is optional; when present it is stored as the uuid.
        if (response.has("k")) {
           	BCPreferences.setUuid(response.getString("k"));
        }
        BCUser user = BCUser.getActiveUser();

        // When this activity is hosted inside a parent activity, the next screen is started from
        // the parent.
        Activity parent = getParent();

        // Routing order: existing kids go first, then the invitation code screen if available,
        // otherwise kid settings.
        if (user.kids.size() > 0) {
            startActivity(new Intent(parent == null ? this : parent, RegisterKidDefinedActivity.class));
        } else if (BCPreferences.isInvitationCodeAvailable()) {
            startActivity(new Intent(parent == null ? this : parent, EnterInvitationOrRegisterActivity.class));
        } else {
            startActivity(new Intent(parent == null ? this : parent, KidSettingsActivity.class));
        }
        // Finishing removes the sign-up screen so back does not return to it.
        finish();
	}
	
	@Override
	public void onBackPressed() {
		// Back behaves like the login link: it opens LoginActivity and finishes.
		doAction(R.id.login);
	}

	@Override
	public boolean onEditorAction(TextView exampleView, int actionId, KeyEvent event) {
		/* Handle pressing "Done" button */
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			doAction(R.id.register);
			return true;
		}

		return false;
	}

	@Override
	public void onClick(View v) {
		doAction(v.getId());
	}

	public boolean doAction(int id) {
		if (id == R.id.register) {
	        TextView t = (TextView) findViewById(R.id.email);
	        String emailString = t.getText().toString();
	        t = (TextView) findViewById(R.id.password);
	        String passwordString = t.getText().toString();
	        t = (TextView) findViewById(R.id.name);
	        String nameString = t.getText().toString();
	        t = (TextView) findViewById(R.id.confirm);
	        String confirmString = t.getText().toString();
	     	RadioGroup g = (RadioGroup) findViewById(R.id.UtRadioGroup);
	     	CheckBox agreementCheckbox = (CheckBox) findViewById(R.id.agreementCheckbox);
	     	int utTurntype = g.getCheckedRadioButtonId();

	     	// Checks run email, name, password, confirmation, agreement; the first failure returns
	     	// true without sending. The email only needs to be non-empty and contain "@".
	     	if ((emailString.length() == 0) || (emailString.indexOf("@") < 0)) {
	           	showError(BCUtils.getLabel(R.string.errorEmail), R.id.emailError);
	           	return true;
	     	} else if (nameString.length() == 0) {
	        	showError(BCUtils.getLabel(R.string.errorName), R.id.nameError);
	           	return true;
	        } else if ((passwordString.length() == 0)) {
	        	showError(BCUtils.getLabel(R.string.errorPasswordEmpty), R.id.passwordError);
	           	return true;
	     	} else if (passwordString.compareTo(confirmString) != 0) {
	           	showError(BCUtils.getLabel(R.string.errorPasswordMatch), R.id.confirmError);
	           	return true;
	     	} else if(!agreementCheckbox.isChecked()) {
	     		// The agreement error goes through BCUtils.showError, not through one of the field
	     		// layouts.
	     		BCUtils.showError(this, R.string.terms_agree_error);
		        return true;
	        }
	        // Credentials are stored before the request is sent, whatever its outcome.
	        BCPreferences.setUserName(emailString, passwordString);
	        HashMap<String,String> params = new HashMap<String,String>();
	        params.put("email", emailString);
	        params.put("name", nameString);
	        params.put("password", passwordString);
	        params.put("v", BCPreferences.getAppVersion());
	        // "1" for the parent radio button, "2" for any other checked id, including none.
	        params.put("ut", utTurntype == R.id.parent ? "1" : "2");
	        BCConnect.asynchCommandRequest(this, R.string.pleaseWait, "UserCreate", this, params);
			// Cleared right after the request is started, before any reply arrives.
			BCPreferences.setBooleanSettings("FirstTime", false);
		} else if (id == R.id.login) {
	        Intent loginIntent = new Intent(this, LoginActivity.class);
	        startActivity(loginIntent);
			finish();
		} else {
			return false;
		}
		return true;
	}
	
	/**
	 * Clears all four field error layouts, then, if viewId is not -1, enables the error on that
	 * layout with the given text; viewId must be one of those TextInputLayout ids.
	 */
	public void showError(String text, int viewId) {
		TextInputLayout textLayout = (TextInputLayout) findViewById(R.id.emailError);
		textLayout.setErrorEnabled(false);
		textLayout.setError(null);
		textLayout = (TextInputLayout) findViewById(R.id.nameError);
		textLayout.setErrorEnabled(false);
		textLayout.setError(null);
		textLayout = (TextInputLayout) findViewById(R.id.passwordError);
		textLayout.setErrorEnabled(false);
		textLayout.setError(null);
		textLayout = (TextInputLayout) findViewById(R.id.confirmError);
		textLayout.setErrorEnabled(false);
		textLayout.setError(null);

		if (viewId > -1) {
			textLayout = (TextInputLayout) findViewById(viewId);
			textLayout.setErrorEnabled(true);
			textLayout.setError(text);
		}
	}
}
