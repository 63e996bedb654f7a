/*
 * Sends a message to the given classes of a childcare through the childcare DAO and returns the
 * DAO's MessageCount Result.
 */
package com.ralmelor.bc.business.childcares.posts

import com.ralmelor.bc.business.childcares.model.MessageCount
import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.dao.childcares.IChildcareDAO
import javax.inject.Inject

class SendMessageToClassesUseCase @Inject constructor(private val childcareDAO: IChildcareDAO) {
    /**
     * dryRun is forwarded to the DAO unchanged.
     */
    suspend operator fun invoke(
        childcareId: Long,
        message: String,
        classes: List<Long>,
        dryRun: Boolean
    ): Result<MessageCount> = childcareDAO.sendMessageToClasses(childcareId, message, classes, dryRun)
}
