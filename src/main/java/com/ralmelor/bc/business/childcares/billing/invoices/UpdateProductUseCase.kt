/*
 * Saves a one-time charge edit through one of two DAO calls. It uses a narrow update when the
 * charge is already active and stays active, and otherwise a full replacement built from every
 * argument.
 */
package com.ralmelor.bc.business.childcares.billing.invoices

import com.ralmelor.bc.business.childcares.model.Charge
import com.ralmelor.bc.business.childcares.model.InvoiceCreationStatus
import com.ralmelor.bc.business.childcares.model.OneTimeChargeProduct
import com.ralmelor.bc.business.childcares.model.OneTimeChargeSchedule
import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.dao.childcares.billing.IBillingDAO
import javax.inject.Inject

class UpdateProductUseCase @Inject constructor(
    private val billingDAO: IBillingDAO
) {
    suspend operator fun invoke(
        status: InvoiceCreationStatus,
        childcareId: Long,
        invoiceId: Long,
        kids: List<Long>,
        name: String,
        schedule: OneTimeChargeSchedule,
        charges: List<Charge>
    ): Result<Unit> {
        // Both the request and the stored state must be ACTIVE. A stored DRAFT, or a charge the
        // DAO cannot find, falls through to the full update.
        return if (status == InvoiceCreationStatus.ACTIVE && billingDAO.getOneTimeCharge(childcareId, invoiceId)?.state == "ACTIVE") {
            // Only name and charges reach the DAO here, so changes to kids and schedule are
            // dropped.
            billingDAO.updateActiveOneTimeCharge(childcareId, invoiceId, name, charges)
        } else {
            // Here the status enum becomes the same state string checked above, and invoiceId is
            // reused as the product id.
            billingDAO.updateOneTimeCharge(
                childcareId,
                OneTimeChargeProduct(
                    invoiceId,
                    childcareId,
                    name,
                    0F,
                    when (status) {
                        InvoiceCreationStatus.DRAFT -> "DRAFT"
                        InvoiceCreationStatus.ACTIVE -> "ACTIVE"
                    },
                    kids,
                    charges,
                    schedule
                )
            )
        }
    }
}
