/*
 * Asks the childcare DAO to send the room login confirmation for the email in the given childcare
 * and returns its Result unchanged.
 */
package com.ralmelor.bc.business.childcares.rooms

import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.dao.childcares.IChildcareDAO
import javax.inject.Inject

class SendUseUserForRoomLoginConfirmationUseCase @Inject constructor(private val childcareDAO: IChildcareDAO) {
    suspend operator fun invoke(childcareId: Long, email: String): Result<Unit> =
        childcareDAO.sendUseUserForRoomLoginConfirmation(childcareId, email)
}
