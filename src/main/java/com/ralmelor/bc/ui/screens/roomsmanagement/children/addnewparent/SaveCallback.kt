package com.ralmelor.bc.ui.screens.roomsmanagement.children.addnewparent

import com.ralmelor.bc.core.BCUser
import com.ralmelor.bc.utils.BCConnectAsynchResult
import com.ralmelor.bc.utils.BCUtils
import org.json.JSONObject

/**
 * Reply of the KidSetInfo that adds the parent: the refreshed user is stored and the screen
 * closes; an error is shown and the form stays open.
 */
internal class SaveCallback(private val activity: AddNewParentActivity) : BCConnectAsynchResult {
    override fun onSuccess(json: JSONObject) {
        BCUser.setAndSaveActiveUser(json)
        activity.finish()
    }

    override fun onError(errorDescription: String, errorCode: Int) {
        BCUtils.showError(activity, errorDescription)
    }

    override fun redirectToLogin() {
    }
}
