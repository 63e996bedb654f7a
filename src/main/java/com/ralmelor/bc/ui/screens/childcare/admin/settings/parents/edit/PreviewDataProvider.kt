/*
 * Builds the sample view models for previews of the parent screen. One anonymous subclass of the
 * preview base class supplies a single parent with two kids and six invoice entries. Ids, headers,
 * payment flags and no-op loads are inherited from the base class. Every value is a constant, so
 * each call to data() creates new State objects with the same content.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.parents.edit

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.InvoiceViewData
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.InvoiceViewData.InvoiceStatusViewData.OVERDUE
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.InvoiceViewData.InvoiceStatusViewData.PAID
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.InvoiceViewData.InvoiceStatusViewData.PARTIAL
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.InvoiceViewData.InvoiceStatusViewData.UNPAID
import com.ralmelor.bc.ui.theme.DCThemingPreviewDataProvider

/**
 * The type argument is the interface, so callers see the returned objects only through the screen
 * contract and not as preview classes.
 */
class PreviewDataProvider : DCThemingPreviewDataProvider<IChildcareParentViewModel>() {
    /**
     * Returns a one-element list. Adding another anonymous subclass to it adds another sample with
     * its own data.
     */
    override fun data(): List<IChildcareParentViewModel> {
        // Passed as the parent's kids. The invoice entries below name their children as separate
        // strings that are not linked to this list.
        val kids = listOf("kid 1", "kid 2")
        return listOf(
            object : PreviewChildcareParentViewModel() {
                // Wrapped in mutableStateOf only to match the State type. Nothing here writes to
                // it again, so the parent stays the same for the whole preview. Email, phone and
                // pin are filled in, but photo is null, so the no-photo case is shown.
                override val parent: State<ChildcareParentViewParent?> =
                    mutableStateOf(
                        ChildcareParentViewParent(
                            id = 1L,
                            name = "Parent Name",
                            email = "parent@mail.example",
                            phone = "5550100100",
                            kids = kids,
                            pinCode = "1234",
                            photo = null
                        )
                    )
                // Covers both entry kinds and every imported status: one upcoming billing-program
                // entry, then five regular invoices with ids 1 to 5, marked UNPAID, PAID, PAID,
                // PARTIAL and OVERDUE. Labels repeat, with INV-25 used twice and INV-26 three
                // times, so labels are not unique keys. The upcoming entry has productId 1 rather
                // than an id. Amounts and dates are preformatted text such as "$100" and "Due:
                // Sun, July 10", so nothing here parses or sums them.
                override val invoices: State<List<InvoiceViewData.InvoiceEntryViewData>> =
                    mutableStateOf(
                        listOf(
                            InvoiceViewData.InvoiceEntryViewData.UpcomingInvoiceViewData(
                                productId = 1,
                                label = "INV-25",
                                parent = "Anna Berg",
                                send = "2024/12/10",
                                amount = "$100",
                                status = UNPAID,
                                productName = "A Billing Program",
                                isBillingProgram = true,
                            ),
                            InvoiceViewData.InvoiceEntryViewData.RegularInvoiceViewData(
                                id = 1,
                                label = "INV-25",
                                parent = "Anna Berg",
                                children = listOf("Ben Carter", "Cora Dale"),
                                dueDate = "Due: Sun, July 10",
                                amount = "$100",
                                status = UNPAID,
                            ),
                            InvoiceViewData.InvoiceEntryViewData.RegularInvoiceViewData(
                                id = 2,
                                label = "INV-26",
                                parent = "Dan Ellis",
                                children = listOf("Eva Frost"),
                                dueDate = "Due: Sun, July 10",
                                amount = "$100",
                                status = PAID,
                            ),
                            InvoiceViewData.InvoiceEntryViewData.RegularInvoiceViewData(
                                id = 3,
                                label = "INV-26",
                                parent = "Finn Gray",
                                children = listOf("Gina Hale"),
                                dueDate = "Due: Sun, July 10",
                                amount = "$50",
                                status = PAID,
                            ),
                            InvoiceViewData.InvoiceEntryViewData.RegularInvoiceViewData(
                                id = 4,
                                label = "INV-26",
                                parent = "Finn Gray",
                                children = listOf("Gina Hale"),
                                dueDate = "Due: Sun, July 10",
                                amount = "$50",
                                status = PARTIAL,
                            ),
                            InvoiceViewData.InvoiceEntryViewData.RegularInvoiceViewData(
                                id = 5,
                                label = "INV-27",
                                parent = "Hugo Irwin",
                                children = listOf("Ida James"),
                                dueDate = "Due: Sun, July 10",
                                amount = "$50",
                                status = OVERDUE,
                            )
                        )
                    )
            }
        )
    }
}
