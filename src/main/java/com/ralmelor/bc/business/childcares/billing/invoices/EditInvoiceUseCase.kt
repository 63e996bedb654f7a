/*
 * Edits a regular invoice only in the fields its state permits. It loads the invoice and its
 * transactions and derives flags for due date, parent and charges. It then sends the allowed
 * values and nulls for the rest. When no flag holds it fails without making an update call.
 */
package com.ralmelor.bc.business.childcares.billing.invoices

import com.ralmelor.bc.business.childcares.model.Charge
import com.ralmelor.bc.business.childcares.model.ChargeType
import com.ralmelor.bc.business.childcares.model.InvoiceStatus
import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.dao.RalmelorError
import com.ralmelor.bc.dao.RalmelorFailure
import com.ralmelor.bc.dao.childcares.billing.IBillingDAO
import javax.inject.Inject
import org.threeten.bp.LocalDate

class EditInvoiceUseCase @Inject constructor(private val billingDAO: IBillingDAO) {
    suspend operator fun invoke(
        childcareId: Long,
        invoiceId: Long,
        dueDate: LocalDate,
        parentId: Long,
        charges: List<Charge>
    ): Result<Unit> {
        val invoice = billingDAO.getRegularInvoice(childcareId, invoiceId)
            ?: return RalmelorFailure(RalmelorError("Invoice not found"))
        val transactions = billingDAO.getTransactions(childcareId, invoiceId)
        val invoiceStatus = invoice.status
        val containsDistributionOrSubsidy = invoice.charges.any { it.type == ChargeType.DISTRIBUTION || it.type == ChargeType.SUBSIDY }
        // True only for a status outside CLOSED, PAID, PARTIALLY_PAID and UNKNOWN on an invoice
        // with no distribution or subsidy charge.
        val editAmountAndCharges = invoiceStatus != InvoiceStatus.CLOSED && invoiceStatus != InvoiceStatus.PAID && invoiceStatus != InvoiceStatus.PARTIALLY_PAID && invoiceStatus != InvoiceStatus.UNKNOWN && !containsDistributionOrSubsidy
        // Any recorded transaction blocks charge edits, even for a DRAFT.
        val editCharges = transactions.isEmpty() && (invoiceStatus == InvoiceStatus.DRAFT || editAmountAndCharges)
        val editParent = invoiceStatus == InvoiceStatus.DRAFT || editAmountAndCharges
        // PARTIALLY_PAID is not listed here, so such an invoice can still move its due date while
        // parent and charges stay locked.
        val editDueDate = when (invoiceStatus) {
            InvoiceStatus.CLOSED, InvoiceStatus.PAID, InvoiceStatus.DELETE, InvoiceStatus.ARCHIVED, InvoiceStatus.VOID, InvoiceStatus.UNKNOWN -> false
            else -> true
        }
        // A PAID invoice fails all three flags and gets Invoice not editable.
        return if (editParent || editCharges || editDueDate) {
            // A null DAO result is reported as Invoice not found.
            billingDAO.editInvoice(
                childcareId,
                invoiceId,
                if (editDueDate) dueDate else null,
                if (editParent) parentId else null,
                if (editCharges) charges else null
            ) ?: RalmelorFailure(RalmelorError("Invoice not found"))
        } else {
            RalmelorFailure(RalmelorError("Invoice not editable"))
        }
    }
}
