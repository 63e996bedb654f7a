/*
 * Adds a named credit of the given amount to one invoice of a childcare through the billing DAO
 * and returns the DAO's Result unchanged; the note, unlike the description, stays nullable.
 */
package com.ralmelor.bc.business.childcares.billing.invoices

import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.dao.childcares.billing.IBillingDAO
import javax.inject.Inject

class AddCreditOnInvoiceUseCase @Inject constructor(private val billingDAO: IBillingDAO) {
    /**
     * A missing description is sent as an empty one.
     */
    suspend operator fun invoke(
        childcareId: Long,
        invoiceId: Long,
        creditName: String,
        amount: Float,
        description: String?,
        note: String?
    ): Result<Unit> = billingDAO.addCredit(childcareId, invoiceId, creditName, amount, description.orEmpty(), note)
}
