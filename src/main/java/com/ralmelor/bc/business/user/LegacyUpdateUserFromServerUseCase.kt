package com.ralmelor.bc.business.user

import android.app.Activity
import com.ralmelor.bc.core.BCUser
import com.ralmelor.bc.utils.BCConnect
import com.ralmelor.bc.utils.BCConnectAsynchResult
import org.json.JSONObject

/**
 * Reads the user again from the server (classic UserInfo) and makes it the active user; then runs
 * only once the new user is saved.
 */
class LegacyUpdateUserFromServerUseCase {
    operator fun invoke(activity: Activity, then: () -> Unit) {
        BCConnect.asynchCommandRequest(activity, 0, "UserInfo", object : BCConnectAsynchResult {
            override fun onSuccess(result: JSONObject) {
                BCUser.setAndSaveActiveUser(result)
                then()
            }

            override fun onError(message: String?, errorCode: Int) {}

            override fun redirectToLogin() {}
        }, null)
    }
}
