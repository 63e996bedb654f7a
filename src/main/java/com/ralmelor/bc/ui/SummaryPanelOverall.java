/*
 * Builds the all-time summary panel for the active kid. refresh clears the panel and reloads the
 * overall totals. It then adds one icon row for each activity with data: sleep, nursing, diapers,
 * potty, bottles and pumping. Each icon row is followed by a detail row attached to the layout
 * that the icon row returned. Bottle and pumping volumes go through formatBigQuantity, which
 * switches to liters or gallons for large totals, and an italic placeholder fills the panel when
 * no section qualifies.
 */
package com.ralmelor.bc.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCKidSummary;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCUtils;

public class SummaryPanelOverall extends SummaryPanel {

    public SummaryPanelOverall(Context context) {
        super(context);
    }

    /**
     * Sets extended before delegating to super.init(), so the flag is already true while the base
     * initialisation runs.
     */
    public void init() {
        extended = true;
        super.init();
    }

    /**
     * Takes a volume in ounces and picks the display unit. With unit 1 it converts to milliliters
     * and shows liters from 2000 ml up, so 2500 ml becomes 2.5 with the Liters label; below that
     * it shows milliliters. Any other unit stays in ounces and switches to gallons from 256 oz by
     * dividing by 128, so 320 oz shows as 2.5 gallons.
     */
    public String formatBigQuantity(double value, int unit) {
        if (unit == 1) {
            double ml = BCUtils.OZ2ML(value);
            if (ml >= 2000) {
                value = ml / 1000.0;
                String label = BCUtils.getLabel(value == 1.0 ? R.string.Liter : R.string.Liters);
                if (BCPreferences.lg.equals("ru")) {		// correct russian word declinaison
                    // The last digit picks the Russian plural form. For 3.2 L the digit is 3.2,
                    // which falls in 1..4 and selects liters234. Whole totals from 11 to 14 L
                    // keep the Liters label.
                    double digit = value % 10;
                    // teens keeps the last two digits, so 12 L and 112 L both give 12 and are left
                    // out of the 1..4 rule when the total is whole.
                    double teens = value % 100;
                    if (digit >= 1.0 && digit <= 4.0 && !(teens >= 11.0 && teens <= 14.0 && value == Math.floor(value))) {
                        // Inside the range, only a last digit of exactly 1.0 takes the singular
                        // label; every other value takes liters234.
                        label = BCUtils.getLabel(digit == 1 ? R.string.Liter : R.string.liters234);
                    }
                }
                return BCUtils.formatNumber(value, 1) + " " + label;
            } else {
                return BCUtils.formatNumber(ml, 1) + " " + BCUtils.getLabel(R.string.ml);
            }
        } else {
            if (value >= 256) {
                return BCUtils.formatNumber(value / 128, 1) + " " + BCUtils.getLabel(R.string.Gallons);
            } else {
                return BCUtils.formatNumber(value, 1) + " " + BCUtils.getLabel(R.string.oz);
            }
        }
    }

    public void refresh() {

        // Old rows are cleared first, so the child-count check at the end sees only the rows added
        // by this call.
        mainLayout.removeAllViews();
        BCKid selectedKid = BCKid.getActiveKid();
        BCKidSummary summary = BCKidSummary.reloadOverallData(selectedKid);

        // nothing to show without a summary
        if (summary == null) return;

        String timeStr = BCUtils.getLabel(R.string.xtimes);
        LinearLayout layout;

        // sleep
        long duration = summary.getTotalSleepDuration(selectedKid.getLocalInfo().getTimer(2L));
        // The sleep total is computed with the kid's timer 2L passed in; the count and duration
        // rows appear only when the result is positive.
        if (duration > 0) {

            // number of sleep
            long nrOfSleep = summary.getNrOfSleep(null);
            String label = BCUtils.getLabel(R.string.SleepCount).replace("%1", BCStatus.getCategoryLabel(BCStatus.SCSTATUS_SLEEP)) + ":";
            layout = addSummaryRow(BCStatus.getDrawableId(BCStatus.SCSTATUS_SLEEP), label, Long.toString(nrOfSleep), null, null);

            // sleep duration
            label = BCUtils.getLabel(R.string.SleepDuration).replace("%1", BCStatus.getCategoryLabel(BCStatus.SCSTATUS_SLEEP)) + ":";
            addSummaryRow(layout, label, BCDateUtils.formatDuration(duration, true), null);
        }
        // nursings
        duration = summary.totalNursingDuration;
        if (duration > 0) {
            // The main nursing row shows the total duration followed by the overall count and the
            // xtimes label in parentheses.
            String value = BCDateUtils.formatDuration(duration, true) + " (" + Long.toString(summary.nrOfNursing) + timeStr + ")";
            layout = addSummaryRow(BCStatus.getDrawableId(BCStatus.SCSTATUS_NURSING), BCUtils.getLabel(R.string.Nursing_overall) + ":", value, null, null);
            // The detail row lists the left side first and then the right side. A side gets its
            // count in parentheses only when that count is above zero, so an unused side shows
            // only its duration.
            String value2 = BCDateUtils.formatDuration(summary.totalNursingL, true) + " " + BCUtils.getLabel(R.string.LeftShort);
            if (summary.nrOfNursingL > 0) value2 += " (" + summary.nrOfNursingL + timeStr + ")";
            value2 += ", " + BCDateUtils.formatDuration(summary.totalNursingR, true) + " " + BCUtils.getLabel(R.string.RightShort);
            if (summary.nrOfNursingR > 0) value2 += " (" + summary.nrOfNursingR + timeStr + ")";
            addSummaryRow(layout, "", value2, null);
        }

        // diapers
        if (summary.nrOfDiapers > 0) {
            layout = addSummaryRow(BCStatus.getDrawableId(BCStatus.SCSTATUS_DIAPERS), BCUtils.getLabel(R.string.DiaperCount).replace("%1", BCPreferences.getDiaperLabel(true, false)) + ":", Long.toString(summary.nrOfDiapers), null, null);
            String value2 = Long.toString(summary.nrOfBMDiapers) + " " + BCUtils.getLabel(R.string.BM_overall);
            value2 += ", " + Long.toString(summary.nrOfWetDiapers) + " " + BCUtils.getLabel(R.string.Wet_overall);
            addSummaryRow(layout, "", value2, null);
        }

        // potty
        if (summary.nrOfPotty > 0) {
            layout = addSummaryRow(BCStatus.getDrawableId(BCStatus.SCSTATUS_POTTY), BCUtils.getLabel(R.string.PottyCount).replace("%1", BCStatus.getCategoryLabel(BCStatus.SCSTATUS_POTTY)) + ":", Long.toString(summary.nrOfPotty), null, null);
            String value2 = Long.toString(summary.nrOfBMPotty) + " " + BCUtils.getLabel(R.string.Poo);
            value2 += ", " + Long.toString(summary.nrOfWetPotty) + " " + BCUtils.getLabel(R.string.Pee);
            addSummaryRow(layout, "", value2, null);
        }

        // bibs
        int unit = BCPreferences.getBibUnit();
        // The bib unit read just above is shared by the bottle and pumping sections, and both pass
        // totals in ounces to formatBigQuantity.
        if (summary.nrOfBottle > 0) {

            // bibs
            double quantity = summary.totalBottleSize;
            layout = addSummaryRow(BCStatus.getDrawableId(BCStatus.SCSTATUS_BIB), BCUtils.getLabel(R.string.BottleCount).replace("%1", BCStatus.getCategoryLabel(BCStatus.SCSTATUS_BIB)) + ": ", Long.toString(summary.nrOfBottle), null, null);

            // bib quantity
            addSummaryRow(layout, BCUtils.getLabel(R.string.Quantity), formatBigQuantity(quantity, unit), null);
        }

        // pumping
        if (summary.nrOfPumping > 0) {
            layout = addSummaryRow(BCStatus.getDrawableId(BCStatus.SCSTATUS_PUMPING), BCUtils.getLabel(R.string.Pumping) + ": ", formatBigQuantity(summary.totalPumpingSize, unit) + " (" + summary.nrOfPumping + timeStr + ")", null, null);
            // Pumping duration uses the one-argument formatDuration, while the other durations in
            // this panel pass true.
            addSummaryRow(layout, BCUtils.getLabel(R.string.Duration) + ": ", BCDateUtils.formatDuration(summary.totalPumpingDuration), null);
        }

        // Zero children means every section above was skipped, so a single italic placeholder with
        // 20 dp vertical padding is shown instead.
        if (mainLayout.getChildCount() == 0) {
            TextView t = new TextView(getContext());
            t.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
            t.setText(R.string.noEntryAdded);
            t.setTextColor(Color.BLACK);
            t.setGravity(Gravity.CENTER_VERTICAL);
            t.setPadding(BCUtils.dpToPixel(5), BCUtils.dpToPixel(20), 0, BCUtils.dpToPixel(20));
            mainLayout.addView(t);
        }
    }
}
