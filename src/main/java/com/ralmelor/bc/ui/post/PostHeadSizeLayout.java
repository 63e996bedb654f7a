/*
 * Head size entry form in which two wheels hold a whole number and a tenth in the chosen unit, and
 * every read or write of them goes through cm. initValues reads the unit setting, builds the
 * wheels, and sets them from the entry being edited or from the median value for the active kid's
 * age today. The unit buttons convert the wheels to cm, rebuild the wheels for the new unit and
 * set them back. recalcStatusText turns the wheels into the status line and the percentile for the
 * activity date, and getStatusParam saves the value in cm.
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
 * Head size post, kept in cm in params; shown and picked in inches (unit 0) or cm (1) as the
 * "HeadSizeUnit" setting says, with the percentile for the kid's age.
 */
public class PostHeadSizeLayout extends PostGenericLayout2 implements View.OnClickListener {
    /**
     * wheel0 holds the whole units and wheel1 the tenths; initWheels hides wheel2.
     */
    WheelView wheel0;
    WheelView wheel1;
    WheelView wheel2;

    SegmentedButtonView inchButton;
    SegmentedButtonView cmButton;

    TextView  percentileTextView;

    /**
     * 0 means inches and 1 means cm. It starts from the "HeadSizeUnit" setting and changes only
     * when a unit button is pressed.
     */
    int       targetUnit;

    public void onCreate(Bundle savedInstanceState) {
        // Category code used by GrowthPercentiles.getValue when a new entry is seeded with the
        // median value.
        category = 1900;
        canSaveInFuture = true;
        showAgeWithDate = true;
        enableMultipleKid = false;

        super.onCreate(savedInstanceState);

        findViewById (R.id.inchButton).setOnClickListener(this);
        findViewById (R.id.cmButton).setOnClickListener(this);
    }

    public void reinitLastStatusText () {
        // The last saved entry is shown in the unit from the setting, not in targetUnit, so
        // pressing a unit button does not change this text.
        int unit = Integer.valueOf(BCPreferences.getStringSettings("HeadSizeUnit", "0"));
        setLastStatusText(BCUtils.getLabel(R.string.LastHeadSize), getHeadSizeFromCm(BCUtils.extractDouble(lastStatus.params), unit, true));
    }

    public void initControls () {
        percentileTextView = (TextView) findViewById(R.id.percentile);
        currentWheelItem = (View)findViewById(R.id.currentWheelItem);

        inchButton = (SegmentedButtonView)findViewById(R.id.inchButton);
        inchButton.setMainText(BCUtils.getLabel(R.string.in));
        cmButton = (SegmentedButtonView)findViewById(R.id.cmButton);
        cmButton.setMainText(BCUtils.getLabel(R.string.cm));

        super.initControls();
    }

    public void redrawTintedView () {
        super.redrawTintedView();

        int tint = getTintColor();
        currentWheelItem.setBackgroundColor(tint);

        inchButton.setTintColor(tint);
        cmButton.setTintColor(tint);
    }

    public void initValues() {
        super.initValues();
        targetUnit = Integer.valueOf(BCPreferences.getStringSettings("HeadSizeUnit", "0"));
        // The selector and the wheels are rebuilt for targetUnit before selectPickersForHeadSize
        // moves the wheels, because the wheel positions only have meaning in that unit.
        redrawSelector();
        initWheels();
        if (statusToEdit != null) {
            selectPickersForHeadSize (BCUtils.extractDouble(statusToEdit.params));
        } else {
            BCKid kid = BCKid.getActiveKid();
            if (kid != null) {
                // A new entry starts at the median head size for the kid's age today.
                selectPickersForHeadSize (GrowthPercentiles.getValue(category, new Date(), kid, 0.5));
            }
        }
        wheel0.addChangingListener(this);
        wheel1.addChangingListener(this);
    }

    public int getLayoutId() {
        if (isInDialog && !isLandscapeOrientation)
            return R.layout.postheadsizelayout_noscroll;
        else
            return R.layout.postheadsizelayout;
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.inchButton || id == R.id.cmButton) {
            // The value is read in the old unit before targetUnit changes. Read afterwards, wheels
            // showing 16 and 5 in inches would be taken as 16.5 cm instead of 41.91 cm.
            double cm = getHeadSizeInCm(targetUnit);
            targetUnit = id == R.id.inchButton ? 0 : 1;
            redrawSelector();
            initWheels();
            selectPickersForHeadSize(cm);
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
        double cm = getHeadSizeInCm (targetUnit);
        String labelText = BCStatus.replaceTextForKid(BCUtils.getLabel(R.string.headSizeStatus), kid);
        text.setText(labelText.replace("%1", getHeadSizeFromCm (cm, targetUnit, true)));

        // The percentile is computed for the activity date rather than today, which is why
        // onDateChanged calls this method again.
        String sPerc = BCUtils.getPercentileText (GrowthPercentiles.getPercentileForCategory (1900, dateActivity, kid, cm));
        percentileTextView.setText (sPerc != null ? BCUtils.getLabel(R.string.percentileText).replace("%1", sPerc) : "");
    }

    @Override
    public String getStatusParam() {
        // Always saved in cm with two decimals; wheels at 16 and 5 in inches save as 41.91.
        return new DecimalFormat("0.00").format(getHeadSizeInCm (targetUnit));
    }

    /** The wheels hold whole units and tenths; unit 0 is inches, 1 is cm. */
    double getHeadSizeInCm (int unit) {
        // For example, wheels at 16 and 5 in inches give 16.5 × 2.54 = 41.91 cm.
        double value = wheel0.getCurrentItem() + wheel1.getCurrentItem() / 10.;
        return unit == 0 ? value * 2.54 : value;
    }

    public static String getHeadSizeFromCm (double cm, int unit, boolean includeUnit) {
        if (unit == 0) {
            // The cm value is converted and then rounded to one decimal: 41.91 cm gives 16.5,
            // shown as "16.5 in" when includeUnit is true.
            String s = BCUtils.formatNumber(Math.round(cm / 2.54 * 10) / 10., BCUtils.UNIT_ML);
            return includeUnit ? s + " " + BCUtils.getLabel(R.string.in) : s;
        } else {
            String s = BCUtils.formatNumber(Math.round(cm * 10) / 10., BCUtils.UNIT_ML);
            return includeUnit ? s + " " + BCUtils.getLabel(R.string.cm) : s;
        }
    }

    private void initWheels () {
        wheel0 = (WheelView) findViewById(R.id.wheelheadsize0);
        wheel1 = (WheelView) findViewById(R.id.wheelheadsize1);
        wheel2 = (WheelView) findViewById(R.id.wheelheadsize2);
        wheel2.setVisibility(View.GONE);
        String unit = BCUtils.getLabel(targetUnit == 0 ? R.string.in : R.string.cm);
        // The whole-unit wheel is built with 39 for inches and 99 for cm. The tenths wheel formats
        // each value as a dot, the digit and the unit, so 5 shows as ".5 in".
        wheel0.setViewAdapter(new NumericWheelAdapter(this, targetUnit == 0 ? 39 : 99));
        wheel1.setViewAdapter(new NumericWheelAdapter(this, 9, ".%1$d " + unit));
    }

    private void selectPickersForHeadSize (double cm) {
        // A negative value leaves the wheels where they are.
        if (cm < 0) return;
        // The value is rounded once to whole tenths in the target unit and then split, so a value
        // such as 16.4999 becomes 165 tenths (wheels 16 and 5) rather than 16 and 4. For example,
        // 41.91 cm is 16.5 in, which is 165 tenths, giving wheels 16 and 5.
        int tenths = (int) Math.round((targetUnit == 0 ? cm / 2.54 : cm) * 10);
        wheel0.setCurrentItem(tenths / 10);
        wheel1.setCurrentItem(tenths % 10);
    }

    private void redrawSelector () {
        inchButton.setSelected (targetUnit == 0);
        cmButton.setSelected (targetUnit == 1);
    }
}
