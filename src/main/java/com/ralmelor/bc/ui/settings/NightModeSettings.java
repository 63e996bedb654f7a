/*
 * Lets the user choose one of four theme modes (0 day row, 1 night row, 2 auto row, 3 scheduled
 * row) and, for the scheduled mode, its start and end times. onCreate reads the shared night-mode
 * JSON from the ThemeUtils singleton, marks the stored mode, fills the two time buttons and then
 * wires the listeners. Picking a mode hands its number to ThemeUtils and recreates both this
 * screen and the home activity so the theme is reapplied. Picking a time writes the hour and
 * minute into the same JSON, saves it through ThemeUtils and recreates this screen.
 */
package com.ralmelor.bc.ui.settings;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.ui.BCActivity;
import com.ralmelor.bc.ui.HomeActivity;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.ThemeUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class NightModeSettings extends BCActivity {

    /**
     * Per-row indicators: setSelected makes only the one matching currentNightMode visible and
     * never hides the others.
     */
    private ImageView autoDisclosure;
    private ImageView nightDisclosure;
    private ImageView dayDisclosure;
    private ImageView scheduledDisclosure;

    /**
     * Settings object obtained from ThemeUtils in onCreate; showDateTimeDialog writes the chosen
     * times into it before handing it back to saveNightMode.
     */
    private JSONObject nightModeSettings;

    /**
     * Show the scheduled start and end times; they accept taps only while currentNightMode is 3
     * (see updateAutoButton).
     */
    private Button autoNightModeFrom;
    private Button autoNightModeTo;

    private LinearLayout autoModeLayout;
    private LinearLayout nightModeLayout;
    private LinearLayout dayModeLayout;
    private LinearLayout scheduledModeLayout;

    /**
     * Mode read from "manualNightMode"; the values 0 to 3 map to the day, night, auto and
     * scheduled rows.
     */
    private int currentNightMode;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nightmodesettings);

        this.nightModeSettings = ThemeUtils.getInstance().getNightModeSettings();

        TextView toolBarName= (TextView)findViewById(R.id.toolBarName);
        toolBarName.setText(R.string.NightMode);

        View RelativeLayoutMainToolbar = (View)findViewById(R.id.MainToolbar);
        RelativeLayoutMainToolbar.setBackgroundColor(BCPreferences.getHeaderBackgroundColor(null));

        autoModeLayout = findViewById(R.id.autoModeLayout);
        nightModeLayout = findViewById(R.id.nightModeLayout);
        dayModeLayout = findViewById(R.id.dayModeLayout);
        scheduledModeLayout = findViewById(R.id.scheduledModeLayout);

        autoDisclosure = findViewById(R.id.autoDisclosure);
        nightDisclosure = findViewById(R.id.nightDisclosure);
        dayDisclosure = findViewById(R.id.dayDisclosure);
        scheduledDisclosure = findViewById(R.id.scheduledDisclosure);

        // A missing or non-integer "manualNightMode" falls back to 2, so a user with no saved
        // choice sees the auto row marked.
        try {
            currentNightMode = this.nightModeSettings.getInt("manualNightMode");
        } catch (JSONException e) {
            currentNightMode = 2;
        }

        // The time buttons must be looked up before the calls below, because
        // updateAutoNightModeTIme, setListener and updateAutoButton all use them; currentNightMode
        // must already be set for setSelected and updateAutoButton.
        autoNightModeFrom = findViewById(R.id.AutoNightModeFrom);
        autoNightModeTo = findViewById(R.id.AutoNightModeTo);
        updateAutoNightModeTIme();
        setSelected();
        setListener();
        updateAutoButton();
    }

    /**
     * Any value outside 0 to 3 matches no case and leaves every indicator as the layout defines
     * it.
     */
    private void setSelected() {
        switch (currentNightMode) {
            case 0:
                dayDisclosure.setVisibility(View.VISIBLE);
                break;
            case 1:
                nightDisclosure.setVisibility(View.VISIBLE);
                break;
            case 2:
                autoDisclosure.setVisibility(View.VISIBLE);
                break;
            case 3:
                scheduledDisclosure.setVisibility(View.VISIBLE);
                break;

        }
    }
    /**
     * Each end is read in its own try, so a missing start time does not affect the end time.
     * Example: stored FromH 21 and FromM 30 with no To keys shows formatTime(21, 30) and
     * formatTime(6, 0); with nothing stored, the defaults 22:00 and 06:00 appear.
     */
    private void updateAutoNightModeTIme(){
        try {
            autoNightModeFrom.setText(BCDateUtils.formatTime(nightModeSettings.getInt("autoNightModeFromH"), nightModeSettings.getInt("autoNightModeFromM")));
        } catch (Exception e){
            autoNightModeFrom.setText(BCDateUtils.formatTime(22, 0));
        }

        try {
            autoNightModeTo.setText(BCDateUtils.formatTime(nightModeSettings.getInt("autoNightModeToH"), nightModeSettings.getInt("autoNightModeToM")));
        } catch (Exception e){
            autoNightModeTo.setText(BCDateUtils.formatTime(6, 0));
        }
    }

    /**
     * Outside scheduled mode (3) the time buttons are greyed and disabled, so showDateTimeDialog
     * cannot be reached from them. When enabled, their text follows the inherited isNightMode
     * flag: white on the night theme, black otherwise.
     */
    private void updateAutoButton(){
        if(currentNightMode == 3){
            autoNightModeFrom.setTextColor(isNightMode? Color.WHITE : Color.BLACK);
            autoNightModeFrom.setEnabled(true);
            autoNightModeTo.setTextColor(isNightMode ? Color.WHITE : Color.BLACK);
            autoNightModeTo.setEnabled(true);
        } else {
            autoNightModeFrom.setTextColor(Color.GRAY);
            autoNightModeFrom.setEnabled(false);
            autoNightModeTo.setTextColor(Color.GRAY);
            autoNightModeTo.setEnabled(false);
        }
    }

    /**
     * Each mode row passes its number to ThemeUtils.setNightMode. It then recreates this activity,
     * whose onCreate rereads the settings, and the home activity held in
     * HomeActivity.gMainActivity, so the change shows in both without a restart.
     */
    private void setListener(){
        autoModeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThemeUtils.getInstance().setNightMode(2);
                recreate();
                HomeActivity.gMainActivity.recreate();
            }
        });
        nightModeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThemeUtils.getInstance().setNightMode(1);
                recreate();
                HomeActivity.gMainActivity.recreate();
            }
        });
        dayModeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThemeUtils.getInstance().setNightMode(0);
                recreate();
                HomeActivity.gMainActivity.recreate();
            }
        });
        scheduledModeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThemeUtils.getInstance().setNightMode(3);
                recreate();
                HomeActivity.gMainActivity.recreate();
            }
        });
        autoNightModeFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getInt throws when no time has been stored; the picker then opens with the same
                // 22:00/06:00 default that the buttons display.
                try {
                    showDateTimeDialog(nightModeSettings.getInt("autoNightModeFromH"), nightModeSettings.getInt("autoNightModeFromM"), true);
                } catch (JSONException e) {
                    showDateTimeDialog(22, 0, true);
                }
            }
        });
        // Same fallback as the start button, with 06:00 as the default end time.
        autoNightModeTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    showDateTimeDialog(nightModeSettings.getInt("autoNightModeToH"), nightModeSettings.getInt("autoNightModeToM"), false);
                } catch (JSONException e) {
                    showDateTimeDialog(6, 0, false);
                }
            }
        });
        // Cancel only closes the screen and undoes nothing, since each mode or time choice was
        // handed to ThemeUtils as it was made.
        findViewById(R.id.ButtonCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    /**
     * Opens a time picker preset to timeHour:timeMinute; isFrom decides whether the chosen time
     * goes to the autoNightModeFrom keys or the autoNightModeTo keys.
     */
    void showDateTimeDialog(int timeHour, int timeMinute, boolean isFrom)
    {
        final Dialog mTimeDialog = new Dialog(this);

        LayoutInflater li = this.getLayoutInflater();
        LinearLayout linearLayout = (LinearLayout)li.inflate(R.layout.time_dialog, null);
        final TimePicker timePicker = (TimePicker)linearLayout.findViewById(R.id.TimePicker);
        // Follows the 12/24-hour setting reported by BCDateUtils.
        timePicker.setIs24HourView(BCDateUtils.isTimeFormat24h());
        timePicker.setCurrentHour(timeHour);
        timePicker.setCurrentMinute(timeMinute);

        View.OnClickListener setDateTimeListener = new View.OnClickListener() {
            public void onClick(View arg0) {
                final int fHour = timePicker.getCurrentHour();
                final int fMinute =  timePicker.getCurrentMinute();

                // A failure while storing is only printed; the dialog is still dismissed and the
                // screen recreated, so the buttons then show whatever the settings hold.
                try {
                    if(isFrom){
                        nightModeSettings.put("autoNightModeFromH", fHour);
                        nightModeSettings.put("autoNightModeFromM", fMinute);
                    } else {
                        nightModeSettings.put("autoNightModeToH", fHour);
                        nightModeSettings.put("autoNightModeToM", fMinute);
                    }
                    // Saving before updateAutoNightModeTIme keeps the labels in step with the
                    // stored value; the recreate afterwards rebuilds the whole screen from
                    // ThemeUtils.
                    ThemeUtils.getInstance().saveNightMode(nightModeSettings);
                    updateAutoNightModeTIme();
                } catch (Exception e) { e.printStackTrace(); }

                mTimeDialog.dismiss();
                recreate();
            }
        };
        Button setDateTime = (Button)linearLayout.findViewById(R.id.SetDateTime);
        setDateTime.setOnClickListener(setDateTimeListener);
        // Tints the Set button's background with the configured button colour while keeping the
        // button's shape.
        setDateTime.getBackground().setColorFilter(BCPreferences.getColorButtonTextForKid(null), PorterDuff.Mode.SRC_ATOP);

        // Cancel closes the dialog without touching nightModeSettings.
        Button cancelDialog = (Button)linearLayout.findViewById(R.id.CancelDialog);
        cancelDialog.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                mTimeDialog.cancel();
            }
        });

        // The title feature must be requested before setContentView, otherwise Android throws.
        mTimeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mTimeDialog.setContentView(linearLayout);
        timePicker.setIs24HourView(BCDateUtils.isTimeFormat24h());
        mTimeDialog.show();
    }


}
