/*
 * Asks the DAO to record an online payment enrollment request, but only when the childcare's
 * settings show one has not been asked yet.
 */
package com.ralmelor.bc.business.childcares.settings

import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.dao.Success
import com.ralmelor.bc.dao.childcares.IChildcareDAO

import javax.inject.Inject

class AskOnlinePaymentEnrollmentUseCase @Inject constructor(private val childcareDAO: IChildcareDAO) {

    suspend operator fun invoke(childcareId: Long): Result<Unit> {
        childcareDAO.getSettings(childcareId)?.onlinePaymentEnrollmentSettings?.let {
            if (!it.asked) {
                return childcareDAO.askOnlinePaymentEnrollment(childcareId)
            }
        }

        // Also reached when there are no settings or no enrollment settings, so nothing is asked
        // then.
        return Success(Unit)
    }
}
