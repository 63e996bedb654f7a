/*
 * Turns the kiosk's manual-connection permission for parents on or off through the DAO. After a
 * successful change, it refreshes the user from the server before returning.
 */
package com.ralmelor.bc.business.childcares.signinkiosk

import com.ralmelor.bc.business.childcares.model.SignInKioskConfiguration
import com.ralmelor.bc.business.user.UpdateUserFromServerUseCase
import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.dao.Success
import com.ralmelor.bc.dao.childcares.IChildcareDAO
import javax.inject.Inject

class SIKUpdateAuthorizeParentsToConnectManuallyUseCase @Inject constructor(
    // ----- dependencies
    private val childcareDAO: IChildcareDAO,
    private val updateUserFromServer: UpdateUserFromServerUseCase
) {

    // ----- invoke
    suspend operator fun invoke(
        childcareId : Long,
        active : Boolean
    ) : Result<SignInKioskConfiguration> {
        return childcareDAO.updateAuthorizeParentsToConnectManually(
            childcareId = childcareId,
            active = active
        ).also {
            // This labelled return leaves invoke with the failure and skips the refresh. On
            // success, the DAO's result is returned unchanged after the refresh.
            if (it !is Success) return@invoke it
            // The refresh's own outcome is ignored, so a failed refresh does not affect the result
            // returned.
            updateUserFromServer()
        }
    }
}
