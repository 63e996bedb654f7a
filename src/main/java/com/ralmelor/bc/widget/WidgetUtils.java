/*
 * Drives the home-screen widgets: each widget's settings are read from shared preferences under
 * "BCWIDGET_" plus its widget id, its buttons and child name are drawn into RemoteViews, and taps
 * become activity launches. Button taps go through a PendingIntent to WidgetActivity whose action
 * string carries both the action and the widget id, and processAction takes that action and id and
 * reloads the settings. Before anything opens, the widget's kid becomes the active user's active
 * kid, so the opened screen works on that child. Errors reach PopUpActivity through a static text
 * field that is set before the activity starts.
 */
package com.ralmelor.bc.widget;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import com.ralmelor.bc.BCApplication;
import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.HomeActivity;
import com.ralmelor.bc.ui.post.PostActivityLayout;
import com.ralmelor.bc.ui.post.PostDiaperLayout;
import com.ralmelor.bc.ui.post.PostDiaryLayout;
import com.ralmelor.bc.ui.post.PostDoctorVisitLayout;
import com.ralmelor.bc.ui.post.PostDropoffLayout;
import com.ralmelor.bc.ui.post.PostFeedLayout;
import com.ralmelor.bc.ui.post.PostHeadSizeLayout;
import com.ralmelor.bc.ui.post.PostHealthLayout;
import com.ralmelor.bc.ui.post.PostHeightLayout;
import com.ralmelor.bc.ui.post.PostMedicineLayout;
import com.ralmelor.bc.ui.post.PostMessageLayout;
import com.ralmelor.bc.ui.post.PostMilestoneLayout;
import com.ralmelor.bc.ui.post.PostMoodLayout;
import com.ralmelor.bc.ui.post.PostNeedLayout;
import com.ralmelor.bc.ui.post.PostPhotoLayout;
import com.ralmelor.bc.ui.post.PostPottyLayout;
import com.ralmelor.bc.ui.post.PostPumpingLayout;
import com.ralmelor.bc.ui.post.PostSleepLayout;
import com.ralmelor.bc.ui.post.PostTemperatureLayout;
import com.ralmelor.bc.ui.post.PostVaccineLayout;
import com.ralmelor.bc.ui.post.PostWeightLayout;
import com.ralmelor.bc.utils.BCUtils;

import java.util.List;
import java.util.logging.Level;

public class WidgetUtils {


	/**
	 * The text goes through the static PopUpActivity.popupText field, not an intent extra, so it
	 * must be set before startActivity. NEW_TASK is needed because the context may not be an
	 * activity, and Android refuses to start an activity from such a context without it.
	 */
	public static void showError(Context theContext, String theErrorString) {
		PopUpActivity.popupText = theErrorString;
		Intent intent = new Intent(theContext, PopUpActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		theContext.startActivity(intent);
	}

	public static void processAction(Context theContext, String theAction, int theWidgetId) {

		// A null action is checked first and reported as error (1). Settings that cannot be loaded
		// for this id leave the bean null and are reported as error (2).
		WidgetBean bean = WidgetBean.fromJson(BCPreferences.getSharedPreferences().getString("BCWIDGET_"+theWidgetId, null));
		BCUtils.log(Level.INFO, "processAction "+theAction+" - "+theWidgetId+" - "+(bean==null?"null":"nn"));
		if (theAction == null || bean == null) {
			showError(theContext, "Internal Error "+(theAction==null?"(1)":"(2)"));
			return;
		}

		// Each of the four button actions opens the category stored for that button, and the photo
		// action opens the home screen. Any other action string does nothing.
		if (theAction.equals(WidgetConstantes.ACTION_BUTTON_1)) {
			openActivity(bean.getButton1(), theContext, bean.getKidId(), theWidgetId);
		} else if (theAction.equals(WidgetConstantes.ACTION_BUTTON_2)) {
			openActivity(bean.getButton2(), theContext, bean.getKidId(), theWidgetId);
		} else if (theAction.equals(WidgetConstantes.ACTION_BUTTON_3)) {
			openActivity(bean.getButton3(), theContext, bean.getKidId(), theWidgetId);
		} else if (theAction.equals(WidgetConstantes.ACTION_BUTTON_4)) {
			openActivity(bean.getButton4(), theContext, bean.getKidId(), theWidgetId);
		} else if (theAction.equals(WidgetConstantes.ACTION_BUTTON_PHOTO)) {
			openApp(theContext, bean.getKidId());
		}

	}
	
	/**
	 * The category is normalized and then mapped to its posting screen, and five feeding variants
	 * share PostFeedLayout. A category with no case leaves the class null and shows the negated
	 * raw value, so category 99 gives "Internal Error (-99)".
	 */
	private static void openActivity(int theCategory, Context theContext, long theKidId, int widgetId) {
		Class theLayoutClass = null;
		switch (BCStatus.normalizeCategory(theCategory)) {
			case BCStatus.SCSTATUS_STARTSTOP: theLayoutClass = PostDropoffLayout.class; break;
			case BCStatus.SCSTATUS_EATING:
			case BCStatus.SCSTATUS_BIB:
			case BCStatus.SCSTATUS_NURSING:
			case BCStatus.SCSTATUS_FEED:
			case BCStatus.SCSTATUS_CUP: theLayoutClass = PostFeedLayout.class; break;
			case BCStatus.SCSTATUS_DIAPERS: theLayoutClass = PostDiaperLayout.class; break;
			case BCStatus.SCSTATUS_SLEEP: theLayoutClass = PostSleepLayout.class; break;
			case BCStatus.SCSTATUS_MOOD: theLayoutClass = PostMoodLayout.class; break;
			case BCStatus.SCSTATUS_ACTIVITIES: theLayoutClass = PostActivityLayout.class; break;
			case BCStatus.SCSTATUS_TEMPERATURE: theLayoutClass = PostTemperatureLayout.class; break;
			case BCStatus.SCSTATUS_PHOTO: theLayoutClass = PostPhotoLayout.class; break;
			case BCStatus.SCSTATUS_MESSAGE: theLayoutClass = PostMessageLayout.class; break;
			case BCStatus.SCSTATUS_MILESTONE: theLayoutClass = PostMilestoneLayout.class; break;
			case BCStatus.SCSTATUS_SICKNESS: theLayoutClass = PostHealthLayout.class; break;
			case BCStatus.SCSTATUS_MEDICINE: theLayoutClass = PostMedicineLayout.class; break;
			case BCStatus.SCSTATUS_VACCINE: theLayoutClass = PostVaccineLayout.class; break;
			case BCStatus.SCSTATUS_WEIGHT: theLayoutClass = PostWeightLayout.class; break;
			case BCStatus.SCSTATUS_HEIGHT: theLayoutClass = PostHeightLayout.class; break;
			case BCStatus.SCSTATUS_HEADSIZE: theLayoutClass = PostHeadSizeLayout.class; break;
			case BCStatus.SCSTATUS_DOCTORVISIT: theLayoutClass = PostDoctorVisitLayout.class; break;
			case BCStatus.SCSTATUS_PUMPING: theLayoutClass = PostPumpingLayout.class; break;
			case BCStatus.SCSTATUS_POTTY: theLayoutClass = PostPottyLayout.class; break;
			case BCStatus.SCSTATUS_DIARY: theLayoutClass = PostDiaryLayout.class; break;
			case BCStatus.SCSTATUS_NEED: theLayoutClass = PostNeedLayout.class; break;
		}
		BCUtils.log(Level.INFO, "openActivity category="+theCategory);

		if (theLayoutClass != null) {
			
			BCUser theUser = BCUser.getActiveUser();
			if (theUser == null) {
		 		// With no active user the home screen opens instead of the posting screen.
		 		// Otherwise the widget's kid becomes active if it is still found, and an unknown
		 		// kid id leaves the current active kid unchanged.
		 		theLayoutClass = HomeActivity.class;

			} else {
		 		BCKid theKid = theUser.findKid(theKidId);
		 		if (theKid != null) {
		 			theUser.setActiveKid(theKid);
		 		}

			}
			Intent theIntent = new Intent(theContext, theLayoutClass);
			theIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			int normalizeCategory = BCStatus.normalizeCategory(theCategory);
			// Only the feeding variants put the normalized category in the "category" extra, so
			// the single shared feed screen receives which variant was tapped.
			if (normalizeCategory == BCStatus.SCSTATUS_BIB || normalizeCategory == BCStatus.SCSTATUS_CUP || normalizeCategory == BCStatus.SCSTATUS_EATING || theCategory == BCStatus.SCSTATUS_NURSING) {
				theIntent.putExtra("category",BCStatus.normalizeCategory(theCategory));
			}
			
			theContext.startActivity(theIntent);
		} else {
			BCUtils.log(Level.INFO, "openActivity theLayoutClass==null ");
			showError(theContext, "Internal Error (-"+theCategory+")");
		}
	}

	/**
	 * Switches the active kid the same way openActivity does, but always opens HomeActivity,
	 * including when there is no active user.
	 */
	public  static void openApp(Context theContext, long theKidId) {
		
		BCUser theUser = BCUser.getActiveUser();
		if (theUser != null) {
	 		BCKid theKid = theUser.findKid(theKidId);
	 		if (theKid != null) {
	 			theUser.setActiveKid(theKid);
	 		}
		}
 		Class theLayoutClass = HomeActivity.class;
 		Intent theIntent = new Intent(theContext, theLayoutClass);
 		theIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		theContext.startActivity(theIntent);
 
	}

    /**
     * Every PendingIntent uses request code 0, and Android reuses a PendingIntent whose intent
     * matches on action. Adding the widget id keeps each button of each widget distinct, so
     * ACTION_BUTTON_1 on widget 42 becomes that action followed by "-42". FLAG_UPDATE_CURRENT
     * refreshes a matching one in place.
     */
    public static PendingIntent buildButtonPendingIntent(Context context, String action, int widgetId) {
    	Intent intent = new Intent(context, WidgetActivity.class);
    	intent.setAction(action+"-"+String.valueOf(widgetId));
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);        
    }
    
    /**
     * Fills the given RemoteViews for one widget. It returns with them untouched when the settings
     * are missing, the stored type differs from the requested widget type, there is no active
     * user, or the kid is no longer found.
     */
    public static void initWidget(Context theContext, RemoteViews theRemoteViews, int theWidgetId, TypeWidget widget) {

		WidgetBean bean = WidgetBean.fromJson(BCPreferences.getSharedPreferences().getString("BCWIDGET_"+theWidgetId, null));
		if (bean == null || !bean.getType().equals(widget)) {
			return;   // bad widget ...
		}
 		
		BCUser theUser = BCUser.getActiveUser();
		BCKid theKid = theUser == null ? null : theUser.findKid(bean.getKidId());
		if (theKid == null) {
			return;
		}
			
		theRemoteViews.setTextViewText(R.id.widgetChildName, theKid.name);
    	if (BCPreferences.isDailyConnect()) {
    		// When isDailyConnect is set, the background depends on size: 1x2 and 1x3 get their
    		// own drawables, and any other type gets the 1x4 one.
    		theRemoteViews.setInt(R.id.widgetTopLayout, "setBackgroundResource",widget == TypeWidget.TYPE_1X2?R.drawable.widget_bg_1x2_dc:widget == TypeWidget.TYPE_1X3?R.drawable.widget_bg_1x3_dc:R.drawable.widget_bg_dc_1x4);
    	}

		// A button value of 0 means the slot is unassigned, so its view is hidden instead of
		// showing an icon. The same rule applies to all four slots.
		if (bean.getButton1() != 0) { 
			theRemoteViews.setImageViewResource(R.id.widgetAction1, BCStatus.getDrawableId(bean.getButton1()));
		} else {
			theRemoteViews.setViewVisibility(R.id.widgetAction1,View.GONE);
		}
		if (bean.getButton2() != 0) {
			theRemoteViews.setImageViewResource(R.id.widgetAction2, BCStatus.getDrawableId(bean.getButton2()));
		} else {
			theRemoteViews.setViewVisibility(R.id.widgetAction2,View.GONE);
		}
		if (bean.getButton3() != 0) {
			theRemoteViews.setImageViewResource(R.id.widgetAction3, BCStatus.getDrawableId(bean.getButton3()));
		} else {
			theRemoteViews.setViewVisibility(R.id.widgetAction3,View.GONE);
		}
		if (bean.getButton4() != 0) {
			theRemoteViews.setImageViewResource(R.id.widgetAction4, BCStatus.getDrawableId(bean.getButton4()));
		} else {
			theRemoteViews.setViewVisibility(R.id.widgetAction4,View.GONE);
		}
		// The child's photo replaces the first button frame only when the photo option is on and
		// getPhotoUrl returns a URL. If it returns null, the layout stays as it is.
		if (bean.isPhoto()) {
			String thePhotoUrl =  theKid.getPhotoUrl(true);
			if (thePhotoUrl != null) {
				theRemoteViews.setViewVisibility(R.id.widgetFrameButton1,View.GONE);
				theRemoteViews.setViewVisibility(R.id.layoutChild,View.VISIBLE);
				theRemoteViews.setImageViewBitmap(R.id.childPhoto, BCApplication.getImageLoader().getBitmap(thePhotoUrl));
			}
		} 
    }

    /**
     * Searches the active user's kids in order and returns the first one with a matching id. It
     * returns null when there is no user, no kid list or no match.
     */
    public static BCKid getKid(long theKidId) {
		BCUser theUser = BCUser.getActiveUser();
		List<BCKid> theKids = theUser==null?null:theUser.kids;
		if (theKids != null) {
			for(BCKid theKid: theKids) {
				if (theKid.kidId == theKidId) {
					return theKid;
				}
			}
		}
		return null;
    }
	

	
    public static void initWidgets() {

    	// The broadcast is limited to this app's package, so only the app's own receivers get
    	// WIDGET_INIT.
    	Intent noteIntent = new Intent(WidgetConstantes.WIDGET_INIT);
    	noteIntent.setPackage(BCApplication.getContext().getPackageName());
    	BCApplication.getContext().sendBroadcast(noteIntent);
	
    }

    /**
     * Redraws the widgets after an entry was saved, when any widget is placed.
     */
    public static void updateWidgets() {
    	if (BCAbstractWidgetProvider.hasWidget(BCApplication.getContext())) {
    		initWidgets();
    	}
    }
	
}
