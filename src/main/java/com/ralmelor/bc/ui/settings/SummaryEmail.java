/*
 * Lets the user turn the summary email on or off, choose whether it goes to the parent or the
 * caregiver, and whether it is sent at pickup or at a chosen hour. Initial values come from the
 * child care when it sends summaries itself, which also locks the screen, and otherwise from the
 * active user. The choices live in the fields onPickup, who and at, and onClick both reacts to
 * taps and is called from onCreate to paint the starting selection. onSave sends them as a
 * "UserSetInfo" request, and onSuccess stores the returned user and closes the screen.
 */
package com.ralmelor.bc.ui.settings;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.core.BCChildCare;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.newdesign.wheel.WheelView;
import com.ralmelor.bc.newdesign.wheel.adapters.NumericWheelAdapter;
import com.ralmelor.bc.ui.BCActivity;
import com.ralmelor.bc.ui.login.LoginActivity;
import com.ralmelor.bc.utils.BCConnect;
import com.ralmelor.bc.utils.BCConnectAsynchResult;
import com.ralmelor.bc.utils.BCUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class SummaryEmail extends BCActivity implements BCConnectAsynchResult, View.OnClickListener
{
    @Override
    public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.settingssummaryemails);

        final BCChildCare childCare = BCUser.getActiveUser().getChildCare();

        // When the child care sends summaries, isDisabled and isActive both become true and the
        // child care's recipient, hour and pickup values are shown read-only.
        if (childCare != null && childCare.isSendSummary()) {
            isDisabled = childCare.isSendSummary();
            isActive = childCare.isSendSummary();
            who = childCare.getSendSummaryWho();
            at = childCare.getSendSummaryTime();
            onPickup = childCare.isSendSummaryOnPickup();
        } else {
            isDisabled = false;
            isActive = BCUser.getActiveUser().isSendSummary();
            who = BCUser.getActiveUser().getSendSummaryWho();
            at = BCUser.getActiveUser().getSendSummaryTime();
            onPickup = BCUser.getActiveUser().isSendSummaryOnPickup();
        }

        // The user counts as subscribed when getSub is non-null and non-empty or getCcl is
        // non-null and non-empty; otherwise the controls are locked and the premium notice
        // replaces the no-right notice.
        boolean isNotSubscribed = !((BCUser.getActiveUser().getSub() != null && !BCUser.getActiveUser().getSub().isEmpty()) || (BCUser.getActiveUser().getCcl() != null && BCUser.getActiveUser().getCcl().size() != 0));

        if (isDisabled || isNotSubscribed) {
            findViewById(R.id.summaryEmailEnableCheckbox).setEnabled(false);
            findViewById(R.id.whenPickedLayout).setClickable(false);
            findViewById(R.id.eachDayLayout).setClickable(false);
            findViewById(R.id.emailToCaregiverLayout).setClickable(false);
            findViewById(R.id.emailToParentLayout).setClickable(false);
            // With the save button hidden, no request can be sent from a locked screen.
            findViewById(R.id.save_button).setVisibility(View.GONE);
        }

        if (isNotSubscribed) {
            findViewById(R.id.summaryEmailNoRight).setVisibility(View.GONE);
            findViewById(R.id.summaryEmailPrenium).setVisibility(View.VISIBLE);
        }

        summaryEmailCheckox = findViewById(R.id.summaryEmailEnableCheckbox);
        summaryEmailCheckox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                onOnOffChange(checked);
            }
        });

        wheelAtTime = findViewById(R.id.wheelAtTime);
        // The wheel lists hours 10 through 24, so the item index is the hour minus 10 and onSave
        // adds 10 back; a stored hour of 18 selects index 8.
        wheelAtTime.setViewAdapter(new NumericWheelAdapter(this, 10, 24));

        // A stored hour of 0 or less leaves the wheel at its current item.
        if (at > 0) {
            wheelAtTime.setCurrentItem(at - 10);
        }

        // setChecked only notifies the listener when the state actually changes, so the options
        // layout is shown explicitly when active.
        summaryEmailCheckox.setChecked(isActive);

        if (isActive)
            onOnOffChange(isActive);

        // Calling onClick directly applies the selection even when the tap listeners are not
        // attached; any non-zero who ends up stored as 1.
        if (who == 0)
            onClick(findViewById(R.id.emailToParentLayout));
        else
            onClick(findViewById(R.id.emailToCaregiverLayout));

        if (onPickup)
            onClick(findViewById(R.id.whenPickedLayout));
        else
            onClick(findViewById(R.id.eachDayLayout));

        // In the locked state the texts turn gray, and for a daily send the hour is appended to
        // the label and the wheel that onClick just showed is hidden again.
        if (isDisabled) {
            findViewById(R.id.summaryEmailNoRight).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.whenPickedText)).setTextColor(Color.GRAY);
            ((TextView) findViewById(R.id.eachDayText)).setTextColor(Color.GRAY);
            ((TextView) findViewById(R.id.emailToParentText)).setTextColor(Color.GRAY);
            ((TextView) findViewById(R.id.emailToCaregiverText)).setTextColor(Color.GRAY);
            ((TextView) findViewById(R.id.emailToCaregiverText)).setTextColor(Color.GRAY);
            ((TextView) findViewById(R.id.emailEnableText)).setTextColor(Color.GRAY);

            if (!onPickup) {
                String label = BCUtils.getLabel(R.string.settingsSummaryEmailEachDay) + " " + String.valueOf(at);
                ((TextView) findViewById(R.id.eachDayText)).setText(label);
                findViewById(R.id.wheelAtTime).setVisibility(View.GONE);
            }
        }

        findViewById(R.id.save_button).setOnClickListener(this);
        // Option taps are wired only when the screen is not locked; the save listener is always
        // set, but the button is hidden when locked or unsubscribed.
        if (!isDisabled) {
            findViewById(R.id.whenPickedLayout).setOnClickListener(this);
            findViewById(R.id.eachDayLayout).setOnClickListener(this);
            findViewById(R.id.emailToParentLayout).setOnClickListener(this);
            findViewById(R.id.emailToCaregiverLayout).setOnClickListener(this);
        }
        findViewById(R.id.summaryEmailUpgradeAccount).setOnClickListener(this);
    }

    /**
     * The options layout is visible only while summaries are enabled.
     */
    private void onOnOffChange(boolean checked)
    {
        if (checked)
            findViewById(R.id.summaryEmailLayout).setVisibility(View.VISIBLE);
        else
            findViewById(R.id.summaryEmailLayout).setVisibility(View.GONE);
    }

    public void onSave()
    {
        // The device time zone ID is sent URL-encoded; if encoding throws, the raw ID is kept.
        String timeZone = TimeZone.getDefault().getID();

        try {
            timeZone = URLEncoder.encode(timeZone, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        HashMap<String, String> map = new HashMap<String, String>();

        // emt is 0 when disabled, 1 for sending at pickup and 2 for sending at the chosen hour.
        if (summaryEmailCheckox.isChecked())
            map.put("emt", onPickup ? "1" : "2");
        else
            map.put("emt", "0");

        map.put("tz", timeZone);

        // emh is sent only in daily mode, turning the wheel index back into an hour, e.g. index 8
        // becomes 18.
        if (!onPickup)
            map.put("emh", String.valueOf(wheelAtTime.getCurrentItem() + 10));

        map.put("emw", String.valueOf(who));

        // The server reply comes back through onSuccess or onError on this activity.
        BCConnect.asynchCommandRequest(this, R.string.pleaseWait, "UserSetInfo", this, map);
    }

    @Override
    public void onClick(View v)
    {
        // Each pair of option cases highlights the tapped layout, gives the other one the grey
        // border, moves the check mark and records the choice in a field.
        switch(v.getId()) {
        case R.id.save_button:
            onSave();
            break;

        case R.id.whenPickedLayout:
            onPickup = true;
            findViewById(R.id.whenPickedLayout).setBackgroundColor(Color.parseColor("#bcdcfd"));
            findViewById(R.id.eachDayLayout).setBackgroundResource(R.drawable.greyborder);
            findViewById(R.id.eachDayChecked).setVisibility(View.GONE);
            findViewById(R.id.whenPickupChecked).setVisibility(View.VISIBLE);
            // Pickup mode has no hour, so the wheel is hidden.
            findViewById(R.id.wheelAtTime).setVisibility(View.GONE);
            break;

        case R.id.eachDayLayout:
            onPickup = false;
            findViewById(R.id.eachDayLayout).setBackgroundColor(Color.parseColor("#bcdcfd"));
            findViewById(R.id.whenPickedLayout).setBackgroundResource(R.drawable.greyborder);
            findViewById(R.id.eachDayChecked).setVisibility(View.VISIBLE);
            findViewById(R.id.whenPickupChecked).setVisibility(View.GONE);
            findViewById(R.id.wheelAtTime).setVisibility(View.VISIBLE);
            break;

        case R.id.emailToParentLayout:
            who = 0;
            findViewById(R.id.emailToParentLayout).setBackgroundColor(Color.parseColor("#bcdcfd"));
            findViewById(R.id.emailToCaregiverLayout).setBackgroundResource(R.drawable.greyborder);
            findViewById(R.id.emailToParentChecked).setVisibility(View.VISIBLE);
            findViewById(R.id.emailToCaregiverChecked).setVisibility(View.GONE);
            break;

        case R.id.emailToCaregiverLayout:
            who = 1;
            findViewById(R.id.emailToCaregiverLayout).setBackgroundColor(Color.parseColor("#bcdcfd"));
            findViewById(R.id.emailToParentLayout).setBackgroundResource(R.drawable.greyborder);
            findViewById(R.id.emailToParentChecked).setVisibility(View.GONE);
            findViewById(R.id.emailToCaregiverChecked).setVisibility(View.VISIBLE);
            break;

        case R.id.summaryEmailUpgradeAccount:
            // The pricing page URL is built from the configured domain and opened through
            // ACTION_VIEW in whatever app handles http links.
            Intent upgradeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + BCPreferences.getUrlDomain() + "/pricing_m"));
            startActivity(upgradeIntent);

            break;

        default:
            break;
        }
    }

    /**
     * Leads to login the user
     */
    @Override
    public void redirectToLogin()
    {
        // Starts login without finishing this screen.
        final Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void onError(String error, int errorType)
    {
        BCUtils.showError(this, error);
    }

    @Override
    public void onSuccess(JSONObject json) throws JSONException
    {
        // The response JSON replaces and saves the active user, so the new settings are held there
        // before the screen closes.
        BCUser.setAndSaveActiveUser(json);

        finish();
    }

    /**
     * Its checked state decides the emt value in onSave.
     */
    CheckBox summaryEmailCheckox;

    WheelView wheelAtTime;

    /**
     * True when the child care's settings are in force and the screen is read-only.
     */
    boolean isDisabled;
    boolean isActive;
    boolean onPickup;
    /**
     * Hour of the daily send from the stored settings; read only while setting up the screen,
     * since onSave takes the hour from the wheel.
     */
    int at;
    /**
     * Recipient choice: 0 after selecting the parent layout, 1 after selecting the caregiver
     * layout.
     */
    int who;
}
