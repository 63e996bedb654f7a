/*
 * Lets the user choose an alarm timer duration on hour and minute wheels inside a dialog and
 * reports the choice to the owning layout. The constructor only stores the owner and the starting
 * duration. show inflates the view, makes this object the click listener for all eight buttons,
 * and fills the wheels through initWheels. The six step buttons shift the wheels. OK reads the
 * wheels back and calls owner.onAlarmTimerChanged; Cancel only dismisses. show must run before
 * close or onButtonMoreLess, because both use the dialog and wheels it creates.
 */
package com.ralmelor.bc.ui.post;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.newdesign.wheel.WheelView;
import com.ralmelor.bc.utils.BCUtils;

public class AlarmTimerDialog2 implements View.OnClickListener {
    PostGenericWithTimerLayout2 owner;
    LinearLayout dialogView;
    Dialog dialog;
    WheelView wheelHours;
    WheelView wheelMinutes;
    /**
     * Starting value passed to the wheel setup; the wheels read back in close are what get
     * reported, and this field is never updated.
     */
    int duration;

    public AlarmTimerDialog2(PostGenericWithTimerLayout2 owner, int duration) {
        this.owner = owner;
        this.duration = duration;
    }

    public void show() {
        LayoutInflater inflater = (LayoutInflater) owner.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; dialog.setContentView attaches it below.
        dialogView = (LinearLayout) inflater.inflate(R.layout.dialog_alarmtimer2, null);
        wheelHours = (WheelView) dialogView.findViewById(R.id.wheelh);
        wheelMinutes = (WheelView) dialogView.findViewById(R.id.wheelmn);

        dialogView.findViewById(R.id.buttonLess30).setOnClickListener(this);
        dialogView.findViewById(R.id.buttonLess15).setOnClickListener(this);
        dialogView.findViewById(R.id.buttonLess5).setOnClickListener(this);
        dialogView.findViewById(R.id.buttonMore30).setOnClickListener(this);
        dialogView.findViewById(R.id.buttonMore15).setOnClickListener(this);
        dialogView.findViewById(R.id.buttonMore5).setOnClickListener(this);
        dialogView.findViewById(R.id.OkButton).setOnClickListener(this);
        dialogView.findViewById(R.id.CancelButton).setOnClickListener(this);

        //colorize dialog centerbar and titlebar:
        dialogView.findViewById(R.id.currentWheelItemDuration).setBackgroundColor(BCPreferences.getColorForKid(null));
        dialogView.findViewById(R.id.layoutTitle).setBackgroundColor(BCPreferences.getColorForKid(null));
        ((Button)dialogView.findViewById(R.id.OkButton)).getBackground().setColorFilter(BCPreferences.getColorButtonTextForKid(null), PorterDuff.Mode.SRC_ATOP);

        // Safe before the dialog exists, because both wheels come from the inflated view.
        initWheels();

        dialog = new Dialog(owner);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        ((TextView) dialogView.findViewById(R.id.dialogTitle)).setText(R.string.AlarmTimer);

        dialog.show();
    }

    public void close(boolean set) {
        // The dialog is dismissed in both cases; the wheels are read only when set is true.
        dialog.dismiss();

        if (set == true) {
            // This local shadows the field, so the field keeps its starting value.
            int duration = BCUtils.getDurationWheelNewDesign(wheelHours, wheelMinutes);
            owner.onAlarmTimerChanged(duration);
        }
    }

    public void initWheels() {
        // 24 × 3600 = 86400 seconds, passed as the wheels' upper bound.
        int maxDurationSecond = 24 * 3600; // 24 h

        BCUtils.initDurationWheelsNewDesign(wheelHours, wheelMinutes, duration, maxDurationSecond, owner);
    }

    public void onButtonMoreLess(View v) {
        // An id not listed below leaves the step at 0. The helper receives ±5, ±15 or ±30 and
        // applies them in its own units.
        int onWheelUpdate = 0;
        final int ID = v.getId();
        if (ID == R.id.buttonMore30) {
            onWheelUpdate = 30;
        } else if (ID == R.id.buttonMore15) {
            onWheelUpdate = 15;
        } else if (ID == R.id.buttonMore5) {
            onWheelUpdate = 5;
        } else if (ID == R.id.buttonLess5) {
            onWheelUpdate = -5;
        } else if (ID == R.id.buttonLess15) {
            onWheelUpdate = -15;
        } else if (ID == R.id.buttonLess30) {
            onWheelUpdate = -30;
        }
        BCUtils.changeDurationWheelsNewDesign(wheelHours, wheelMinutes, onWheelUpdate);
    }

    @Override
    public void onClick(View v) {
        final int ID = v.getId();
        // Clicks from any other view match no case and are ignored.
        switch (ID) {
            case R.id.buttonMore30:
            case R.id.buttonMore15:
            case R.id.buttonMore5:
            case R.id.buttonLess5:
            case R.id.buttonLess15:
            case R.id.buttonLess30:
                onButtonMoreLess(v);
                break;
            case R.id.OkButton:
                close(true);
                break;
            case R.id.CancelButton:
                close(false);
                break;
        }
    }
}
