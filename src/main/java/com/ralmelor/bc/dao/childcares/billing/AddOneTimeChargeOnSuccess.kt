/*
 * Clears local billing caches after a one-time charge is added. Which invoice lists it clears
 * depends on the invoice creation status and the charge schedule.
 */
package com.ralmelor.bc.dao.childcares.billing

import com.ralmelor.bc.business.childcares.model.ImmediateOneTimeChargeSchedule
import com.ralmelor.bc.business.childcares.model.InvoiceCreationStatus
import com.ralmelor.bc.business.childcares.model.OneTimeChargeSchedule
import com.ralmelor.bc.business.childcares.model.SearchInvoiceKind
import com.ralmelor.bc.repository.http.HttpOk

internal class AddOneTimeChargeOnSuccess(
    private val dao: BillingDAO,
    private val childcareId: Long,
    private val status: InvoiceCreationStatus,
    private val schedule: OneTimeChargeSchedule
) : ((HttpOk<Unit>) -> Unit) {

    override fun invoke(response: HttpOk<Unit>) {
        // Cached charges are cleared in every branch, before any invoice list.
        dao.localRepo.clearCharges(childcareId)
        // Only an ACTIVE status with an immediate schedule clears the ALL and OVERDUE lists;
        // UPCOMING stays cached in this branch.
        if (status == InvoiceCreationStatus.ACTIVE && schedule is ImmediateOneTimeChargeSchedule) {
            dao.localRepo.clearInvoices(childcareId, SearchInvoiceKind.ALL)
            dao.localRepo.clearInvoices(childcareId, SearchInvoiceKind.OVERDUE)
        } else if (status == InvoiceCreationStatus.DRAFT) {
            dao.localRepo.clearDraftInvoices(childcareId)
        } else {
            // Every other case, such as ACTIVE with a non-immediate schedule, clears just
            // UPCOMING.
            dao.localRepo.clearInvoices(childcareId, SearchInvoiceKind.UPCOMING)
        }
    }
}
