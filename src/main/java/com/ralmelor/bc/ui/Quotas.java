/*
 * Static checks of the active user's usage limits in DailyConnect mode: entry and photo quotas
 * through usageLimit, video quota through videoUsageLimit. The two alert methods either run the
 * caller's block at once or show a Close / Learn more dialog. The dialog's buttons and cancel
 * decide whether the owner activity finishes and whether the block runs. showVideoUsageLimit only
 * builds a summary string.
 */
package com.ralmelor.bc.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.utils.BCDateUtils;
import com.ralmelor.bc.utils.BCUtils;

import java.util.logging.Level;

import org.json.JSONObject;

public class Quotas {
	
	/**
	 * True only in DailyConnect mode with an active user whose usageLimit is set; the limit's
	 * contents are not checked.
	 */
	public static boolean hasQuotaLimit() {
		if (BCPreferences.isDailyConnect() == false) {
			return false;
		} else {
			BCUser user = BCUser.getActiveUser();
			if (user == null) {
				return false;
			} else if (user.usageLimit != null) {
				return true;
			} else {
				return false;
			}
		}
	}
	
	/**
	 * Returns true only when the blocking dialog was shown, that is WarnOnly is 0; then Close or
	 * cancel finishes the owner instead of running the block.
	 */
	public static boolean showAlertIfNeeded(final Activity owner, final Runnable block) {
		if (BCPreferences.isDailyConnect() == false) {
			if (block != null)
				block.run();
			return false;
		}
		
		BCUser user = BCUser.getActiveUser();
		JSONObject limit = (user == null ? null : user.usageLimit);
		
		if (limit != null)
			BCUtils.log(Level.INFO, "limit: " + limit.toString());

		// WarnOnly below 0 turns the check off, 0 makes the alert blocking, and above 0 makes it a
		// warning after which the block still runs.
		final long warningOnly = ((limit == null) ? 0 : limit.optLong("WarnOnly"));
		if (limit == null || warningOnly < 0) {
			if (block != null)
				block.run();
			return false;
		}
		
		JSONObject total = limit.optJSONObject("Total");
		JSONObject photo = limit.optJSONObject("Photo");
		long totalMax = ((total == null) ? 0 : total.optLong("Max"));
		long photoMax = ((photo == null) ? 0 : photo.optLong("Max"));
		

		// Display a different message when premium is needed
		boolean needPremium = limit.optLong("NeedPremium", 0) > 0;
		
		// An alert needs both Total and Photo objects and a Count strictly above its Max in
		// either, or NeedPremium above 0. Example: Total Max 100 with Count 100 shows nothing,
		// Count 101 shows the alert. A missing Max reads as 0.
		if (!((total != null && photo != null) && (total.optLong("Count") > totalMax || photo.optLong("Count") > photoMax))
				&& !needPremium) {
			// No need of showing alert
			if (block != null)
				block.run();
			return false;
		}

		
		
		// Premium text wins over warning or error; the placeholders then get the two maxima.
		String message = needPremium ? BCUtils.getLabel(R.string.quota_exceeded_msg_error2) : warningOnly > 0 ? BCUtils.getLabel(R.string.quota_exceeded_msg_warning) : BCUtils.getLabel(R.string.quota_exceeded_msg_error);
		
		message = message.replace("%ENTRY_NR%", Long.toString(totalMax));
		message = message.replace("%PHOTO_NR%", Long.toString(photoMax));
		
		BCUtils.showYesNoAlert(owner,
						   	 message,
						   	BCUtils.getLabel(R.string.quota_exceeded_title),
						   	new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										if (which == DialogInterface.BUTTON_POSITIVE) {
											// Close
											if (warningOnly == 0)
												owner.finish();
										} else {
											// Learn more
											owner.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(BCPreferences.getSecuredServerUrl() + "quota")));
											owner.finish();
										}
										
										// With WarnOnly not 0 the block runs after either button,
										// even after Learn more has finished the owner.
										if (warningOnly != 0 && block != null)
											block.run();										
									}
								},
								R.string.Close, R.string.learn_more)
						.setOnCancelListener(new DialogInterface.OnCancelListener() {
								public void onCancel(DialogInterface dialog) {
									if (warningOnly == 0)
										owner.finish();
									else if (block != null)
										block.run();
								}
							}
						);
	
		return (warningOnly == 0);
	}
	
	/**
	 * Same dialog pattern for video, but it returns true only in the warning case, and false both
	 * when no alert is needed and when the blocking full alert is shown.
	 */
	public static boolean showVideoAlertIfNeeded(final Activity owner, final Runnable block) {
		BCUser user = BCUser.getActiveUser();
		JSONObject limit = (user == null ? null : user.videoUsageLimit);

		if (BCPreferences.isDailyConnect() == false || (limit == null)) {
			if (block != null)
				block.run();
			return false;
		}
		

		BCUtils.log(Level.INFO, "limit: " + limit.toString());

		long count = limit.optLong("Count", 0);
		long max = limit.optLong("Limit", 0);
		long limitDate = limit.optLong("LimitDate");

		String limitDateStr = BCDateUtils.formatDateTimeWithoutDay(BCDateUtils.getDateWithDayTimeStamp(limitDate), false, false);
		

		boolean isFull = false;
		// Example: Count 45 of Limit 50 gives 90, a warning that 5 remain; 50 of 50 gives 100,
		// full. With Limit 0 the result is infinity when Count is above 0, hence full, and NaN
		// when Count is 0, which fails both tests and shows nothing.
		double ratio = ((double)count / (double)max) * 100;
		if (ratio >= 100) {
			isFull = true;
		}
		else if (ratio >= 90) {
			// 90% or more
			isFull = false;
		}
		else {
			// No need of showing alert
			if (block != null)
				block.run();
			return false;
		}
		
		final boolean warning = !isFull;

		
		
		String message = isFull ?
                           BCUtils.getLabel(R.string.quota_video_exceeded_msg_error, limitDateStr) :
                           BCUtils.getLabel(R.string.quota_video_exceeded_msg_warning,
                           			   (long)(max - count),
                           			   limitDateStr);
		
		BCUtils.showYesNoAlert(owner,
						   	 message,
						   	 BCUtils.getLabel(R.string.quota_exceeded_title),
						   	 new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										// Learn more finishes the owner without running the block,
										// in both modes.
										if (which == DialogInterface.BUTTON_POSITIVE) {
											if (warning == false)
												owner.finish();
											else if (block != null)
												block.run();										
										}
										else {
											// Learn more
											owner.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(BCPreferences.getSecuredServerUrl() + "quota")));
											owner.finish();
										}
									}
								},
								R.string.Close, R.string.learn_more)
						.setOnCancelListener(new DialogInterface.OnCancelListener() {
								public void onCancel(DialogInterface dialog)
								{
									if (warning == false)
										owner.finish();
									else if (block != null)
										block.run();
								}
							}
						);
		
		return (warning == true);
	}

	
	/**
	 * Returns an empty string when there is no video limit; otherwise the label gets count, limit
	 * and the absolute day distance BCDateUtils reports for the limit date.
	 */
	public static String showVideoUsageLimit() {
		BCUser user = BCUser.getActiveUser();
		JSONObject limit = (user == null ? null : user.videoUsageLimit);

		String message = "";

		if ((limit != null)) {
			BCUtils.log(Level.INFO, "limit: " + limit.toString());

			long count = limit.optLong("Count", 0);
			long max = limit.optLong("Limit", 0);
			long limitDate = limit.optLong("LimitDate");

			long nbDays = Math.abs(BCDateUtils.getNbDaysBetween2Date(BCDateUtils.getDateWithDayTimeStamp(limitDate)));

			message = BCUtils.getLabel(R.string.VideoMessageLimit, count, max, nbDays);
		}
		
		return message;
	}
	
}
