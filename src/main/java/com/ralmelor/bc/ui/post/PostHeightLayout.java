/*
 * Height entry form in which two wheels hold the value in the chosen unit, and every read or write
 * of them goes through cm. The units are decimal inches, feet and inches, or cm. initValues reads
 * the unit setting, builds the wheels for that unit, and sets them from the entry being edited or
 * from the median value for the active kid's age today. The unit buttons convert the wheels to cm,
 * rebuild the wheels for the new unit and set them back. recalcStatusText produces the status line
 * and the percentile for the activity date, and getStatusParam saves the value in cm.
 */
package com.ralmelor.bc.ui.post;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.newdesign.wheel.WheelView;
import com.ralmelor.bc.newdesign.wheel.adapters.NumericWheelAdapter;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.bc.utils.GrowthPercentiles;
import com.ralmelor.widgets.SegmentedButtonView;

import java.text.DecimalFormat;
import java.util.Date;

/**
 * Height post, kept in cm in params; shown and picked in inches (unit 0), feet and inches (1) or
 * cm (2) as the "HeightUnit" setting says, with the percentile for the kid's age.
 */
public class PostHeightLayout extends PostGenericLayout2 implements View.OnClickListener {
    /**
     * In units 0 and 2, wheel0 is the whole number and wheel1 the tenths. In unit 1, wheel0 is
     * feet and wheel1 is inches. initWheels hides wheel2.
     */
    WheelView wheel0;
    WheelView wheel1;
    WheelView wheel2;

    SegmentedButtonView inchButton;
    SegmentedButtonView footInchButton;
    SegmentedButtonView cmButton;

    TextView  percentileTextView;

    /**
     * 0 means inches, 1 means feet and inches, and 2 means cm. It starts from the "HeightUnit"
     * setting and changes only when a unit button is pressed.
     */
    int       targetUnit;

    public void onCreate(Bundle savedInstanceState) {
        // Category code used by GrowthPercentiles.getValue when a new entry is seeded with the
        // median height.
        category = 1800;
        canSaveInFuture = true;
        showAgeWithDate = true;
        enableMultipleKid = false;

        super.onCreate(savedInstanceState);

        findViewById (R.id.inchButton).setOnClickListener(this);
        findViewById (R.id.footInchButton).setOnClickListener(this);
        findViewById (R.id.cmButton).setOnClickListener(this);
    }

    public void reinitLastStatusText () {
        // The last saved entry is shown in the unit from the setting, not in targetUnit, so
        // pressing a unit button does not change this text.
        int unit = Integer.valueOf(BCPreferences.getStringSettings("HeightUnit", "0"));
        setLastStatusText(BCUtils.getLabel(R.string.LastHeight), getHeightFromCm(BCUtils.extractDouble(lastStatus.params), unit, true));
    }

    public void initControls () {
        percentileTextView = (TextView) findViewById(R.id.percentile);
        currentWheelItem = (View)findViewById(R.id.currentWheelItem);

        inchButton = (SegmentedButtonView)findViewById(R.id.inchButton);
        inchButton.setMainText(BCUtils.getLabel(R.string.in));
        footInchButton = (SegmentedButtonView)findViewById(R.id.footInchButton);
        footInchButton.setMainText(BCUtils.getLabel(R.string.ft) + " " + BCUtils.getLabel(R.string.in));
        cmButton = (SegmentedButtonView)findViewById(R.id.cmButton);
        cmButton.setMainText(BCUtils.getLabel(R.string.cm));

        super.initControls();
    }

    public void redrawTintedView () {
        super.redrawTintedView();

        int tint = getTintColor();
        currentWheelItem.setBackgroundColor(tint);

        inchButton.setTintColor(tint);
        footInchButton.setTintColor(tint);
        cmButton.setTintColor(tint);
    }

    public void initValues() {
        super.initValues();
        targetUnit = Integer.valueOf(BCPreferences.getStringSettings("HeightUnit", "0"));
        // The selector and the wheels are rebuilt for targetUnit before selectPickersForHeight
        // moves the wheels, because what a wheel position means depends on the unit.
        redrawSelector();
        initWheels();
        if (statusToEdit != null) {
            selectPickersForHeight (BCUtils.extractDouble(statusToEdit.params));
        } else {
            BCKid kid = BCKid.getActiveKid();
            if (kid != null) {
                // A new entry starts at the median height for the kid's age today.
                selectPickersForHeight (GrowthPercentiles.getValue(category, new Date(), kid, 0.5));
            }
        }
        wheel0.addChangingListener(this);
        wheel1.addChangingListener(this);
        wheel2.addChangingListener(this);
    }

    public int getLayoutId() {
        if (isInDialog && !isLandscapeOrientation)
            return R.layout.postheightlayout_noscroll;
        else
            return R.layout.postheightlayout;
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.inchButton || id == R.id.footInchButton || id == R.id.cmButton) {
            // The value is read in the old unit before targetUnit changes. For example, 5 ft 3 in
            // is read as 63 × 2.54 = 160.02 cm; after switching to cm the wheels are set to 160
            // and 0.
            double cm = getHeightInCm(targetUnit);
            targetUnit = id == R.id.inchButton ? 0 : id == R.id.footInchButton ? 1 : 2;
            redrawSelector();
            initWheels();
            selectPickersForHeight(cm);
        } else {
            super.onClick(v);
        }
    }

    void onDateChanged (Button pickerBtn, Date d) {
        super.onDateChanged(pickerBtn, d);
        recalcStatusText();
    }

    @Override
    public void recalcStatusText() {
        BCKid kid = getKid();
        if (kid == null) return;
        double cm = getHeightInCm (targetUnit);
        String labelText = BCStatus.replaceTextForKid(BCUtils.getLabel(R.string.heightStatus), kid);
        text.setText(labelText.replace("%1", getHeightFromCm (cm, targetUnit, true)));

        // The percentile is computed for the activity date rather than today, which is why
        // onDateChanged calls this method again.
        String sPerc = BCUtils.getPercentileText (GrowthPercentiles.getPercentileForCategory (1800, dateActivity, kid, cm));
        percentileTextView.setText (sPerc != null ? BCUtils.getLabel(R.string.percentileText).replace("%1", sPerc) : "");
    }

    @Override
    public String getStatusParam() {
        // Always saved in cm with two decimals; 3 ft 2 in saves as 96.52.
        return new DecimalFormat("0.00").format(getHeightInCm (targetUnit));
    }

    /**
     * Unit 0: decimal inches (wheels: inches, tenths); 1: feet and inches; 2: cm (wheels: cm,
     * tenths).
     */
    double getHeightInCm (int unit) {
        int i0 = wheel0.getCurrentItem();
        int i1 = wheel1.getCurrentItem();
        if (unit == 0) {
            return (i0 + i1 / 10.) * 2.54;
        } else if (unit == 1) {
            // Feet and inches carry no tenths, so this unit is precise only to a whole inch; 3 ft
            // 2 in gives 38 × 2.54 = 96.52 cm.
            return (i0 * 12 + i1) * 2.54;
        } else {
            return i0 + i1 / 10.;
        }
    }

    public static String getHeightFromCm (double cm, int unit, boolean includeUnit) {
        if (unit == 1) {
            // The value is rounded to whole inches before it is split: 96.52 cm gives 38 in, shown
            // as "3 ft 2 in", or as 3' 2" when includeUnit is false.
            int inches = (int) Math.round(cm / 2.54);
            String s = Integer.toString(inches / 12) + (includeUnit ? " " + BCUtils.getLabel(R.string.ft) : "'");
            s += " " + Integer.toString(inches % 12) + (includeUnit ? " " + BCUtils.getLabel(R.string.in) : "\"");
            return s;
        } else if (unit == 0) {
            // Rounded to one decimal after conversion; 160.02 cm gives 63.0 inches.
            String s = BCUtils.formatNumber(Math.round(cm / 2.54 * 10) / 10., BCUtils.UNIT_ML);
            return includeUnit ? s + " " + BCUtils.getLabel(R.string.in) : s;
        } else {
            String s = BCUtils.formatNumber(Math.round(cm * 10) / 10., BCUtils.UNIT_ML);
            return includeUnit ? s + " " + BCUtils.getLabel(R.string.cm) : s;
        }
    }

    private void initWheels () {
        wheel0 = (WheelView) findViewById(R.id.wheelheight0);
        wheel1 = (WheelView) findViewById(R.id.wheelheight1);
        wheel2 = (WheelView) findViewById(R.id.wheelheight2);
        wheel2.setVisibility(View.GONE);

        switch (targetUnit) {
            case 0:
                // The upper bounds of the whole-number wheel are 79 for inches, 6 for feet and 199
                // for cm. In the feet-and-inches layout the inch wheel goes up to 11, so twelve
                // inches always roll over into a foot.
                wheel0.setViewAdapter(new NumericWheelAdapter(this, 79));
                wheel1.setViewAdapter(new NumericWheelAdapter(this, 9, ".%1$d " + BCUtils.getLabel(R.string.in)));
                break;
            case 1:
                wheel0.setViewAdapter(new NumericWheelAdapter(this, 6, "%1$d " + BCUtils.getLabel(R.string.ft)));
                wheel1.setViewAdapter(new NumericWheelAdapter(this, 11, "%1$d " + BCUtils.getLabel(R.string.in)));
                break;
            default:
                wheel0.setViewAdapter(new NumericWheelAdapter(this, 199));
                wheel1.setViewAdapter(new NumericWheelAdapter(this, 9, ".%1$d " + BCUtils.getLabel(R.string.cm)));
                break;
        }
    }

    private void selectPickersForHeight (double cm) {
        if (cm < 0) return;
        if (targetUnit == 0) {
            // The value is rounded once to whole tenths of an inch and then split, so that
            // rounding error cannot leave the tenths wheel one step low.
            int tenths = (int) Math.round(cm / 2.54 * 10);
            wheel0.setCurrentItem(tenths / 10);
            wheel1.setCurrentItem(tenths % 10);
        } else if (targetUnit == 1) {
            // The value is rounded to whole inches and then split into feet and the remainder:
            // 160.02 cm is 63 in, which gives wheels 5 and 3.
            int inches = (int) Math.round(cm / 2.54);
            wheel0.setCurrentItem(inches / 12);
            wheel1.setCurrentItem(inches % 12);
        } else {
            int tenths = (int) Math.round(cm * 10);
            wheel0.setCurrentItem(tenths / 10);
            wheel1.setCurrentItem(tenths % 10);
        }
    }

    private void redrawSelector () {
        inchButton.setSelected (targetUnit == 0);
        footInchButton.setSelected (targetUnit == 1);
        // Exactly one button is selected when targetUnit is 0, 1 or 2. Any other value from the
        // setting selects no button, while initWheels, getHeightInCm and getHeightFromCm all treat
        // such a value as cm.
        cmButton.setSelected (targetUnit == 2);
    }
}
