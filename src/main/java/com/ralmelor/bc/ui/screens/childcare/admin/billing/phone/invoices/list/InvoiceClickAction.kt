/*
 * Turns a tap on an invoice row into either navigation or a bottom-sheet request. It is wrapped as
 * a no-argument function object so it can be passed straight in as a click handler. The selected
 * childcare is read from the view model when the tap happens, not when the object is built.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.list

import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.InvoiceViewData
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.InvoiceViewData.InvoiceEntryViewData.DraftInvoiceViewData
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.InvoiceViewData.InvoiceEntryViewData.RegularInvoiceViewData
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.InvoiceViewData.InvoiceEntryViewData.UpcomingInvoiceViewData
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.creation.ScreenChildcareAdminCreateInvoiceNav
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit.ScreenChildcareAdminBillingProgramNav
import com.ralmelor.bc.ui.theme.components.BottomSheetState

// Upcoming and draft invoices open their editor for the selected childcare; regular ones open the action sheet.
internal class InvoiceClickAction(
    private val invoice: InvoiceViewData.InvoiceEntryViewData,
    private val nav: BCNavController,
    private val vm: IChildcareAdminInvoicesViewModel,
    private val invoiceAction: ((action: BottomSheetState) -> Unit)?,
) : () -> Unit {
    /**
     * Every navigation branch takes the first childcare whose selected state is true. If none is
     * selected, first throws NoSuchElementException, so a childcare must be selected before a row
     * is tapped.
     */
    override fun invoke() {
        // Regular invoices only ask the optional callback to open the sheet; if invoiceAction is
        // null, the tap does nothing.
        when (invoice) {
            is UpcomingInvoiceViewData -> if (invoice.isBillingProgram) {
                // Billing-program entries open the program editor, with productId passed as the
                // program id.
                with(ScreenChildcareAdminBillingProgramNav) { nav.goBillingProgram(childcareId = vm.childcares.value.first { it.selected.value }.id,
                    programId = invoice.productId) }
            } else {
                // Other upcoming entries open the one-time charge editor, with productId passed as
                // the invoice id. Drafts instead pass their own id.
                with(ScreenChildcareAdminCreateInvoiceNav) { nav.gotoUpcomingOneTimeChargeEdition(childcareId = vm.childcares.value.first { it.selected.value }.id,
                    invoiceId = invoice.productId) }
            }

            is RegularInvoiceViewData -> invoiceAction?.invoke(BottomSheetState.OPEN)
            is DraftInvoiceViewData -> with(ScreenChildcareAdminCreateInvoiceNav) { nav.gotoDraftEdition(childcareId = vm.childcares.value.first { it.selected.value }.id,
                invoiceId = invoice.id) }
        }
    }
}
