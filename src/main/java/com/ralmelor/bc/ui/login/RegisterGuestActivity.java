/*
 * Registers a guest account from just a name, or re-authenticates a returning guest whose email
 * and key are still in the preferences. Both routes go through BCConnect with this activity as the
 * result callback: a new guest is sent as "UserCreate", while a stored guest is authenticated and
 * then asks for "UserInfo". onSuccess saves the returned user and closes the screen, first opening
 * KidSettingsActivity when that user has no kids. The callback fields are filled in
 * prepareRegisterView, which onCreate runs before the auto-login so doLogin has them to pass on.
 * creatingAccount tells a new sign-up apart from a re-login for analytics.
 */
package com.ralmelor.bc.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.business.user.AuthenticateUserUseCaseKt;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.thirdpartyservices.Firebase;
import com.ralmelor.bc.ui.BCActivity;
import com.ralmelor.bc.utils.BCConnect;
import com.ralmelor.bc.utils.BCConnectAsynchResult;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.apache.commons.collections4.CollectionUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterGuestActivity extends BCActivity implements BCConnectAsynchResult {

    /**
     * Holds the single name input that doContinue reads.
     */
    private EditText nameField;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_guest);

        // BC header is hidden for DailyConnect
        this.findViewById(R.id.header_bc).setVisibility(BCPreferences.isDailyConnect() ? View.GONE : View.VISIBLE);

        nameField = findViewById(R.id.nameField);
        final View continueButton = this.findViewById(R.id.continueButton);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                doContinue(v);
            }
        });

        prepareRegisterView();


        // auto-login in case data are still here
        if (BCPreferences.getGuestEmail() != null && BCPreferences.getGuestKey() != null) {
            doLogin();
        }

    }

    /**
     * Sends the guest parameters as "UserCreate" and sets creatingAccount so onSuccess logs a
     * sign-up.
     */
    private Function1<Map<String, String>, Unit> createAccountAction;
    private Function0<Unit> onAuthenticationSuccess;
    private Function0<Unit> onAuthenticationFailure;
    private Function1<String, Unit> onAuthentication2FARequested;
    private Function1<JSONObject, Unit> onLoginSuccess;
    /**
     * Stays false on the auto-login route, so a returning guest is not logged as a new sign-up.
     */
    private boolean creatingAccount;

    private void prepareRegisterView() {
        this.createAccountAction = userParams -> {
            creatingAccount = true;
            BCConnect.asynchCommandRequest(RegisterGuestActivity.this, R.string.pleaseWait, "UserCreate", this, userParams);
            return null;
        };
        this.onAuthenticationSuccess = () -> {
            // Extra parameters ride in the command string itself, with pdt set to the day
            // timestamp of the current date.
            BCConnect.asynchCommandRequest(RegisterGuestActivity.this, R.string.loginPleaseWait, "UserInfo&withDisable=true&v=2&pdt=" + BCDateUtils.getDayTimeStampFromDate(new Date()), this, null);
            return null;
        };

        this.onAuthenticationFailure = () -> {
            this.redirectToLogin();
            return null;
        };

        this.onAuthentication2FARequested = token -> {
            // nothing to do here
            return null;
        };

    }

    /**
     * Logs in again with the stored guest credentials.
     */
    private void doLogin() {
        // Clears the active user first so the login starts without the previous user's data.
        BCUser.clearActiveUser();

        final String login = BCPreferences.getGuestEmail();
        final String password = BCPreferences.getGuestKey();
        // The stored credentials are saved as the current user name and password before
        // authenticate is called.
        BCPreferences.setUserName(login, password);

        AuthenticateUserUseCaseKt.authenticate(this, login, password, onAuthenticationSuccess, onAuthentication2FARequested, onAuthenticationFailure);
        BCPreferences.setBooleanSettings("FirstTime", false);
    }


    public void doContinue(final View view) {
        String name = this.nameField.getText().toString();

        if (name.isEmpty()) {
            // Any value passes as viewId here, since the name field is the only place errors are
            // shown.
            showError(BCUtils.getLabel(R.string.errorName), 1);
        } else {
            Map<String, String> userParams = new HashMap<>();
            userParams.put("name", name);
            userParams.put("guest", "1");
            userParams.put("v", BCPreferences.getAppVersion());
            userParams.put("ut", "1");
            userParams.put("fromApp", "1");
            createAccountAction.invoke(userParams);
            BCPreferences.setBooleanSettings("FirstTime", false);
        }
    }


    // CALLBACK create user

    @Override
    public void onError(final String errorMessage, final int errorCode) {
        // A negative code means a general error; any other code shows the message under the name
        // field.
        if (errorCode < 0) {
            BCUtils.showError(this, errorMessage);
        } else {
            showError(errorMessage, errorCode);
        }
    }

    public void redirectToLogin() {
        final Intent intent = new Intent(this, LoginActivity.class);
        this.startActivity(intent);
    }

    public void onSuccess(final JSONObject result) throws JSONException {
        BCUser.setAndSaveActiveUser(result);
        BCPreferences.setUserName(BCUser.getActiveUser().email);

        if (result.has("k"))
            BCPreferences.setUuid(result.getString("k"));

        // log event firebase
        if (creatingAccount)
            Firebase.getFirebaseAnalytics().logEvent("sign_up", null);
        finishActivity();
    }

    private void finishActivity() {
        // CollectionUtils.isEmpty is true for both a null and an empty list, so a user with no
        // kids is first sent to set one up.
        if (CollectionUtils.isEmpty(BCUser.getActiveUser().getAllKids())) {
            final Intent kidActivityIntent = new Intent(this, KidSettingsActivity.class);
            startActivity(kidActivityIntent);
        }

        finish();
    }

    /**
     * org.json's getInt throws JSONException if "Error" is present without "ErrorCode"; a response
     * with no "Error" key gets the generic connection message.
     */
    public void showError(final JSONObject result) throws JSONException {
        if (result.has("Error")) {
            showError(result.getString("Error"), result.getInt("ErrorCode"));
        } else
            BCUtils.showError(this, BCUtils.getLabel(R.string.connectionError));
    }

    /**
     * Always marks the name layout, whatever viewId is passed.
     */
    public void showError(final String errorMessage, final int viewId) {
        TextInputLayout tempView = this.findViewById(R.id.nameError);
        // set error class
        tempView.setErrorEnabled(true);
        tempView.setError(errorMessage);
    }

    @Override
    public void onBackPressed() {
        // DailyConnect goes back to the user type choice, anything else to the login screen;
        // finish keeps this screen off the back stack.
        if (BCPreferences.isDailyConnect()) {
            final Intent intent = new Intent(this, UserTypeChoiceActivity.class);
            startActivity(intent);
        } else {
            final Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
        finish();
    }
}
