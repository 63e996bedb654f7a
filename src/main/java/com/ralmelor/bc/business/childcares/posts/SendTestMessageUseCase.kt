/*
 * Sends a message to the single recipient given in to through the childcare DAO and returns its
 * MessageCount Result; childcareId and dryRun are forwarded unchanged.
 */
package com.ralmelor.bc.business.childcares.posts

import com.ralmelor.bc.business.childcares.model.MessageCount
import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.dao.childcares.IChildcareDAO
import javax.inject.Inject

class SendTestMessageUseCase @Inject constructor(private val childcareDAO: IChildcareDAO) {
    suspend operator fun invoke(childcareId: Long, message: String, to: String, dryRun: Boolean): Result<MessageCount> =
        childcareDAO.sendTestMessage(childcareId, message, to, dryRun)
}
