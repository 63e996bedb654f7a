/*
 * Publishes statuses to the server and stores the server's reply locally. publishStatus sends one
 * asynchronous "StatusPublish" command per status and passes this helper as the callback.
 * onSuccess turns the reply into a status for one of the active user's kids, saves it and
 * refreshes the child lists. onError shows the message on the activity that was given to the
 * constructor.
 */
package com.ralmelor.bc.ui.status;

import android.app.Activity;

import com.ralmelor.bc.R;
import com.ralmelor.bc.core.BCKid;
import com.ralmelor.bc.core.BCStatus;
import com.ralmelor.bc.core.BCUser;
import com.ralmelor.bc.ui.ChildMenuAbstractActivity;
import com.ralmelor.bc.utils.BCConnect;
import com.ralmelor.bc.utils.BCConnectAsynchResult;
import com.ralmelor.bc.utils.BCUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusHelper implements BCConnectAsynchResult {

	public Activity activity;    
    
    public StatusHelper(Activity activity) {
		this.activity = activity;
	}

	public void redirectToLogin() {
    }

    /**
     * A grouped status sends one request for each member of groupStatus, each flagged grouped=1.
     * Any other status sends a single request that carries only its id.
     */
    public void publishStatus(BCStatus statusToPublish) {

        if(statusToPublish.isGrouped()) {
            for(BCStatus statusOfList : statusToPublish.groupStatus) {
                Map<String, String> params = new HashMap<String, String>();
                params.put("statusId", String.valueOf(statusOfList.statusId));
                params.put("grouped", "1");

                BCConnect.asynchCommandRequest(activity, R.string.pleaseWait, "StatusPublish", this, params);

            }
        }
        else {
            Map<String, String> params = new HashMap<String, String>();
            params.put("statusId", String.valueOf(statusToPublish.statusId));

            BCConnect.asynchCommandRequest(activity, R.string.pleaseWait, "StatusPublish", this, params);
        }

    }


    public void onSuccess(JSONObject json) throws JSONException {
        // optLong gives 0 when "Kid" is absent or not a number, and such a reply is dropped.
        long idKid = json.optLong("Kid");
        if(idKid > 0) {
            BCKid kid = BCUser.getActiveUser().findKid(idKid);
            if(kid != null){
                // A failure while parsing or inserting is logged and not rethrown. In that case
                // onListChanged is skipped.
                try {
                    BCStatus newStatus = new BCStatus(idKid);
                    newStatus.setFromJSON(json);
                    kid.getLocalInfo().insertOrReplace(newStatus, true, false);
                    ChildMenuAbstractActivity.onListChanged();
                }
                catch(Exception e) {
                    BCUtils.log(Level.SEVERE, "Error while parsing status JSON", e);
                }
            }
        }
        
    }


	public void onError(String message, int code) {
		BCUtils.showError(activity, message);		
	}
}
