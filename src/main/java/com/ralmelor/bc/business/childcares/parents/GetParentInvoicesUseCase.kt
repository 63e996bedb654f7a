/*
 * Fetches one parent's invoices for a childcare from the billing DAO, passing skip through
 * unchanged, so paging is left to the DAO.
 */
package com.ralmelor.bc.business.childcares.parents

import com.ralmelor.bc.business.childcares.model.Invoice
import com.ralmelor.bc.dao.childcares.billing.IBillingDAO
import javax.inject.Inject

class GetParentInvoicesUseCase @Inject constructor(
    private val billingDAO: IBillingDAO
) {

    suspend operator fun invoke(childcareId: Long, parentId: Long, skip: Int): List<Invoice> {
        return billingDAO.getParentInvoices(childcareId, parentId, skip)
    }
}
