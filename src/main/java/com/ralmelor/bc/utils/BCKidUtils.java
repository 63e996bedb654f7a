package com.ralmelor.bc.utils;

import android.widget.TextView;

import com.ralmelor.bc.R;
import com.ralmelor.bc.core.BCKidLocalInfo;
import com.ralmelor.bc.core.BCStatus;

/**
 * Kid helpers shared by the home and dashboard cells.
 */
public class BCKidUtils {

	/**
	 * Writes the time since the kid's last entry of the category (looked up over the last 7 days)
	 * into label; empty when there is none.
	 */
	public static void recalcLabelAgoForCategory(int category, BCKidLocalInfo info, TextView label) {
		BCStatus last = info == null ? null : info.lastStatusOfCategory(category, 7);
		if (last == null) {
			label.setText("");
			return;
		}
		long min = -BCDateUtils.getNbMinutesBetween2Date(last.getReportedDate().getDate());
		String durationLabel = min > 0 ? BCDateUtils.formatDuration(min, false, true) : null;
		if (durationLabel == null)
			label.setText(BCUtils.getLabel(R.string.justNow));
		else
			label.setText(BCUtils.getLabel(R.string.LastEntryAgo).replace("%1", durationLabel));
	}
}
