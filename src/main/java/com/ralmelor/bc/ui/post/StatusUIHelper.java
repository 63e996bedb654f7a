/*
 * Routes a status category to the screen that creates or edits that kind of post, and starts that
 * screen from the given activity. It also formats medicine dose strings with a unit label.
 * editStatus first picks the target activity class from the normalized category, then fills an
 * Intent. For calendar events the intent carries the matching event, looked up by id. For other
 * categories it carries the status, an optional event and, for the feeding kinds, the normalized
 * category. The two getFormatedDose overloads work together: a one-character unit from "0" to "5"
 * is parsed and handed to the int version.
 */
package com.ralmelor.bc.ui.post;

import android.app.Activity;
import android.content.Intent;

import com.ralmelor.bc.BCApplication;
import com.ralmelor.bc.R;
import com.ralmelor.bc.core.BCCalendarEvent;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.calendar.CalendarHelper;
import com.ralmelor.bc.ui.calendar.EventActivity;
import com.ralmelor.bc.ui.milkstash.ListStashActivity;
import com.ralmelor.bc.utils.BCUtils;

import java.util.logging.Level;

public class StatusUIHelper {

	/**
	 * Shorthand for the five-argument overload with no calendar event attached.
	 */
	public static void editStatus(int category, final BCStatus status, final Activity activity, 
																								 final int requestCode) {
		editStatus(category, status, activity, requestCode, null);
	}
	public static void editStatus(int category, final BCStatus status, final Activity activity, 
																								 final int requestCode, BCCalendarEvent e) {
		// Nothing is opened once the trial has expired.
		if(BCApplication.checkTrialExpired())
			return;
		Class newActivity = null;

		// The switch runs on the normalized category, so several feeding kinds share one screen. A
		// category with no case leaves newActivity null, and nothing is started.
		switch (BCStatus.normalizeCategory(category)) {
			case BCStatus.SCSTATUS_STARTSTOP:
				newActivity = PostDropoffLayout.class;
				break;
			case BCStatus.SCSTATUS_EATING:
			case BCStatus.SCSTATUS_BIB:
			case BCStatus.SCSTATUS_NURSING:
			case BCStatus.SCSTATUS_FEED:
			case BCStatus.SCSTATUS_CUP:
				newActivity = PostFeedLayout.class;
				break;
			case BCStatus.SCSTATUS_DIAPERS:
				newActivity = PostDiaperLayout.class;
				break;
			case BCStatus.SCSTATUS_SLEEP:
				newActivity = PostSleepLayout.class;
				break;
			case BCStatus.SCSTATUS_MOOD:
				newActivity = PostMoodLayout.class;
				break;
			case BCStatus.SCSTATUS_ACTIVITIES:
				newActivity = PostActivityLayout.class;
				break;
			case BCStatus.SCSTATUS_PHOTO:
				newActivity = PostPhotoLayout.class;
				break;
			case BCStatus.SCSTATUS_TEMPERATURE:
				newActivity = PostTemperatureLayout.class;
				break;
			case BCStatus.SCSTATUS_MEDICINE:
				newActivity = PostMedicineLayout.class;
				break;
			case BCStatus.SCSTATUS_VACCINE:
				newActivity = PostVaccineLayout.class;
				break;
			case BCStatus.SCSTATUS_WEIGHT:
				newActivity = PostWeightLayout.class;
				break;
			case BCStatus.SCSTATUS_HEIGHT:
				newActivity = PostHeightLayout.class;
				break;
			case BCStatus.SCSTATUS_HEADSIZE:
				newActivity = PostHeadSizeLayout.class;
				break;
			case BCStatus.SCSTATUS_SICKNESS:
				newActivity = PostHealthLayout.class;
				break;
			case BCStatus.SCSTATUS_DOCTORVISIT:
				newActivity = PostDoctorVisitLayout.class;
				break;
			case BCStatus.SCSTATUS_MESSAGE:
				newActivity = PostMessageLayout.class;
				break;
			case BCStatus.SCSTATUS_MILESTONE:
				newActivity = PostMilestoneLayout.class;
				break;
			case BCStatus.SCSTATUS_POTTY:
				newActivity = PostPottyLayout.class;
				break;
			case BCStatus.SCSTATUS_MEDICAL:
				newActivity = PostMedicalLayout.class;
				break;
			case BCStatus.SCSTATUS_DIARY:
				newActivity = PostDiaryLayout.class;
				break;
			case BCStatus.SCSTATUS_EVENT:
				newActivity = EventActivity.class;
				break;
			case BCStatus.SCSTATUS_DOCUMENT:
				newActivity = PostDocumentLayout.class;
				break;
			case BCStatus.SCSTATUS_INCIDENT:
				newActivity = PostIncidentLayout.class;
				break;
			case BCStatus.SCSTATUS_NEED:
				newActivity = PostNeedLayout.class;
				break;
			case BCStatus.SCSTATUS_BEHAVIOR:
				newActivity = PostBehaviorLayout.class;
				break;
			case BCStatus.SCSTATUS_ASSESSMENT:
				newActivity = PostAssessmentLayout.class;
				break;
			case BCStatus.SCSTATUS_LESSON:
				newActivity = PostLessonLayout.class;
				break;
			case BCStatus.SCSTATUS_OBSERVATION:
				newActivity = PostObservationLayout.class;
				break;
			case BCStatus.SCSTATUS_PUMPING:
				newActivity = PostPumpingLayout.class;
				break;
			case 3500:
				newActivity = PostBathLayout.class;
				break;
			case BCStatus.SCSTATUS_MILK_STASH:
				// without a status, show the stash list unless category 2251 was asked for
				if (status == null && category != 2251) {
					newActivity = ListStashActivity.class;
					break;
				} else {
					newActivity = PostMilkStashLayout.class;
					break;
				}
			case BCStatus.SCSTATUS_LOCATION:
				// the map screen is loaded by name
				try {
					// The map screen class is resolved at run time. If it cannot be found, the
					// error is logged and the method returns without starting anything.
					Class c = Class.forName("com.ralmelor.bc.ui.post.PostMapLayout");
					newActivity = c;
				} catch (ClassNotFoundException e1) {
					BCUtils.log(Level.SEVERE, "Cannot load com.ralmelor.bc.ui.post.PostMapLayout", e1);
					return;
				}
				break;
		}

		if (newActivity != null) {
			Intent intent = new Intent(activity, newActivity);
			// This test uses the raw category, not the normalized one. The event screen is started
			// only when the status's eventId matches an event known to CalendarHelper; otherwise
			// the call does nothing.
			if (category == BCStatus.SCSTATUS_EVENT){
				BCCalendarEvent eventForStatus = CalendarHelper.getInstance().findEventById(status.eventId);
				if (eventForStatus != null){
					intent.putExtra("eventToEdit", eventForStatus);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					BCUser.getActiveUser();
					// The event screen receives the status under the lowercase key "status", while
					// the other screens receive it under "Status".
					intent.putExtra("status", status);
					if(requestCode != 0)
						activity.startActivityForResult(intent, requestCode);
					else
						activity.startActivity(intent);
				}
			} else {
				int normalizedCategory = BCStatus.normalizeCategory(category);
				// Feeding screens share PostFeedLayout, so they also receive the normalized
				// category as an extra.
				if (normalizedCategory == BCStatus.SCSTATUS_BIB || normalizedCategory == BCStatus.SCSTATUS_CUP || normalizedCategory == BCStatus.SCSTATUS_EATING || category == BCStatus.SCSTATUS_NURSING)
					intent.putExtra("category", BCStatus.normalizeCategory(category));
				if (status != null)
					intent.putExtra("Status", status);
				// When an event is given, it travels with selectAllInChilds set to true.
				if(e != null) {
					intent.putExtra("Event", e);
					intent.putExtra("selectAllInChilds", true);
				}
				// With CLEAR_TOP, if the target activity is already in the task, the activities
				// above it are closed instead of a second copy being stacked.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// A requestCode of 0 starts the screen without expecting a result.
				if(requestCode != 0)
					activity.startActivityForResult(intent, requestCode);
				else
					activity.startActivity(intent);
			}
		}

	}

	/**
	 * Accepts the unit as either a digit code or free text. For example, ("5", "2") goes to the
	 * int overload with 2 and yields "5 " followed by the ml label. ("1", "mg") yields "1 mg". A
	 * unit of "6" becomes the tablet label. An empty unit returns the dose unchanged, and an empty
	 * dose returns just the unit.
	 */
	public static String getFormatedDose(String adose, String unit) {
		if (unit.length() == 1) {
			String indexUnit = "012345";
			if (indexUnit.indexOf(unit) >= 0) {
				return getFormatedDose(adose, Integer.valueOf(unit).intValue());
			}
		}

		if(unit.equals("6"))
			unit = BCUtils.getLabel(R.string.tablet);

		if(unit != null && unit.length()!=0)
			if(adose != null && adose.length() != 0)
				adose = adose+" "+unit;
			else
				adose = unit;

		return adose;
	}

	/**
	 * Codes 1 to 5 map to label strings, and code 0 leaves the label empty. A null dose returns
	 * only the label, and unit 0 returns the dose alone. For example, ("2", 3) gives "2 " followed
	 * by the oz label.
	 */
	public static String getFormatedDose(String adose, int unit) {
		String unitString = "";
		switch (unit) {
			case 0: unitString = "";break;
			case 1: unitString = BCUtils.getLabel(R.string.tsp);break;
			case 2: unitString = BCUtils.getLabel(R.string.ml);break;
			case 3: unitString = BCUtils.getLabel(R.string.oz);break;
			case 4: unitString = BCUtils.getLabel(R.string.unit);break;
			case 5: unitString = BCUtils.getLabel(R.string.drop);break;
		}
		if(adose== null)
			return unitString;
		if(unit == 0)
			return adose;
		else
			return adose+" "+unitString;
	}

}
