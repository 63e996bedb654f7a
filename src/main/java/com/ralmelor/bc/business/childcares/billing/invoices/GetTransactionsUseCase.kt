/*
 * Lists the payment transactions of one invoice in a childcare by passing both ids to the billing
 * DAO and returning its list as is.
 */
package com.ralmelor.bc.business.childcares.billing.invoices

import com.ralmelor.bc.business.childcares.model.Transaction
import com.ralmelor.bc.dao.childcares.billing.IBillingDAO
import javax.inject.Inject

class GetTransactionsUseCase @Inject constructor(private val billingDAO: IBillingDAO) {
    suspend operator fun invoke(childcareId: Long, invoiceId: Long): List<Transaction> =
        billingDAO.getTransactions(childcareId, invoiceId)
}
