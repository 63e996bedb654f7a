/*
 * Deletes one invoice of a childcare through the billing DAO; the caller reads success or failure
 * from the returned Result.
 */
package com.ralmelor.bc.business.childcares.billing.invoices

import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.dao.childcares.billing.IBillingDAO
import javax.inject.Inject

class DeleteInvoiceUseCase @Inject constructor(private val billingDAO: IBillingDAO) {
    suspend operator fun invoke(childcareId: Long, invoiceId: Long): Result<Unit> =
        billingDAO.deleteInvoice(childcareId, invoiceId)
}
