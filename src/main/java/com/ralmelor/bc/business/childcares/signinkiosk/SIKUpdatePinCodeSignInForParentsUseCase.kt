/*
 * Wraps the parents' pin-code setting (active flag and optional kind) in a model and asks the
 * childcare DAO to save it for one childcare. Only when that save returns Success does it call the
 * user update use case. The DAO's result is then handed back unchanged.
 */
package com.ralmelor.bc.business.childcares.signinkiosk

import com.ralmelor.bc.business.childcares.model.ParentsPinCodeConfiguration
import com.ralmelor.bc.business.childcares.model.SignInKioskConfiguration
import com.ralmelor.bc.business.user.UpdateUserFromServerUseCase
import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.dao.Success
import com.ralmelor.bc.dao.childcares.IChildcareDAO
import javax.inject.Inject

class SIKUpdatePinCodeSignInForParentsUseCase @Inject constructor(
    private val childcareDAO: IChildcareDAO,
    private val updateUserFromServer: UpdateUserFromServerUseCase
) {
    suspend operator fun invoke(
        childcareId: Long,
        setActive: Boolean,
        newKind: ParentsPinCodeConfiguration.ParentsPinCodeKind?,
    ): Result<SignInKioskConfiguration> {
        val model = ParentsPinCodeConfiguration(setActive, newKind)
        val result = childcareDAO.updatePinCodeSignInForParents(childcareId, model)
        return if (result is Success) {
            // The refresh's own return value is ignored. A failed DAO result skips this call.
            updateUserFromServer()
            result
        } else result
    }
}
