/*
 * Saves the touchless sign-in setting for a childcare. When that setting is switched off and the
 * save succeeds, the request-signature setting is switched off too. The user update use case runs
 * once, after the last DAO call, and only on Success.
 */
package com.ralmelor.bc.business.childcares.signinkiosk

import com.ralmelor.bc.business.childcares.model.SignInKioskConfiguration
import com.ralmelor.bc.business.childcares.model.TouchlessSignInConfiguration
import com.ralmelor.bc.business.user.UpdateUserFromServerUseCase
import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.dao.Success
import com.ralmelor.bc.dao.childcares.IChildcareDAO
import javax.inject.Inject

class SIKUpdateTouchlessSignInUseCase @Inject constructor(
    private val childcareDAO: IChildcareDAO,
    private val updateUserFromServer: UpdateUserFromServerUseCase
) {
    suspend operator fun invoke(
        childcareId: Long,
        setActive: Boolean,
        newKind: TouchlessSignInConfiguration.TouchlessSignInKind?
    ): Result<SignInKioskConfiguration> {
        val model = TouchlessSignInConfiguration(setActive, newKind)
        var result = childcareDAO.updateTouchlessSignIn(childcareId, model)
        // If this second call fails, its failure is returned even though touchless was already
        // saved, and no refresh runs.
        if (!setActive && result is Success) {
            result =
                childcareDAO.updateRequestSignatureBeforeSignInOrSignOut(childcareId, active = false)
        }
        if (result is Success) {
            updateUserFromServer()
        }
        return result
    }
}
