/*
 * Array adapter that draws each milk stash entry as a list row, or a placeholder row for a null
 * item. For an entry it builds a title from the pumped quantity or the entry text, a date line
 * with the time left before expiry, optional notes and, optionally, a stash name badge. The hours
 * left come from the entry's start time and BCMilkStash.expirationInDay for its stash. That value
 * picks normal, warning or struck-through colors, and getExpirationFormat turns it into the label
 * text.
 */
package com.ralmelor.bc.ui.milkstash;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.core.BCItem;
import com.ralmelor.bc.core.BCMilkStash;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.BCActivity;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCTimeStamp;
import com.ralmelor.bc.utils.BCUtils;
import com.ralmelor.bc.utils.ThemeUtils;

import java.util.Date;
import java.util.List;

public class StashListAdapter extends ArrayAdapter<BCStatus> {

    /**
     * Set by ListStashActivity before binding; when true, each entry row shows the stash name
     * badge.
     */
    boolean showStashName = false;

    private Activity context;

    public StashListAdapter(Activity context, List<BCStatus> statuses) {
        super(context, R.layout.listitem_stash, statuses);
        this.context = context;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        BCItem bcItem = getItem(position);
        View row = convertView;
        // Placeholder rows carry the R.id.image tag, with the image hidden and the title restyled.
        // An entry therefore never reuses one and gets a freshly inflated row instead, while a
        // placeholder may reuse any row.
        if (row == null || (bcItem != null && row.getTag(R.id.image) != null)) {
            row = context.getLayoutInflater().inflate(R.layout.listitem_stash, null);
        }

        TextView title = (TextView) row.findViewById(R.id.text1);
        TextView line1 = (TextView) row.findViewById(R.id.text2);
        TextView notes = (TextView) row.findViewById(R.id.textn);

        if (bcItem == null) {
            title.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
            title.setGravity(Gravity.CENTER_VERTICAL);
            // Only the null item at position 0 gets the "no entry" text and a 100 dp tall title.
            if (position == 0)
            {
                title.setText(R.string.noEntryAdded);
                ViewGroup.LayoutParams params = title.getLayoutParams();
                params.height = BCUtils.dpToPixel(100);
                title.setLayoutParams(params);
            }
            line1.setText("");
            title.setVisibility(View.VISIBLE);
            row.findViewById(R.id.image).setVisibility(View.GONE);
            row.setTag(R.id.image, Boolean.TRUE);
        } else if (bcItem instanceof BCStatus) {
            final BCStatus status = (BCStatus) bcItem;
            BCUser activeUser =  BCUser.getActiveUser();
            if(ThemeUtils.getInstance().isNightModeEnabled()){
                // Entries posted by a user other than the active one get a distinct background:
                // dark gray at night, translucent blue by day.
                row.setBackgroundColor((status != null && activeUser != null && status.postedById != activeUser.userId) ? Color.DKGRAY: getContext().getResources().getColor(R.color.nightColor));
            }else{
                row.setBackgroundColor((status != null && activeUser != null && status.postedById != activeUser.userId) ? Color.argb(100,227,235,255) : 0xFFFFFFFF);
                title.setTextColor(status.statusId != 0 ? Color.BLACK : Color.rgb(42, 100, 145));
            }
            String titleStr = null;
            if (status.category == BCStatus.SCSTATUS_PUMPING) {
                // Unit 0 means ounces, shown with two decimals; otherwise millilitres with one
                // decimal. The side label is appended in parentheses when it is not empty.
                boolean oz = (status.pumpGetStashUnit() == 0);
                double quantity = status.pumpGetStashQuantity();
                String unit = BCUtils.getLabel(oz ? R.string.oz : R.string.ml);
                String side = status.isNewPumpingFormat() ? BCStatus.pumpGetLabelNewFormat(status.params) : BCStatus.pumpGetLabel(status.params);
                titleStr = BCUtils.formatNumber(quantity, oz ? 2 : 1) + " " + unit;
                if (side != null && side.length() > 0) {
                    titleStr += " (" + side + ")";
                }
            } else {
                titleStr = status.text;
            }
            title.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            title.setText(titleStr);
            title.setMaxLines(2);

            title.setVisibility(View.VISIBLE);

            BCTimeStamp time = status.getStartTime();
            String timestr = BCDateUtils.formatTime(time);
            // The time zone offset note is added only when a formatted time exists.
            if (timestr.length() > 0) {
                timestr = BCDateUtils.appendTimeZoneRawOffsetDifference(timestr, status.tzRawOffset);
            }
            String line1str = BCDateUtils.formatDateShort(time.getDateTS()) + " " + timestr;

            String stashName = status.pumpGetStashName();
            Date now = new Date();
            long durationInMs = now.getTime() - time.getTimeInMillis();       // in ms
            long durationInDay = durationInMs / 1000 / 3600;                  // got them in hours
            // The lifetime is the stash's days times 24, so both sides of the subtraction are in
            // hours. For example, 4 days is 96 h, so an entry 30 h old has 66 h left.
            long stashLifeLengthHours = BCMilkStash.expirationInDay(context,stashName) * 24;
            long expiresInValue = stashLifeLengthHours - durationInDay;
            String unitLabelValue = BCUtils.getLabel(expiresInValue <= 1  ? R.string.day : R.string.days);

            // Thresholds are in hours: more than 3 h left uses the theme colors, 0 to 3 h the
            // orange warning color, and below 0 red with strikethrough. The other branches clear
            // the strikethrough because rows are reused.
            if (expiresInValue > 3) {
                title.setTextColor(BCActivity.getThemeColor(context, 24));
                notes.setTextColor(BCActivity.getThemeColor(context, 24));
                line1.setTextColor(BCActivity.getThemeColor(context, 6));
                title.setPaintFlags(title.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            } else if (expiresInValue >= 0) {
                int redColor = Color.rgb(247, 188, 62);
                title.setTextColor(redColor);
                line1.setTextColor(redColor);
                notes.setTextColor(redColor);
                title.setPaintFlags(title.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            } else {
                int grayColor = Color.rgb(247, 70, 70);
                title.setPaintFlags(title.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                title.setTextColor(grayColor);
                line1.setTextColor(grayColor);
                notes.setTextColor(grayColor);
            }

            // Continuing the example, 66 h left falls in the day range of getExpirationFormat and
            // shows 2.
            line1str += " (" + getExpirationFormat(expiresInValue) + ")";
            line1.setText(line1str);

            // When notes exist, the title is held to one line to leave room for them.
            if (status.notes != null) {
                notes.setText(status.notes);
                title.setLines(1);
                notes.setVisibility(View.VISIBLE);
            } else {
                notes.setVisibility(View.GONE);
            }

            LinearLayout stashNameView = (LinearLayout) row.findViewById(R.id.StashNameView);
            // Set in both cases because the row may be a reused one.
            stashNameView.setVisibility(showStashName ? View.VISIBLE : View.GONE);
            if (showStashName) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(Color.rgb(58,175,209));
                gradientDrawable.setCornerRadius(15);
                stashNameView.setBackground(gradientDrawable);
                TextView stashNameText = (TextView) row.findViewById(R.id.StashNameText);
                stashNameText.setText(stashName);
            }


        }
        return row;
    }

    /**
     * Takes a count of hours. Above 1440 h it gives months of 732 h, so 2000 h shows 2. From 168 h
     * it gives whole weeks, so 300 h shows 1. Above 24 h it gives days with an empty unit label,
     * so 50 h shows 2. From 0 to 24 h it shows hours. Negative values use the expired text with
     * days truncated toward zero, so -30 h shows 1 day and -10 h shows 0.
     */
    public static String getExpirationFormat(long expiresInValue) {
        String format = BCUtils.getLabel(R.string.StashExpireIn);
        String unitLabelValue;
        if (expiresInValue > 24 * 60) {
            expiresInValue = (long)((double)expiresInValue / (24.0 * 366.0 / 12.0));
            unitLabelValue = BCUtils.getLabel(R.string.months);
        } else if (expiresInValue >= 24 * 7) {
            expiresInValue /= 24 * 7;
            unitLabelValue = BCUtils.getLabel(R.string.weeks);
        } else if (expiresInValue > 24) {
            expiresInValue /= 24;
            unitLabelValue = "";
        } else if (expiresInValue >= 0) {
            unitLabelValue = BCUtils.getLabel(R.string.hour);
        } else {
            expiresInValue = -(expiresInValue / 24);
            // Counts of 0 and 1 take the singular day label.
            unitLabelValue = BCUtils.getLabel(expiresInValue <= 1 ? R.string.day : R.string.days);
            format = BCUtils.getLabel(R.string.StashExpired);
        }
        // The label text holds %NB% and %UNIT% placeholders, filled with the computed number and
        // unit.
        format = format.replace("%NB%",Long.toString(expiresInValue));
        format = format.replace("%UNIT%",unitLabelValue);
        return format;
    }
}
