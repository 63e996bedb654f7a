/*
 * Lets a user create an account either by filling an email, name and password form or by choosing
 * a Google account, and both routes send the same "UserSetInfo" command through BCConnect with
 * this activity as the result callback. onSuccess stores the returned user, optional "k" value and
 * user name, logs a "sign_up" event and closes the screen, while onError only shows the message.
 * onCreate reads the "isFromSettings" extra before building the form, because prepareRegisterView
 * uses it to swap the title texts. The Google route is only set up when the app is not in
 * DailyConnect mode.
 */
package com.ralmelor.bc.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.thirdpartyservices.Firebase;
import com.ralmelor.bc.ui.BCActivity;
import com.ralmelor.bc.utils.BCConnect;
import com.ralmelor.bc.utils.BCConnectAsynchResult;
import com.ralmelor.bc.utils.BCUtils;
import com.shobhitpuri.custombuttons.GoogleSignInButton;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateAccountActivity extends BCActivity implements BCConnectAsynchResult, TextView.OnEditorActionListener {
    /**
     * Set from the launching intent's "isFromSettings" extra, false when there are no extras; when
     * true the title and subtitle show the register texts.
     */
    private boolean isFromSettings;

    /**
     * Created in prepareGooleSignInView and read by the launcher's createIntent and the button
     * click, so it stays null in DailyConnect mode where that method never runs.
     */
    private GoogleSignInClient mGoogleSignInClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.create_account);

        final Bundle extras = this.getIntent().getExtras();
        if (extras != null)
            this.isFromSettings = extras.getBoolean("isFromSettings", false);

        prepareRegisterView();

        EditText confirm = (EditText) findViewById(R.id.confirm);
        confirm.setOnEditorActionListener(this);

        final TextView agreementText = (TextView) findViewById(R.id.agreement);
        agreementText.setText(Html.fromHtml((BCUtils.getLabel(R.string.terms_agree)
                + " <a href=\"http://www.%1/terms\">"
                + BCUtils.getLabel(R.string.settingsTosTitle) + "</a> "
                + BCUtils.getLabel(R.string.terms_and)
                + " <a href=\"http://www.%1/privacy\">" + BCUtils.getLabel(R.string.settingsPrivacyTitle) + "</a> "
                + BCUtils.getLabel(R.string.terms_end))
                // apply selected app domain in terms links
                .replace("%1", BCPreferences.getUrlDomain())));
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());

        // Passing -1 clears the error state of all four input layouts without marking any field.
        showError(null, -1);

        if (!BCPreferences.isDailyConnect())
            prepareGooleSignInView();
    }

    private void prepareGooleSignInView() {
        // AndroidX requires launchers to be registered before the activity is started, which is
        // why this runs from onCreate; the contract turns the returned intent into a sign-in Task
        // that handleSignInResult unpacks.
        final ActivityResultLauncher<Void> signInResultLauncher = this.registerForActivityResult(new ActivityResultContract<Void, Task<GoogleSignInAccount>>() {
            @Override
            public Intent createIntent(final Context context, final Void input) {
                return mGoogleSignInClient.getSignInIntent();
            }

            @Override
            public Task<GoogleSignInAccount> parseResult(final int resultCode, final Intent intent) {
                return GoogleSignIn.getSignedInAccountFromIntent(intent);
            }
        }, this::handleSignInResult);

        final GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(BCPreferences.GOOGLE_SIGNUP_ACCOUNT)
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

        this.findViewById(R.id.socialLayout).setVisibility(View.VISIBLE);
        final GoogleSignInButton btnGoogle = this.findViewById(R.id.googleButton);
        btnGoogle.setOnClickListener(v -> {
            // Signing out first drops the cached account so each tap offers the account picker
            // again instead of reusing the last choice.
            mGoogleSignInClient.signOut();
            signInResultLauncher.launch(null);
        });

    }

    /**
     * Sends the collected form values as a "UserSetInfo" request; register invokes it only after
     * every check passes.
     */
    private Function1<Map<String, String>, Unit> createAccountAction;

    private void prepareRegisterView() {
        createAccountAction = userParams -> {
            BCConnect.asynchCommandRequest(CreateAccountActivity.this, R.string.pleaseWait, "UserSetInfo", this, userParams);
            return null;
        };

        this.findViewById(R.id.register).setOnClickListener(v -> register());

        if (this.isFromSettings) {
            ((TextView) this.findViewById(R.id.title)).setText(BCUtils.getLabel(R.string.registerTitle));
            ((TextView) this.findViewById(R.id.subTitle)).setText(BCUtils.getLabel(R.string.keep_data_safe));
        }

        ((EditText) this.findViewById(R.id.name)).setText(BCUser.getActiveUser().name);

        final ImageButton closeButton = this.findViewById(R.id.closeButton);
        closeButton.setOnClickListener(v -> finishActivity());

    }

    /**
     * Checks run in order and only the first failure is reported, e.g. email "abc" fails the "@"
     * test and marks the email field even if the password is also empty.
     */
    private void register() {
        final TextView email = (TextView) findViewById(R.id.email);
        final String emailValue = email.getText().toString();
        final TextView password = (TextView) findViewById(R.id.password);
        final String passwordValue = password.getText().toString();
        final TextView name = (TextView) findViewById(R.id.name);
        final String nameValue = name.getText().toString();
        final TextView confirm = (TextView) findViewById(R.id.confirm);
        final String confirmValue = confirm.getText().toString();
        final CheckBox agreement = (CheckBox) findViewById(R.id.agreementCheckbox);

        if (emailValue.length() == 0 || !emailValue.contains("@"))
            showError(BCUtils.getLabel(R.string.errorEmail), R.id.emailError);
        else if (nameValue.length() == 0)
            showError(BCUtils.getLabel(R.string.errorName), R.id.nameError);
        else if (passwordValue.length() == 0)
            showError(BCUtils.getLabel(R.string.errorPasswordEmpty), R.id.passwordError);
        else if (passwordValue.compareTo(confirmValue) != 0)
            showError(BCUtils.getLabel(R.string.errorPasswordMatch), R.id.confirmError);
        else if (!agreement.isChecked()) {
            // The unchecked agreement is reported as a general error rather than on an input
            // layout, since there is no layout for the checkbox.
            BCUtils.showError(this, R.string.terms_agree_error);
        } else {
            Map<String, String> userParams = new HashMap<>();
            userParams.put("email", emailValue);
            userParams.put("name", nameValue);
            userParams.put("password", passwordValue);
            createAccountAction.invoke(userParams);
            // Cleared as soon as the request is issued, not in onSuccess, so it is false even if
            // the server rejects the account.
            BCPreferences.setBooleanSettings("FirstTime", false);
        }
    }

    /**
     * getResult throws ApiException when sign-in failed or was cancelled, which lands in the
     * catch; on success the Google account id is sent as "googleId" in place of a password, with
     * the same command and callback as the form.
     */
    private void handleSignInResult(final Task<GoogleSignInAccount> completedTask) {
        try {
            final GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            final String userEmail = account.getEmail();
            final String userToken = account.getId();
            final String name = account.getDisplayName();

            Map<String, String> userParams = new HashMap<>();
            userParams.put("email", userEmail);
            userParams.put("name", name);
            userParams.put("googleId", userToken);
            BCConnect.asynchCommandRequest(CreateAccountActivity.this, R.string.pleaseWait, "UserSetInfo", this, userParams);
            BCPreferences.setBooleanSettings("FirstTime", false);

        } catch (final ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            BCUtils.log(Level.SEVERE, "signInResult:failed code=" + e.getStatusCode(), e);
            BCUtils.showError(this, BCUtils.getLabel(R.string.connectionError));
        }
    }

    public void redirectToLogin() {
        CreateAccountActivity.this.startActivity(new Intent(CreateAccountActivity.this, LoginActivity.class));
    }

    /**
     * errorCode is not used; every server error is shown as a general message.
     */
    public void onError(String mess, int errorCode) {
        BCUtils.showError(this, mess);
    }

    /**
     * The user name is read back from the active user just saved, so setAndSaveActiveUser has to
     * run first; "k" is optional in the response and the stored uuid is left as is when it is
     * missing.
     */
    public void onSuccess(JSONObject result) throws JSONException {
        BCUser.setAndSaveActiveUser(result);

        if (result.has("k"))
            BCPreferences.setUuid(result.getString("k"));
        BCPreferences.setUserName(BCUser.getActiveUser().email);

        // log event firebase
        Firebase.getFirebaseAnalytics().logEvent("sign_up", null);

        finishActivity();
    }

    private void finishActivity() {
        finish();
    }

    /**
     * Hooked to the confirm field, so pressing Done on the keyboard submits the form like the
     * register button; returning true marks the action handled.
     */
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            register();
            return true;
        }
        return false;
    }

    /**
     * Clears all four layouts before setting one, so at most one field shows an error; a viewId of
     * -1 or less only clears.
     */
    public void showError(String mess, int viewId) {
        TextInputLayout tempView = findViewById(R.id.emailError);
        tempView.setErrorEnabled(false);
        tempView.setError(null);
        tempView = findViewById(R.id.nameError);
        tempView.setErrorEnabled(false);
        tempView.setError(null);
        tempView = findViewById(R.id.passwordError);
        tempView.setErrorEnabled(false);
        tempView.setError(null);
        tempView = findViewById(R.id.confirmError);
        tempView.setErrorEnabled(false);
        tempView.setError(null);
        if (viewId > -1) {
            // set error class
            tempView = findViewById(viewId);
            tempView.setErrorEnabled(true);
            tempView.setError(mess);
        }
    }

}
