/*
 * Records a payment taken outside the app against one invoice. The amount, method, date, optional
 * note and sendReceipts flag all go unchanged to the billing DAO, and its Result is returned.
 */
package com.ralmelor.bc.business.childcares.billing.invoices

import com.ralmelor.bc.business.childcares.model.TransactionMethod
import com.ralmelor.bc.dao.Result
import org.threeten.bp.ZonedDateTime
import com.ralmelor.bc.dao.childcares.billing.IBillingDAO
import javax.inject.Inject

class InvoiceRecordOfflinePaymentUseCase @Inject constructor(private val billingDAO: IBillingDAO) {
    suspend operator fun invoke(
        childcareId: Long,
        invoiceId: Long,
        amount: Float,
        method: TransactionMethod,
        date: ZonedDateTime,
        note: String?,
        sendReceipts: Boolean
    ): Result<Unit> =
        billingDAO.recordOfflinePayment(childcareId, invoiceId, amount, method, date, note, sendReceipts)
}
