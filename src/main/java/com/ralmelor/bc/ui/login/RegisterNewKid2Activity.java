/*
 * Second step of kid registration: enter the email of another person to link to a kid. The kid
 * comes from the "kid" URI parameter or, without it, from BCKid.getActiveKid(). When
 * isDailyConnect() holds and the user has a child care, a checkbox controls whether an invite is
 * sent; otherwise each edit of the email, after a two-second pause, asks the server whether the
 * address belongs to an account and shows the answer. Save sends KidSetInfo with the email, or
 * just closes when it is empty; skip closes too. doClose may open the subscription screen before
 * finishing.
 */
package com.ralmelor.bc.ui.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.BCActivity;
import com.ralmelor.bc.ui.purchases.SubscribeBCActivity;
import com.ralmelor.bc.utils.BCConnect;
import com.ralmelor.bc.utils.BCConnectAsynchResult;
import com.ralmelor.bc.utils.BCUtils;

import java.net.URLEncoder;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterNewKid2Activity extends BCActivity implements View.OnClickListener, BCConnectAsynchResult {

    BCKid kid;
    /**
     * Set from the field when Save is pressed.
     */
    String email;
    EditText emailField;

    static final int SELECT_IMAGE = 10;

    int selection;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.registernewkid2);

        findViewById(R.id.ButtonSkipStepId).setOnClickListener(this);
        findViewById(R.id.ButtonSave).setOnClickListener(this);

        // Runs first because the labels set below use kid.name.
        initKid();

        Intent intent = getIntent();
        String intentDataString = intent == null ? null : intent.getDataString();
        Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        if ((display.getWidth() > display.getHeight()) || (intentDataString != null && intentDataString.startsWith("content://noskip"))) { // in landscape or when skipping is disabled
            findViewById(R.id.ButtonSkipStepId).setVisibility(View.GONE);
            findViewById(R.id.Desc2Id).setVisibility(View.GONE);
        }

        emailField = (EditText) findViewById(R.id.EmailId);
        TextView instruction = (TextView) findViewById(R.id.DescId);

        BCUser user = BCUser.getActiveUser();
        if (BCPreferences.isDailyConnect() && user.getChildCare() != null) { //DailyConnect
            CheckBox sendInvite = (CheckBox) findViewById(R.id.SendEmailId);
            sendInvite.setText(BCUtils.getLabel(R.string.RegisterKid2Invite).replace("%1", BCPreferences.getAppName()));

            instruction.setText(BCUtils.getLabel(R.string.addParentTitle).replace("%1", kid.name));
            findViewById(R.id.Desc2Id).setVisibility(View.GONE);
        } else { //BabyConnect
            TextView explanation = (TextView) findViewById(R.id.Desc2Id);
            explanation.setText(BCUtils.getLabel(R.string.RegisterKid2Info).replace("%1", kid.name));
            instruction.setText(BCUtils.getLabel(R.string.RegisterKid2Desc).replace("%1", kid.name));
            findViewById(R.id.SendEmailId).setVisibility(View.GONE);
            findViewById(R.id.invitationMessageLayout).setVisibility(View.VISIBLE);

            // The watcher is only attached in this branch, so the email lookup never runs in the
            // invite-checkbox mode.
            TextWatcher fieldValidatorTextWatcher = new TextWatcher() {
                public void afterTextChanged(Editable s) {
                    emailChange();
                }
    
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    
                public void onTextChanged(CharSequence s, int start, int before, int count) {}
            };
            emailField.addTextChangedListener(fieldValidatorTextWatcher);
        }

        // With exp1 equal to 2 and the warning flag set, the subscription screen opens on arrival
        // with trial=1; doClose makes the same check for exp1 equal to 0.
        if (user.exp1 == 2 && BCPreferences.BabyConnect_needWarningBeforeCreatingChildProfile()) {
            Intent subscribeIntent = new Intent(this, SubscribeBCActivity.class);
            subscribeIntent.setData(Uri.parse("content://trial?trial=1"));
            startActivity(subscribeIntent);
        }
    }

    public void doClose() {
        if (BCUser.getActiveUser().exp1 == 0 && BCPreferences.BabyConnect_needWarningBeforeCreatingChildProfile()) {
            Intent subscribeIntent = new Intent(this, SubscribeBCActivity.class);
            subscribeIntent.setData(Uri.parse("content://trial?trial=1"));
            startActivity(subscribeIntent);
        }

        finish();
    }

    @Override
    public void onDestroy() {
    	if (autocompleteTask != null) {
    		// cancel(true) may interrupt a lookup in progress, and shutdown stops the scheduler
    		// from running further ones after the screen is gone.
    		autocompleteTask.cancel(true);
    	}
    	if (scheduler != null) {
    		scheduler.shutdown();
    	}
        super.onDestroy();
    }

    /**
     * Both are created lazily by doDelayAutocomplete on the first qualifying edit; the scheduler
     * has one thread.
     */
    ScheduledFuture autocompleteTask;
    ScheduledExecutorService scheduler;
    private void emailChange() {
    	TextView invitationMessage = ((TextView) findViewById(R.id.invitationMessage));
    	// Any earlier lookup result is cleared on every edit.
    	invitationMessage.setText("");
    	String email = emailField.getText().toString();
    	int arrobIndex = email.indexOf("@");
    	int dotIndex = email.lastIndexOf(".");
    	if (arrobIndex > 0 && dotIndex > 0 && arrobIndex < dotIndex
            && !email.endsWith(".") && !email.endsWith(".c") && !email.endsWith(".co")) {
    		doDelayAutocomplete(email);
    	}
    }
    private void doDelayAutocomplete(final String email) {
    	if (scheduler == null) {
    		scheduler = Executors.newScheduledThreadPool(1);
    	}
    	if (autocompleteTask != null) {
    		// Cancels a lookup still waiting so only the last edit within two seconds runs one;
    		// cancel(false) lets a started lookup finish.
    		autocompleteTask.cancel(false);
    	}
    	// doAutocomplete runs on the scheduler's thread two seconds later, not on the UI thread.
    	autocompleteTask = scheduler.schedule(new Runnable() {
    		public void run() {
    			doAutocomplete(email);
    		}
    	}, 2, TimeUnit.SECONDS);
    }
    private void doAutocomplete(final String email) {
    	BCUser user = BCUser.getActiveUser();
    	if (user.hasChildcareNotDeployed()) {//autocomplete is disabled for not deployed childcares
    		return;
    	}
    	BCConnectAsynchResult autocompleteCallback = new BCConnectAsynchResult() {
			@Override
			public void redirectToLogin() {
				startActivity(new Intent(RegisterNewKid2Activity.this, LoginActivity.class));
			}
			@Override
			public void onError(String errorMessage, int errorCode) {
			}
			@Override
			public void onSuccess(JSONObject response) throws JSONException {
				// A reply for an address that is no longer in the field is dropped, so a slow
				// response cannot overwrite a newer message.
				if (!email.equals(emailField.getText().toString())) {
					return;
				}
				String msg = null;
				// When "found" is true, the found message fills in the account's "Name" from the
				// "user" object, the app name and the kid's name.
				if (response.getBoolean("found")) {
					msg = BCUtils.getLabel(R.string.cargivers_enter_email_found)
							.replace("%NAME%", response.getJSONObject("user").getString("Name"))
							.replace("%APP_NAME%", BCPreferences.getAppName())
							.replace("%CHILD_NAME%", kid.name);
				} else {
					msg = BCUtils.getLabel(R.string.cargivers_enter_email_not_found)
							.replace("%APP_NAME%", BCPreferences.getAppName());
				}
		    	TextView invitationMessage = ((TextView) findViewById(R.id.invitationMessage));
		    	invitationMessage.setText(msg);
			}
    	};
    	BCConnect.asynchCommandRequest(this, 0, "Autocomplete&email=" + URLEncoder.encode(email), autocompleteCallback, null);
    }
 
    protected void initKid() {
        Intent intent = getIntent();
        Uri data = null;
        if (intent != null) data = intent.getData();
        String kidId = data == null ? null : data.getQueryParameter("kid");
        // With no "kid" parameter the active kid is used.
        kid = kidId == null ? BCKid.getActiveKid() : BCUser.getActiveUser().getKid(Long.parseLong(kidId));
    }

    public void doSend(final String email) {
        StringBuilder commande = new StringBuilder();
        commande.append("KidSetInfo&kid=").append(kid.kidId);
        commande.append("&email=").append(URLEncoder.encode(email));

        if (BCPreferences.isDailyConnect() && BCUser.getActiveUser().getChildCare() != null) {
            // Sent only in the invite-checkbox mode, as "1" when the checkbox is ticked and "0"
            // otherwise.
            commande.append("&sendInvite=").append((((CheckBox)findViewById(R.id.SendEmailId)).isChecked()) ? "1" : "0");
        }
        BCConnect.asynchCommandRequest(this, R.string.savingPleaseWait, commande.toString(), this, null);
    }

    @Override
    public void onClick(View v) {
        doAction(v.getId());
    }

    public boolean doAction(int id) {
        if (id == R.id.ButtonSave) {
            final EditText emailField = (EditText) findViewById(R.id.EmailId);
            email = emailField.getText().toString();
            // An empty email skips the request and closes through doClose.
            if (email == null || email.length() == 0) {
                doClose(); }
            else {
                doSend(email);
            }
            return true;
        } else if (id == R.id.ButtonSkipStepId) {
            doClose();
            return true;
        }
        return false;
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
		// The updated user is saved first, then doClose may open the subscription screen before
		// finishing.
		BCUser.setAndSaveActiveUser(response);
		doClose();		
	}
}
