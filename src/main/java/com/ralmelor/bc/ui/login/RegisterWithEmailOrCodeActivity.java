/*
 * Lets a new user check, by invitation code or by email, whether a premium user invited them
 * before they register. doContinue sends one IsInvitedByPremium command through BCConnect. The
 * result comes back through the BCConnectAsynchResult callbacks onSuccess, onError and
 * redirectToLogin. A reply that carries an email opens RegisterActivity with that email locked.
 * Error replies are routed by their error code to either the email field or the code field, and
 * both back and login redirects lead to LoginActivity.
 */
package com.ralmelor.bc.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.ralmelor.bc.R;
import com.ralmelor.bc.ui.BCActivity;
import com.ralmelor.bc.utils.BCConnect;
import com.ralmelor.bc.utils.BCConnectAsynchResult;
import com.ralmelor.bc.utils.BCUtils;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterWithEmailOrCodeActivity extends BCActivity implements BCConnectAsynchResult {
    private EditText invitationCode;
    private EditText email;

    /**
     * These codes are compared in showError: values up to ERRORCODE_INVITATION_NOT_PREMIUM (3)
     * mark the email field, and higher ones mark the code field.
     */
    public static int ERRORCODE_ACCOUNT_ALREADY_EXIST = 1;
    public static int ERRORCODE_NO_INVITATION = 2;
    public static int ERRORCODE_INVITATION_NOT_PREMIUM = 3;
    public static int ERRORCODE_INVALID_CODE = 4;
    /**
     * Shares the value 4 with ERRORCODE_INVALID_CODE, so a used code is shown on the invitation
     * code field in the same way.
     */
    public static int ERRORCODE_CODE_ALREADY_USED = ERRORCODE_INVALID_CODE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register_with_email_code);
        invitationCode = (EditText) findViewById(R.id.invitationCode);
        email = (EditText) findViewById(R.id.email);

        final View button = findViewById(R.id.continueButton);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doContinue(v);
            }
        });
    }

    public void doContinue(View view) {
        String invitationCodeStr = invitationCode.getText().toString();
        String emailStr = email.getText().toString();
        // With both fields empty nothing is sent, and code 1 puts the message under the email
        // field.
        if (invitationCodeStr.isEmpty() && emailStr.isEmpty()) {
            showError(BCUtils.getLabel(R.string.errorEmail), 1);
            return;
        }

        String command = "IsInvitedByPremium";
        // A filled code wins over the email: with both set, only "&code=..." is appended. For
        // example, code "AB 1" gives "IsInvitedByPremium&code=AB+1", since URLEncoder turns a
        // space into "+".
        if (invitationCodeStr.length() == 0) {
            command += "&email=" + URLEncoder.encode(emailStr);
        } else {
            command += "&code=" + URLEncoder.encode(invitationCodeStr);
        }
        // This activity is passed as the callback, so the result arrives later in its onSuccess or
        // onError.
        BCConnect.asynchCommandRequest(this, R.string.pleaseWait, command, this, null);
    }

    //----------------------------------------------------------------------------------
    // BCConnectAsynchResult
    //----------------------------------------------------------------------------------

    @Override
    public void onError(String error, int errorcode) {
        // Negative codes are not tied to a field and go to BCUtils.showError; zero and positive
        // codes go to the field-level showError.
        if (errorcode < 0) {
            BCUtils.showError(this, error);
        } else {
            showError(error, errorcode);
        }
    }

    @Override
    public void redirectToLogin() {
        Intent i = new Intent(this, LoginActivity.class);
        startActivity(i);
    }

    @Override
    public void onSuccess(JSONObject jsonmain) throws JSONException {
        if (jsonmain.has("Email")) {
            String emailStr = jsonmain.getString("Email");
            // Only a non-empty email counts as an invitation. The email and user type 1 are passed
            // as non-modifiable extras, and finish() removes this screen from the back stack.
            if (emailStr != null && !emailStr.isEmpty()) {
                Intent i = new Intent(this, RegisterActivity.class);
                i.putExtra("nonModifiableEmail", emailStr);
                i.putExtra("nonModifiableUserType", 1);

                startActivity(i);
                finish();
            } else {
                showError(jsonmain);
            }
        } else {
            showError(jsonmain);
        }
    }

    public void showError(JSONObject jsonmain) throws JSONException {
        if (jsonmain.has("Error")) {
            // ErrorCode must be present whenever Error is, or getInt throws a JSONException out of
            // onSuccess.
            showError(jsonmain.getString("Error"), Integer.valueOf(jsonmain.getInt("ErrorCode")));
        } else {
            BCUtils.showError(this, BCUtils.getLabel(R.string.connectionError));
        }
    }

    public void showError(String error, int errorCode) {
        TextInputLayout emailErrorGroup = (TextInputLayout)findViewById(R.id.emailError);
        TextInputLayout invitationCodeErrorGroup = (TextInputLayout)findViewById(R.id.invitationCodeError);
        // Both fields are cleared first so that at most one error shows at a time; a null error
        // only clears them.
        emailErrorGroup.setErrorEnabled(false);
        emailErrorGroup.setError(null);
        invitationCodeErrorGroup.setErrorEnabled(false);
        invitationCodeErrorGroup.setError(null);
        if (error != null) {
            if (errorCode <= ERRORCODE_INVITATION_NOT_PREMIUM) {
                emailErrorGroup.setErrorEnabled(true);
                emailErrorGroup.setError(error);
            } else {
                invitationCodeErrorGroup.setErrorEnabled(true);
                invitationCodeErrorGroup.setError(error);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes to LoginActivity explicitly instead of to the previous screen, then closes
        // this one.
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
