/*
 * Passes the request-signature flag for one childcare straight to the DAO, with no model wrapping.
 * After a Success it invokes the user update use case, and it returns the DAO result either way.
 */
package com.ralmelor.bc.business.childcares.signinkiosk

import com.ralmelor.bc.business.childcares.model.SignInKioskConfiguration
import com.ralmelor.bc.business.user.UpdateUserFromServerUseCase
import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.dao.Success
import com.ralmelor.bc.dao.childcares.IChildcareDAO
import javax.inject.Inject

class SIKUpdateRequestSignatureBeforeSignInOrSignOutUseCase @Inject constructor(
    private val childcareDAO: IChildcareDAO,
    private val updateUserFromServer: UpdateUserFromServerUseCase
) {
    suspend operator fun invoke(
        childcareId: Long,
        active: Boolean
    ): Result<SignInKioskConfiguration> {
        val result = childcareDAO.updateRequestSignatureBeforeSignInOrSignOut(childcareId, active)
        return if (result is Success) {
            // Whatever this call returns is discarded, so the caller sees only the DAO outcome.
            updateUserFromServer()
            result
        } else result
    }
}
