/*
 * Edits which categories of notification the active user receives, through a multi-choice dialog
 * shown over an activity that sets no layout of its own. onStart builds the category list, titles
 * each entry with getTitleForNotification and ticks it from the user's flags. OK copies the ticks
 * back to the user and sends the new flags to the server with the "UserSetInfo" command. The
 * BCConnectAsynchResult callbacks then close the screen: on success the returned user is saved, on
 * failure the error is shown, and on a login redirect the login screen opens. The static helpers
 * also let other code list the categories and summarise the enabled ones.
 */
package com.ralmelor.bc.ui.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.ralmelor.bc.R;
import com.ralmelor.bc.app.BCPreferences;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.BCActivity;
import com.ralmelor.bc.ui.login.LoginActivity;
import com.ralmelor.bc.utils.BCConnect;
import com.ralmelor.bc.utils.BCConnectAsynchResult;
import com.ralmelor.bc.utils.BCUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationDetails extends BCActivity implements BCConnectAsynchResult
{
    /**
     * Shared across instances. onStart always rebuilds it, while getEnabledLabels builds its own
     * list on every call.
     */
    private static List<Integer> listCategories;

    /**
     * Kept so that onStart can tell the dialog is already open.
     */
    private AlertDialog alert;

    /**
     * Some ids stand for a group of categories shown together: diapers adds potty, photo adds
     * diary and document, bib adds cup, and temperature takes the medical label. Every other id
     * gets its own label.
     */
    public static String getTitleForNotification(int notificationIdLabel)
    {
        if(notificationIdLabel == BCStatus.SCSTATUS_DIAPERS)
            return BCPreferences.getDiaperLabel(true, false) + "/" +BCStatus.getCategoryLabel(BCStatus.SCSTATUS_POTTY);
        else if(notificationIdLabel == BCStatus.SCSTATUS_PHOTO)
            return BCStatus.getCategoryLabel(BCStatus.SCSTATUS_PHOTO) + "/" +BCStatus.getCategoryLabel(BCStatus.SCSTATUS_DIARY) + "/" +BCStatus.getCategoryLabel(BCStatus.SCSTATUS_DOCUMENT);
        else if(notificationIdLabel == BCStatus.SCSTATUS_BIB)
            return BCStatus.getCategoryLabel(BCStatus.SCSTATUS_BIB) + "/" +BCStatus.getCategoryLabel(BCStatus.SCSTATUS_CUP);
        else if(notificationIdLabel == BCStatus.SCSTATUS_TEMPERATURE)
            return BCStatus.getCategoryLabel(BCStatus.SCSTATUS_MEDICAL);

        return BCStatus.getCategoryLabel(notificationIdLabel);
    }

    /**
     * Joins the titles of the enabled categories with ", ", in buildCategories order. Example: if
     * only mood and photo are enabled, the result is the mood label, then ", ", then the
     * photo/diary/document title; with none enabled it is the empty string.
     */
    public static String getEnabledLabels()
    {
        List<Integer> listCategories = buildCategories();

        BCUser activeUser = BCUser.getActiveUser();

        String result = "";
        for(int i = 0; i < listCategories.size(); i++)
        {
            int notificationIdLabel = listCategories.get(i);

            if(activeUser.isNotificationEnableByCategory(notificationIdLabel))
            {
                if(result.length() > 0)
                    result += ", ";

                result += getTitleForNotification(notificationIdLabel);
            }
        }

        return result;
    }

    /**
     * A missing active user is treated like a user who is not a child-care admin, so feed, diapers
     * and sleep come first. The twelve categories from mood to lesson always follow, and
     * assessment, event and observation are appended only when their feature is available, giving
     * 12 to 18 entries.
     */
    public static List<Integer> buildCategories()
    {
        List<Integer> listCategories = new ArrayList<Integer>();
        BCUser activeUser = BCUser.getActiveUser();
        if(activeUser == null ||
                (activeUser != null && !activeUser.isAdminChildCare())) {
            listCategories.add(BCStatus.SCSTATUS_FEED);
            listCategories.add(BCStatus.SCSTATUS_DIAPERS);
            listCategories.add(BCStatus.SCSTATUS_SLEEP);
        }
        listCategories.add(BCStatus.SCSTATUS_MOOD);
        listCategories.add(BCStatus.SCSTATUS_ACTIVITIES);
        listCategories.add(BCStatus.SCSTATUS_TEMPERATURE);
        listCategories.add(BCStatus.SCSTATUS_MESSAGE);
        listCategories.add(BCStatus.SCSTATUS_MILESTONE);
        listCategories.add(BCStatus.SCSTATUS_STARTSTOP);
        listCategories.add(BCStatus.SCSTATUS_PHOTO);
        listCategories.add(BCStatus.SCSTATUS_LOCATION);
        listCategories.add(BCStatus.SCSTATUS_INCIDENT);
        listCategories.add(BCStatus.SCSTATUS_NEED);
        listCategories.add(BCStatus.SCSTATUS_BEHAVIOR);
        listCategories.add(BCStatus.SCSTATUS_LESSON);
        if(BCPreferences.isAssessmentFeatureAvailable()) listCategories.add(BCStatus.SCSTATUS_ASSESSMENT);
        if(BCPreferences.isCalendarFeatureAvailable()) listCategories.add(BCStatus.SCSTATUS_EVENT);
        if(BCPreferences.isObservationFeatureAvailable()) listCategories.add(BCStatus.SCSTATUS_OBSERVATION);

        return listCategories;
    }

    @Override
    public void onStart()
    {
        super.onStart();

        // onStart runs again each time the activity returns to the foreground; returning here
        // keeps the open dialog and its unsaved ticks instead of stacking a second one.
        if(alert != null && alert.isShowing())
            return;

        // tab_values, tab_checked and listCategories are all filled from this one list in this
        // call, so index i names the same category in each of them when OK is pressed.
        listCategories = buildCategories();

        String[] tab_values = new String[listCategories.size()];
        final boolean[] tab_checked = new boolean[listCategories.size()];
        BCUser activeUser = BCUser.getActiveUser();

        for(int i = 0; i < listCategories.size(); i++)
        {
            tab_values[i] = getTitleForNotification(listCategories.get(i));
            tab_checked[i] = activeUser.isNotificationEnableByCategory(listCategories.get(i));
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.prefNotificationsTitle);
        // The listener only records each tick in tab_checked; nothing reaches the user until OK is
        // pressed.
        builder.setMultiChoiceItems(tab_values, tab_checked, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1, boolean arg2) {
                tab_checked[arg1] = arg2;
            }
        });

        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {
                BCUser activeUser = BCUser.getActiveUser();

                // Every listed category is written, unticked ones as disabled, before the flags
                // string is built from the user.
                for(int i = 0; i < tab_values.length; i++)
                    activeUser.enableNotification(listCategories.get(i), tab_checked[i]);

                HashMap<String,String> params = new HashMap<String,String>();
                params.put("notifflagsnew", activeUser.getNotificationFlagsString());
                // This activity is both the context and the callback, so onSuccess, onError or
                // redirectToLogin decides how it closes.
                BCConnect.asynchCommandRequest(NotificationDetails.this, R.string.pleaseWait, "UserSetInfo", NotificationDetails.this, params);
            }
        });

        // Back, or a tap outside the dialog, closes the activity just as Cancel does.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });

        alert = builder.create();
        alert.show();
    }

    @Override
    public void redirectToLogin() {
        finish();
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public void onError(String errorMsg, int errcode) {
        finish();
        BCUtils.showError(this, errorMsg);
    }

    @Override
    public void onSuccess(JSONObject result) throws JSONException {
        finish();
        BCUser.setAndSaveActiveUser(result);
    }
}
