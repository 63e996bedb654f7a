package com.ralmelor.bc.business.user

import android.app.Activity
import com.ralmelor.bc.core.BCUser
import com.ralmelor.bc.utils.BCConnect
import com.ralmelor.bc.utils.BCConnectAsynchResult
import org.json.JSONObject

/**
 * Sends values of the user to the server (classic UserSetInfo) and keeps the user it answers;
 * then runs whatever the server answered.
 */
class UpdateUserToServerUseCase {
    operator fun invoke(activity: Activity, values: Map<String, String>, then: () -> Unit) {
        BCConnect.asynchCommandRequest(activity, 0, "UserSetInfo", object : BCConnectAsynchResult {
            override fun onSuccess(result: JSONObject) {
                BCUser.setAndSaveActiveUser(result)
                then()
            }

            override fun onError(message: String?, errorCode: Int) = then()

            override fun redirectToLogin() = then()
        }, values)
    }
}
