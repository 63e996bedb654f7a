/*
 * Lets the user enter a child's weight on three wheel pickers in one of three units and saves it
 * in ounces: 0 is decimal pounds, 1 is pounds plus ounces and any other value is kilograms.
 * initValues reads the preferred unit, sets up the selector and the wheels, and positions them
 * from an edited status or a weight from GrowthPercentiles. The wheels are read back through
 * getWeightInOz, which feeds the status text, the percentile line and the saved parameter.
 * Switching units converts the current wheel reading to ounces first and then re-lays the wheels
 * in the new unit.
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
 * Wheel and button fields are filled by initControls and initWheels, so they are null until those
 * have run.
 */
public class PostWeightLayout extends PostGenericLayout2 implements View.OnClickListener {
    WheelView wheel0;
    WheelView wheel1;
    WheelView wheel2;

    SegmentedButtonView lbsButton;
    SegmentedButtonView lbsOzButton;
    SegmentedButtonView kgButton;
    
    TextView  percentileTextView;
    
    /**
     * Unit the wheels currently show, coded as in getWeightInOz; read from the "WeightUnit"
     * setting and changed by the segmented buttons.
     */
    int       targetUnit;
    String    labelText;
    
    /**
     * The base-class fields are set before super.onCreate so they are already in place when it
     * runs; 1700 is the same category later passed to the percentile lookup.
     */
    public void onCreate(Bundle savedInstanceState) {
        category = 1700;
        canSaveInFuture = true;
        showAgeWithDate = true;
        enableMultipleKid = false;
        
        super.onCreate(savedInstanceState);
        
        findViewById (R.id.lbsButton).setOnClickListener(this);
        findViewById (R.id.lbsOzButton).setOnClickListener(this);
        findViewById (R.id.kgButton).setOnClickListener(this);
    }
    
    public void reinitLastStatusText () {
        // setup a special text for item
        int unit = Integer.valueOf(BCPreferences.getStringSettings("WeightUnit", "0"));
        // The stored parameter is a weight in ounces, shown here in the preferred unit rather than
        // the unit picked on this screen.
        String weight = getWeightFromOz (BCUtils.extractDouble(lastStatus.params), unit, true);
        setLastStatusText(BCUtils.getLabel(R.string.LastWeight), weight);
    }
    
    public void initControls () {
        percentileTextView = (TextView) findViewById(R.id.percentile);
        currentWheelItem = (View)findViewById(R.id.currentWheelItem);
        
        lbsButton = (SegmentedButtonView)findViewById(R.id.lbsButton);
        lbsButton.setMainText(BCUtils.getLabel(R.string.lbs));
        lbsOzButton = (SegmentedButtonView)findViewById(R.id.lbsOzButton);
        lbsOzButton.setMainText(BCUtils.getLabel(R.string.lbsoz));
        kgButton = (SegmentedButtonView)findViewById(R.id.kgButton);
        kgButton.setMainText(BCUtils.getLabel(R.string.kg));

        super.initControls();
    }

    public void redrawTintedView () {
        super.redrawTintedView();
        
        int tint = getTintColor();
        currentWheelItem.setBackgroundColor(tint);
        
        lbsButton.setTintColor(tint);
        lbsOzButton.setTintColor(tint);
        kgButton.setTintColor(tint);
    }
    
    public void initValues() {
        super.initValues();
        //get current weight unit
        targetUnit = Integer.valueOf(BCPreferences.getStringSettings("WeightUnit", "0"));
        redrawSelector();
        initWheels();
        if (statusToEdit != null) {
            double w = BCUtils.extractDouble(statusToEdit.params);
            selectPickersForWeight (w);
        } else {
            BCKid kid = BCKid.getActiveKid();
            if (kid != null) {
                // The result is converted as kilograms: for example 3.45 becomes 3450 / 28.4,
                // about 121.5 oz.
                double w = GrowthPercentiles.getWeight(new Date(), kid, 0.5);
                w = (w*1000. / 28.4); // oz
                selectPickersForWeight (w);
            }
        }
        // Listeners are added only after the initial wheel positions are set.
        wheel0.addChangingListener(this);
        wheel1.addChangingListener(this);
        wheel2.addChangingListener(this);
    }
    
    public int getLayoutId() {
        // A dialog in portrait uses the layout variant without scrolling; every other case uses
        // the regular one.
        if (isInDialog && !isLandscapeOrientation)
            return R.layout.postweightlayout_noscroll;
        else 
            return R.layout.postweightlayout;
    }
    
    public void onUnitChange (View button) {
        // The weight is read in the old unit before targetUnit changes, otherwise the same wheel
        // positions would be reinterpreted in the new unit. Then the wheels are rebuilt and set to
        // the same weight.
        double uniqueUnit = getWeightInOz(targetUnit); // in oz
        switch (button.getId()) {
            case R.id.lbsButton : targetUnit = 0; break;
            case R.id.lbsOzButton : targetUnit = 1; break;
            case R.id.kgButton : targetUnit = 2; break;
        }
        redrawSelector();
        initWheels();
        selectPickersForWeight(uniqueUnit);
    }
    
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lbsButton:
            case R.id.lbsOzButton:
            case R.id.kgButton:
            {
                onUnitChange(v);
            }
                break;
            // Clicks from the wheels only refresh the status text.
            case R.id.wheelweight0:
            case R.id.wheelweight1:
            case R.id.wheelweight2:
            {
                recalcStatusText();
            }
                break;
            default:
                super.onClick(v);
        }
    }
    
    void onDateChanged (Button pickerBtn, Date d) {
        super.onDateChanged(pickerBtn, d);
        // The percentile depends on the activity date, so the text is rebuilt when the date
        // changes.
        recalcStatusText();
    }
 
    
    @Override
    public void recalcStatusText() {
        BCKid kid = getKid();
        // Without a kid neither the name substitution nor the percentile lookup is possible, so
        // the text is left unchanged.
        if (kid == null) return;
        double w = getWeightInOz (targetUnit); // oz
        String weightString = getWeightFromOz (w, targetUnit, true);

        labelText = BCStatus.replaceTextForKid(BCUtils.getLabel(R.string.weightStatus), kid);
        text.setText(labelText.replace("%1", weightString));
        
        String sPerc = BCUtils.getPercentileText (GrowthPercentiles.getPercentileForCategory (1700, dateActivity, kid, w));
        // A null percentile text clears the line rather than leaving an earlier value.
        if (sPerc != null) {
            percentileTextView.setText (BCUtils.getLabel(R.string.percentileText).replace("%1", sPerc));
        } else {
            percentileTextView.setText ("");
        }
    }
    
    @Override
    public String getStatusParam() {
        // convert current weight into oz
        double w = getWeightInOz (targetUnit);
        // The saved value is always in ounces with two decimals, whatever unit is displayed, e.g.
        // 7.53 lbs is saved as "120.48".
        DecimalFormat twoDForm = new DecimalFormat("0.00");
        String weightString = twoDForm.format(w);
        return weightString;
    }
    
    /**
     * A NumberFormatException while parsing the assembled number yields 0 oz.
     */
    double getWeightInOz (int currentWeightUnit) {
        try {
            int i0 = wheel0.getCurrentItem();
            int i1 = wheel1.getCurrentItem();
            int i2 = wheel2.getCurrentItem();
            
            if (currentWeightUnit == 1) {
                return (i0*16. + i1); // lbs+oz -> oz
            } else if (currentWeightUnit == 0){
                // The digits are joined into text: wheels 7, 5 and 3 give "7.53" lbs, which is
                // 120.48 oz. wheel1 is the tenths digit and wheel2 the hundredths digit.
                return (Double.valueOf(String.valueOf(i0)+"."+String.valueOf(i1)+""+String.valueOf(i2))*16.); // decimal lbs -> oz
            } else {
                double kg = Double.valueOf(String.valueOf(i0)+"."+String.valueOf(i1)+""+String.valueOf(i2));
                // Uses 28.4 grams per ounce, the same factor as selectPickersForWeight and
                // getWeightFromOz, so the conversions round-trip: 3.45 kg gives about 121.48 oz.
                return (kg*1000. / 28.4); // kg -> oz
            }
        } catch (NumberFormatException e) { 
            return (0.);
        }
    }
    
    /**
     * Static, so other screens can format a stored ounce value. includeUnit chooses between
     * labelled text and bare numbers.
     */
    public static String getWeightFromOz (double oz, int unit, boolean includeUnit) {
        if (unit == 1) {
            int lbs = (int)oz / 16;
            // Fractional ounces are dropped: 120.9 oz gives 7 lbs and 8 oz.
            int ozz = ((int)oz - (lbs*16)) % 16;
            
            String s = Integer.toString(lbs);
            if (includeUnit == true)
                s += " " + BCUtils.getLabel(R.string.lbs);
            
            // Whole pounds with zero ounces show only the pound part, and without units the ounces
            // follow a dot, as in "7.8".
            if (ozz > 0) {
                if(includeUnit == true)
                    s += " " + Integer.toString(ozz) + " " + BCUtils.getLabel(R.string.oz);
                else
                    s += "." + Integer.toString(ozz);
            }
            return s;
        }
        else {
            if (unit == 0) {
                // Rounded to two decimals: 120 oz is 7.5 lbs.
                String ofs = BCUtils.formatNumber(oz / 16., 2);
                if (includeUnit == true)
                    return ofs + " " + BCUtils.getLabel(R.string.lbs);
                else 
                    return ofs;
            }
            else {
                // oz to kg
                String kg = BCUtils.formatNumber(oz * 28.4 / 1000., 2);
                if (includeUnit == true)
                    return kg + " " + BCUtils.getLabel(R.string.kg);
                else 
                    return kg;
            }
        }
    }
    
    
    /**
     * Each call sets new adapters on the wheels, so a unit change needs selectPickersForWeight
     * afterwards to place them again.
     */
    private void initWheels () {
        wheel0 = (WheelView) findViewById(R.id.wheelweight0);
        wheel1 = (WheelView) findViewById(R.id.wheelweight1);
        wheel2 = (WheelView) findViewById(R.id.wheelweight2);
        
        switch (targetUnit) {
            case 0: // decimal lbs
                wheel2.setVisibility(View.VISIBLE);
                wheel0.setViewAdapter(new NumericWheelAdapter(this, 199));
                wheel1.setViewAdapter(new NumericWheelAdapter(this, 9, ".%1$d")); // 1/10th of lbs
                wheel2.setViewAdapter(new NumericWheelAdapter(this, 9, "%1$d "+BCUtils.getLabel(R.string.lbs)));
                break;
            case 1: // lbs oz
                // Pounds plus ounces needs only two wheels, so the hundredths wheel is hidden;
                // getWeightInOz ignores wheel2 in this unit.
                wheel2.setVisibility(View.GONE);
                wheel0.setViewAdapter(new NumericWheelAdapter(this, 199, "%1$d "+BCUtils.getLabel(R.string.lbs)));
                wheel1.setViewAdapter(new NumericWheelAdapter(this, 15, "%1$d "+BCUtils.getLabel(R.string.oz)));
                break;
            default: // kg
                wheel2.setVisibility(View.VISIBLE);
                wheel0.setViewAdapter(new NumericWheelAdapter(this, 99));
                wheel1.setViewAdapter(new NumericWheelAdapter(this, 9, ".%1$d"));
                wheel2.setViewAdapter(new NumericWheelAdapter(this, 9, "%1$d "+BCUtils.getLabel(R.string.kg)));
                break;
        }
    }
    
    /**
     * Splits an ounce weight into wheel digits for targetUnit; wheels must already have adapters
     * from initWheels.
     */
    private void selectPickersForWeight (double w1) {
        switch (targetUnit) {
            case 0: // decimal lbs
            {
                // we get value in oz, need to get 1/100th of lbs
                double hl = Math.round(w1*100./16.);
                int i0 = (int) Math.floor(hl/100);
                int i1 = ((int)Math.floor(hl/10))%10;
                int i2 = (int)hl % 10;
                wheel0.setCurrentItem (i0);
                wheel1.setCurrentItem(i1);
                wheel2.setCurrentItem(i2);
            }
                break;
            case 1: // lbs oz
            {
                // 120 oz gives 7 lbs on wheel0 and 8 oz on wheel1; fractional ounces are dropped.
                int i0 = (int)Math.floor(w1)/16;
                int i1 = (int)Math.floor(w1)%16;
                wheel0.setCurrentItem (i0);
                wheel1.setCurrentItem(i1);
            }
                break;
            default: // kg
            {
                // Ounces times 28.4 over 10 gives hundredths of a kilogram: 121.48 oz gives 345,
                // so the wheels become 3, 4 and 5.
                double hl = Math.round(w1*28.4/10.);
                int i0 = (int) Math.floor(hl/100);
                int i1 = (int)Math.floor(hl/10)%10;
                int i2 = (int)hl%10;
                wheel0.setCurrentItem (i0);
                wheel1.setCurrentItem(i1);
                wheel2.setCurrentItem(i2);
            }
                break;
        }
    }
    
    /**
     * Exactly one segmented button is selected, matching targetUnit; any unit other than 0 or 1
     * selects kilograms, as the wheels do.
     */
    private void redrawSelector () {
        switch (targetUnit) {
            case 0:
                lbsButton.setSelected (true);
                lbsOzButton.setSelected (false);
                kgButton.setSelected (false);
                break;
            case 1:
                lbsButton.setSelected (false);
                lbsOzButton.setSelected (true);
                kgButton.setSelected (false);
                break;
            default:
                lbsButton.setSelected (false);
                lbsOzButton.setSelected (false);
                kgButton.setSelected (true);
                break;
        }
    }
}
