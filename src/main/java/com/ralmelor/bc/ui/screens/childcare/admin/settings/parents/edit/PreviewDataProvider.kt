package com.ralmelor.bc.ui.screens.childcare.admin.settings.parents.edit

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.InvoiceViewData
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.InvoiceViewData.InvoiceStatusViewData.OVERDUE
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.InvoiceViewData.InvoiceStatusViewData.PAID
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.InvoiceViewData.InvoiceStatusViewData.PARTIAL
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.InvoiceViewData.InvoiceStatusViewData.UNPAID
import com.ralmelor.bc.ui.theme.DCThemingPreviewDataProvider

class PreviewDataProvider : DCThemingPreviewDataProvider<IChildcareParentViewModel>() {
    override fun data(): List<IChildcareParentViewModel> {
        // The same list is used for the parent's kids. Editing it changes what the parent card
        // shows.
        val kids = listOf("kid 1", "kid 2")
        // This is a single sample, so every themed preview shows the same parent and invoice list.
        return listOf(
            object : PreviewChildcareParentViewModel() {
                // Photo is null, so the preview renders with no photo. Every other optional field
                // is filled.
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
                // One upcoming invoice is followed by regular ones, and together they cover
                // unpaid, paid, partial and overdue, so each status style can be checked. Ids and
                // invoice numbers repeat: id 1 appears twice and INV-26 three times. A list keyed
                // on either will see duplicates. Totals and dates are plain text, so they appear
                // exactly as written here.
                override val invoices: State<List<InvoiceViewData.InvoiceViewData>> =
                    mutableStateOf(
                        listOf(
                            InvoiceViewData.InvoiceViewData.UpcomingInvoiceViewData(
                                id = 1,
                                invoiceNumber = "INV-25",
                                parentName = "Anna Berg",
                                paymentSchedule = "2024/12/10",
                                total = "$100",
                                status = UNPAID,
                                source = "A Billing Program",
                                isSettlement = true,
                            ),
                            InvoiceViewData.InvoiceViewData.RegularInvoiceViewData(
                                id = 1,
                                invoiceNumber = "INV-25",
                                parentName = "Anna Berg",
                                kids = listOf("Ben Carter", "Cora Dale"),
                                dueDate = "Due: Sun, July 10",
                                total = "$100",
                                status = UNPAID,
                            ),
                            InvoiceViewData.InvoiceViewData.RegularInvoiceViewData(
                                id = 2,
                                invoiceNumber = "INV-26",
                                parentName = "Dan Ellis",
                                kids = listOf("Eva Frost"),
                                dueDate = "Due: Sun, July 10",
                                total = "$100",
                                status = PAID,
                            ),
                            InvoiceViewData.InvoiceViewData.RegularInvoiceViewData(
                                id = 3,
                                invoiceNumber = "INV-26",
                                parentName = "Finn Gray",
                                kids = listOf("Gina Hale"),
                                dueDate = "Due: Sun, July 10",
                                total = "$50",
                                status = PAID,
                            ),
                            InvoiceViewData.InvoiceViewData.RegularInvoiceViewData(
                                id = 4,
                                invoiceNumber = "INV-26",
                                parentName = "Finn Gray",
                                kids = listOf("Gina Hale"),
                                dueDate = "Due: Sun, July 10",
                                total = "$50",
                                status = PARTIAL,
                            ),
                            InvoiceViewData.InvoiceViewData.RegularInvoiceViewData(
                                id = 5,
                                invoiceNumber = "INV-27",
                                parentName = "Hugo Irwin",
                                kids = listOf("Ida James"),
                                dueDate = "Due: Sun, July 10",
                                total = "$50",
                                status = OVERDUE,
                            )
                        )
                    )
            }
        )
    }
}
