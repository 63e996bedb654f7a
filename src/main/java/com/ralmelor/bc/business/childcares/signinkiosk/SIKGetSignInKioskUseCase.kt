/*
 * Fetches one childcare's sign-in kiosk configuration straight from the DAO and returns it
 * unchanged, including when the DAO returns null.
 */
package com.ralmelor.bc.business.childcares.signinkiosk

import com.ralmelor.bc.business.childcares.model.SignInKioskConfiguration
import com.ralmelor.bc.dao.childcares.IChildcareDAO
import javax.inject.Inject

class SIKGetSignInKioskUseCase @Inject constructor(
    // ----- dependencies
    private val childcareDAO: IChildcareDAO
) {

    // ----- invoke
    suspend operator fun invoke(childcareId: Long) : SignInKioskConfiguration? {
        return childcareDAO.getSignInKioskConfiguration(childcareId = childcareId)
    }
}
