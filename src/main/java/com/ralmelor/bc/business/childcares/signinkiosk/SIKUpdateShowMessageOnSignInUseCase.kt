/*
 * Packs an active flag and message text into a ShowMessageOnSignInConfiguration and saves it for
 * the given childcare through the DAO. The user update use case is called only when the save
 * succeeds, and the DAO result is returned as is.
 */
package com.ralmelor.bc.business.childcares.signinkiosk

import com.ralmelor.bc.business.childcares.model.ShowMessageOnSignInConfiguration
import com.ralmelor.bc.business.childcares.model.SignInKioskConfiguration
import com.ralmelor.bc.business.user.UpdateUserFromServerUseCase
import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.dao.Success
import com.ralmelor.bc.dao.childcares.IChildcareDAO
import javax.inject.Inject

class SIKUpdateShowMessageOnSignInUseCase @Inject constructor(
    private val childcareDAO: IChildcareDAO,
    private val updateUserFromServer: UpdateUserFromServerUseCase
) {
    suspend operator fun invoke(
        childcareId: Long,
        active: Boolean,
        message: String
    ): Result<SignInKioskConfiguration> {
        // The message goes into the model unchanged, even when active is false.
        val model = ShowMessageOnSignInConfiguration(active, message)
        val result = childcareDAO.updateShowMessageOnSignIn(childcareId, model)
        return if (result is Success) {
            updateUserFromServer()
            result
        } else result
    }
}
