/*
 * Asks the childcare DAO to send an invitation to the given user and returns the DAO's Result
 * unchanged.
 */
package com.ralmelor.bc.business.childcares.staff

import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.dao.childcares.IChildcareDAO
import javax.inject.Inject

class SendInvitationUseCase @Inject constructor(private val childcareDAO: IChildcareDAO) {
    suspend operator fun invoke(userId: Long): Result<Unit> = childcareDAO.sendInvitation(userId)
}
