/*
 * Refunds one transaction of an invoice through the billing DAO; all three ids and the optional
 * note go to the DAO unchanged, and its Result comes back.
 */
package com.ralmelor.bc.business.childcares.billing.invoices

import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.dao.childcares.billing.IBillingDAO
import javax.inject.Inject

class RefundTransactionUseCase @Inject constructor(private val billingDAO: IBillingDAO) {
    suspend operator fun invoke(
        childcareId: Long,
        invoiceId: Long,
        transactionId: Long,
        note: String?
    ): Result<Unit> = billingDAO.refund(childcareId, invoiceId, transactionId, note)
}
