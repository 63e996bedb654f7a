/*
 * Supplies hour entries for a wheel picker, with each index serving as its own value. Item labels
 * come from a localized from/to template. The item count is derived from the inclusive maximum.
 * Colour and drawable hooks are switched off, so rows are plain text.
 */
package com.ralmelor.bc.newdesign.wheel.adapters;

import android.content.Context;

import com.ralmelor.bc.R;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCUtils;

public class TimelineHourWheelAdapter extends AbstractWheelAdapter {

    private static final int DEFAULT_MIN_VALUE = 0;
    public static final int DEFAULT_MAX_VALUE = 23;

    private int minValue = DEFAULT_MIN_VALUE;
    private int maxValue = DEFAULT_MAX_VALUE;

    public TimelineHourWheelAdapter(Context context) {
        super(context);
    }

    @Override
    public CharSequence getItemText(int index) {
        // Both placeholders receive the same formatted index, so index 9 fills %1 and %2 with
        // formatTime(9).
        return BCUtils.getLabel(R.string.fromto).replace("%1", BCDateUtils.formatTime(index)).replace("%2", BCDateUtils.formatTime(index));
    }

    @Override
    public String getColor(int position) {
        return null;
    }

    @Override
    public boolean isViewWithDrawable() {
        return false;
    }

    @Override
    public boolean onlyDrawable() {
        return false;
    }

    public int getItem(int index) {
        return index;
    }

    @Override
    public int getItemsCount() {
        // The maximum is inclusive: with the default 23 the wheel shows 24 entries, indices 0
        // through 23.
        return maxValue + 1;
    }
}
