/*
 * Draws a compact panel of the active kid's activity for the current day, with one row per
 * category that has a recorded status: sleep, nursing, diapers, potty, bottles and pumping.
 * refresh counts those categories first and uses the count to choose text and icon sizes. Those
 * sizes are kept in fields so both addSummaryRow methods can read them. Each category row pairs an
 * icon with a column holding a last-event line and a line of today's totals. Tapping the panel
 * opens SummaryActivity, and refresh reposts itself every 15 seconds.
 */
package com.ralmelor.bc.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCKidLocalInfo;
import com.ralmelor.bc.core.BCKidSummary;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.core.BCTimer;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCTimeStamp;
import com.ralmelor.bc.utils.BCUtils;

import java.util.Calendar;
import java.util.Date;

public class SummaryPanelTablet extends LinearLayout {

    /**
     * Labels are loaded once in init; _labelNone stands in for any total that is zero today.
     */
    String _labelNone;
    String _labelLast;
    /**
     * Text sizes are in sp and the icon size in dp. refresh overwrites all three once it finds a
     * kid and its local info, before any row is built.
     */
    int mainTextSize = 14;
    int secondaryTextSize = 13;
    int iconSize = 40;

    public SummaryPanelTablet(Context context) {
        super(context);
        init();
    }

    public SummaryPanelTablet(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Both constructors call this. It fills the parent, uses theme color 23 as background, and
     * makes the whole panel one tap target that starts SummaryActivity.
     */
    public void init() {

        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setBackgroundColor(BCActivity.getThemeColor(this.getContext(), 23));
        setOrientation(VERTICAL);
        setPadding(BCUtils.dpToPixel(5), BCUtils.dpToPixel(2), BCUtils.dpToPixel(5), BCUtils.dpToPixel(2));
        _labelNone = BCUtils.getLabel(R.string.None);
        _labelLast = BCUtils.getLabel(R.string.Last);

        OnClickListener onClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SummaryActivity.class);
                getContext().startActivity(intent);
            }
        };
        setOnClickListener(onClickListener);
    }

    public void refresh() {

        // Clearing first lets each periodic run replace the previous rows instead of stacking new
        // ones under them.
        removeAllViews();

        BCKid selectedKid = BCKid.getActiveKid();
        // This return, like the empty case below, comes before the 15 second repost at the end, so
        // periodic refreshing stops until refresh is called again from elsewhere.
        if (selectedKid == null) return;

        BCKidLocalInfo localInfo = selectedKid.getLocalInfo();
        if (localInfo == null) return;

        // refresh data
        Calendar aCalendar = Calendar.getInstance();
        Date selectedDate = aCalendar.getTime();

        // refresh today summary
        BCKidSummary summary = localInfo.getSummaryForDay(selectedDate, true);

        aCalendar.add(Calendar.DATE, -1);
        selectedDate = aCalendar.getTime();
        localInfo.saveSummaryIfNeeded();

        // A non-null status decides whether a category gets a row at all, while today's totals
        // only decide its text. A category with earlier entries but none today therefore shows the
        // None label.
        BCStatus sleepStatus = localInfo.lastStatusOfCategory(BCStatus.SCSTATUS_SLEEP, 3);
        BCStatus nursingStatus = localInfo.lastStatusOfCategory(BCStatus.SCSTATUS_NURSING, 3);
        BCStatus diaperStatus = localInfo.lastStatusOfCategory(BCStatus.SCSTATUS_DIAPERS, 3);
        BCStatus pottyStatus = localInfo.lastStatusOfCategory(BCStatus.SCSTATUS_POTTY, 3);
        BCStatus bottleStatus = localInfo.lastStatusOfCategory(BCStatus.SCSTATUS_BIB, 3);
        BCStatus pumpingStatus = localInfo.lastStatusOfCategory(BCStatus.SCSTATUS_PUMPING, 3);

        // nrRows counts the categories that have a status, from 0 to 6.
        int nrRows = (sleepStatus != null ? 1 : 0);
        if (nursingStatus != null) ++nrRows;
        if (diaperStatus != null) ++nrRows;
        if (pottyStatus != null) ++nrRows;
        if (bottleStatus != null) ++nrRows;
        if (pumpingStatus != null) ++nrRows;

        // The is_landscape resource is read into isTablet and only affects sizing when three or
        // fewer categories are counted.
        boolean isTablet = getResources().getBoolean(R.bool.is_landscape);
        // More rows mean smaller text and icons. Four rows use 11/10 sp with 30 dp icons, and five
        // or six use 10/9 sp with 20 dp icons. Zero to three rows use 11/10/30 when is_landscape
        // is true, otherwise 13/12/35.
        if (nrRows == 4) {
            mainTextSize = 11;
            secondaryTextSize = 10;
            iconSize = 30;
        } else if (nrRows == 5 || nrRows == 6) {
            mainTextSize = 10;
            secondaryTextSize = 9;
            iconSize = 20;
        } else {
            mainTextSize = isTablet ? 11 : 13;
            secondaryTextSize = isTablet ? 10 : 12;
            iconSize = isTablet ? 30 : 35;
        }

        // With no categories at all, a single placeholder is shown and refresh returns without
        // posting the next run.
        if (nrRows == 0) {
            TextView t = new TextView(this.getContext());
            t.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
            t.setText(R.string.noEntryAdded);
            t.setTextColor(BCActivity.getThemeColor(this.getContext(), 24));
            t.setGravity(Gravity.CENTER_VERTICAL);
            t.setPadding(BCUtils.dpToPixel(5), BCUtils.dpToPixel(20), 0, BCUtils.dpToPixel(20));
            addView(t);

            return;
        } else if (nrRows <= 3) {
            LinearLayout emptyRow = new LinearLayout(this.getContext());
            emptyRow.setOrientation(HORIZONTAL);
            LayoutParams lParams = new LayoutParams(LayoutParams.MATCH_PARENT, BCUtils.dpToPixel(10));
            emptyRow.setLayoutParams(lParams);
            addView(emptyRow);
        }

        // sleep
        if (sleepStatus != null) {

            // Timer 2L drives the sleep row. While it is started, the last time is the timer's
            // start date and the caption is SleepStart; otherwise it is the status end time with
            // SleepWokeUp. The same timer goes to getTotalSleepDuration, so a running timer feeds
            // the total as well.
            BCTimer timer = localInfo.getTimer(2L);
            boolean isTimeRunning = (timer != null && timer.isStarted());
            String[] last = BCDateUtils.formatLast(isTimeRunning ? new BCTimeStamp(timer.startDate) : sleepStatus.getEndTime());
            long duration = summary.getTotalSleepDuration(timer);
            // SleepSummary gets the duration in %1 and the sleep count in %2; a zero duration
            // shows None instead.
            String value = duration > 0 ? BCUtils.getLabel(R.string.SleepSummary).replace("%1", BCDateUtils.formatDuration(duration, true)).replace("%2", Long.toString(summary.getNrOfSleep(null))) : _labelNone;
            String labelLast = BCUtils.getLabel(isTimeRunning ? R.string.SleepStart : R.string.SleepWokeUp);
            addSummaryRow(BCStatus.getDrawableId(BCStatus.SCSTATUS_SLEEP), BCUtils.getLabel(R.string.Sleep) + ":", value, BCStatus.replaceGenderString(labelLast, selectedKid), last);
        }

        // nursings
        if (nursingStatus != null) {

            String[] last = formatlast(nursingStatus);
            String value = "";
            if (summary.totalNursingDuration > 0) {
                String patternString = BCUtils.getLabel(R.string.NursingSummary);
                String lString = BCDateUtils.formatDuration(summary.totalNursingL, true);
                String rString = BCDateUtils.formatDuration(summary.totalNursingR, true);
                // Empty left or right durations become "0" so the pattern has no blank slot. The
                // count in parentheses is appended only when it is above zero.
                value = patternString.replace("%1", BCDateUtils.formatDuration(summary.totalNursingDuration, true)).replace("%2", lString.length() == 0 ? "0" : lString).replace("%3", rString.length() == 0 ? "0" : rString);
                if (summary.nrOfNursing > 0) {
                    value += " (" + Long.toString(summary.nrOfNursing) + BCUtils.getLabel(R.string.xtimes) + ")";
                }
            } else {
                value = _labelNone;
            }
            addSummaryRow(BCStatus.getDrawableId(BCStatus.SCSTATUS_NURSING), BCUtils.getLabel(R.string.Nursing) + ":", value, BCUtils.getLabel(R.string.LastNursing), last);
        }

        // diapers
        if (diaperStatus != null) {

            String[] last = formatlast(diaperStatus);
            String value;

            if (summary.nrOfDiapers > 0) {
                value = BCUtils.getLabel(R.string.DiaperSummary).replace("%1", Long.toString(summary.nrOfDiapers)).replace("%2", Long.toString(summary.nrOfBMDiapers)).replace("%3", Long.toString(summary.nrOfWetDiapers));
            } else {
                value = _labelNone;
            }

            addSummaryRow(BCStatus.getDrawableId(BCStatus.SCSTATUS_DIAPERS), BCPreferences.getDiaperLabel(true, true) + ":", value, BCUtils.getLabel(R.string.Changed), last);
        }

        // potty
        if (pottyStatus != null && nrRows < 6) {

            String[] last = formatlast(pottyStatus);

            String value;
            if (summary.nrOfPotty > 0) {
                value = BCUtils.getLabel(R.string.PottySummary).replace("%1", Long.toString(summary.nrOfPotty)).replace("%2", Long.toString(summary.nrOfBMPotty)).replace("%3", Long.toString(summary.nrOfWetPotty));
            } else {
                value = _labelNone;
            }
            addSummaryRow(BCStatus.getDrawableId(BCStatus.SCSTATUS_POTTY), BCUtils.getLabel(R.string.Potty) + ":", value, BCUtils.getLabel(R.string.LastPotty), last);
        }

        // bottles
        if (bottleStatus != null) {

            String[] last = formatlast(bottleStatus);

            String value;

            int unit = BCPreferences.getBibUnit();

            if (summary.nrOfBottle > 0) {

                double quantity = summary.totalBottleSize;

                // Totals are in ounces; unit 1 converts to milliliters, and %2 gets the matching
                // ml or oz label. Unlike formatBigQuantity in SummaryPanelOverall, there is no
                // switch to liters or gallons here.
                if (unit == 1) quantity = BCUtils.OZ2ML(quantity);

                value = BCUtils.getLabel(R.string.BibSummary).replace("%1", BCUtils.formatNumber(quantity, 1)).replace("%2", BCUtils.getLabel(unit == 1 ? R.string.ml : R.string.oz)).replace("%3", Long.toString(summary.nrOfBottle));
            } else {
                value = _labelNone;
            }
            addSummaryRow(BCStatus.getDrawableId(BCStatus.SCSTATUS_BIB), BCUtils.getLabel(R.string.Bib) + ": ", value, BCUtils.getLabel(R.string.LastBib), last);
        }

        // pumping
        if (pumpingStatus != null) {

            String[] last = formatlast(pumpingStatus);

            String value;
            int unit = BCPreferences.getBibUnit();

            if (summary.nrOfPumping > 0) {

                double quantity = summary.totalPumpingSize;

                if (unit == 1) quantity = BCUtils.OZ2ML(quantity);

                value = BCUtils.getLabel(R.string.PumpingSummary).replace("%1", BCUtils.formatNumber(quantity, 1)).replace("%2", BCUtils.getLabel(unit == 1 ? R.string.ml : R.string.oz)).replace("%3", Long.toString(summary.nrOfPumping));
            } else {
                value = _labelNone;
            }
            addSummaryRow(BCStatus.getDrawableId(BCStatus.SCSTATUS_PUMPING), BCUtils.getLabel(R.string.Pumping) + ":", value, BCUtils.getLabel(R.string.LastPumping), last);
        }

        // refresh UI after 15 sec
        Runnable r = new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        };
        // Each run that reaches this point posts one more run 15000 ms later on this view, which
        // keeps the last-event times current. Every separate call to refresh that gets here posts
        // its own follow-up.
        postDelayed(r, 15000);
    }

    /**
     * Returns the array from BCDateUtils.formatLast for the status's reported date, or null for a
     * null status; addSummaryRow reads its elements 0 and 1.
     */
    public String[] formatlast(BCStatus status) {

        if (status == null) return null;
        return BCDateUtils.formatLast(status.getReportedDate());
    }

    /**
     * Adds one category row: an iconSize dp square icon on the left and a vertical column on the
     * right, which is returned. value2 is the caption of the last-event line and rowLabelLast is
     * the category label. For diapers, the first line reads Changed plus the two formatLast parts,
     * and the second line reads the diaper label plus the totals.
     */
    public LinearLayout addSummaryRow(int iconResourceId, String rowLabelLast, String rowValue, String value2, String[] valueLast) {

        LinearLayout mainRow = new LinearLayout(this.getContext());
        mainRow.setOrientation(HORIZONTAL);

        LayoutParams lParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lParams.gravity = Gravity.CENTER_VERTICAL;
        mainRow.setPadding(0, BCUtils.dpToPixel(0), BCUtils.dpToPixel(5), 0);
        mainRow.setLayoutParams(lParams);

        // set drawable
        ImageView i = new ImageView(this.getContext());
        i.setImageResource(iconResourceId);
        i.setLayoutParams(new LayoutParams(BCUtils.dpToPixel(iconSize), BCUtils.dpToPixel(iconSize)));
        mainRow.addView(i);

        LinearLayout rightPanel = new LinearLayout(this.getContext());
        lParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rightPanel.setLayoutParams(lParams);
        rightPanel.setOrientation(VERTICAL);

        // The last-event line needs both its caption and the time parts; if either is null, only
        // the totals line appears.
        if (value2 != null && valueLast != null) {
            addSummaryRow(rightPanel, value2, valueLast[0], valueLast[1], true);
        }

        if (rowLabelLast != null) {
            addSummaryRow(rightPanel, rowLabelLast, rowValue, null, false);
        }
        mainRow.addView(rightPanel);
        this.addView(mainRow);

        return rightPanel;
    }

    /**
     * Builds one horizontal line of up to three text views and skips any null value. asLast
     * selects mainTextSize and theme color 24; otherwise it uses secondaryTextSize and theme color
     * 6. All three views share one WRAP_CONTENT by MATCH_PARENT params object.
     */
    public void addSummaryRow(LinearLayout parentLayout, String value, String value2, String value3, boolean asLast) {

        LinearLayout row = new LinearLayout(this.getContext());
        row.setOrientation(HORIZONTAL);
        LayoutParams lParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        row.setLayoutParams(lParams);

        lParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        if (value != null) {
            TextView t = new TextView(this.getContext());
            t.setLayoutParams(lParams);
            t.setText(value);
            t.setTextColor(asLast ? BCActivity.getThemeColor(this.getContext(), 24) : BCActivity.getThemeColor(this.getContext(), 6));
            t.setGravity(Gravity.CENTER_VERTICAL);
            t.setTextSize(TypedValue.COMPLEX_UNIT_SP, asLast ? mainTextSize : secondaryTextSize);
            t.setPadding(BCUtils.dpToPixel(5), 0, 0, 0);
            row.addView(t);
        }

        if (value2 != null) {
            TextView t = new TextView(this.getContext());
            t.setLayoutParams(lParams);
            t.setText(value2);
            t.setTextColor(asLast ? BCActivity.getThemeColor(this.getContext(), 24) : BCActivity.getThemeColor(this.getContext(), 6));
            t.setGravity(Gravity.CENTER_VERTICAL);
            t.setTextSize(TypedValue.COMPLEX_UNIT_SP, asLast ? mainTextSize : secondaryTextSize);
            t.setPadding(BCUtils.dpToPixel(5), 0, 0, 0);
            row.addView(t);
        }

        if (value3 != null) {
            TextView t = new TextView(this.getContext());
            t.setLayoutParams(lParams);
            t.setText(value3);
            // Only the third text is held to a single line.
            t.setMaxLines(1);
            t.setTextColor(asLast ? BCActivity.getThemeColor(this.getContext(), 24) : BCActivity.getThemeColor(this.getContext(), 6));
            t.setTextSize(TypedValue.COMPLEX_UNIT_SP, asLast ? mainTextSize : secondaryTextSize);
            t.setGravity(Gravity.CENTER_VERTICAL);
            t.setPadding(BCUtils.dpToPixel(5), 0, 0, 0);
            row.addView(t);
        }
        parentLayout.addView(row);
    }
}
