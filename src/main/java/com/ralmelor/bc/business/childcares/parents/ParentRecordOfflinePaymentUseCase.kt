/*
 * Records a payment a parent made outside the app, with its method, amount, date and optional
 * note, by passing every argument to the billing DAO and returning its Result as is.
 */
package com.ralmelor.bc.business.childcares.parents

import com.ralmelor.bc.business.childcares.model.TransactionMethod
import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.dao.childcares.billing.IBillingDAO
import javax.inject.Inject
import org.threeten.bp.ZonedDateTime

class ParentRecordOfflinePaymentUseCase @Inject constructor(private val billingDAO: IBillingDAO) {
    /**
     * sendReceipt is forwarded unchanged, so the DAO alone decides what it does.
     */
    suspend operator fun invoke(
        childCareId: Long,
        parentId: Long,
        amount: Float,
        method: TransactionMethod,
        date: ZonedDateTime,
        note: String?,
        sendReceipt: Boolean
    ): Result<Unit> =
        billingDAO.recordParentOfflinePayment(childCareId, parentId, amount, method, date, note, sendReceipt)
}
