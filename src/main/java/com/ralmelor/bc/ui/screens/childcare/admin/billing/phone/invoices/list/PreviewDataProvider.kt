/*
 * Builds the sample view model states used to preview the invoice list screen, handed to the
 * theming preview provider as IChildcareAdminInvoicesViewModel instances. Each entry extends the
 * preview base, which holds the shared fixed fields and empty actions. Each entry differs only in
 * the childcare list, the invoice list and the information banner. The first entry is a minimal
 * case. The second is a crowded case with several childcares, many invoice states and a banner.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.list

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.style.TextDecoration
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.InvoiceViewData
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.ChildcareInformation
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.ChildcareInformationAction
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.ChildcareInformationLevel
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.IChildcareDropdownViewModel
import com.ralmelor.bc.ui.theme.DCThemingPreviewDataProvider

/**
 * Typed to the interface rather than the concrete view model, so the screen can be drawn from
 * these objects without Hilt or any repository.
 */
internal class PreviewDataProvider :
    DCThemingPreviewDataProvider<IChildcareAdminInvoicesViewModel>() {
    /**
     * The list order is the order in which the preview variants are produced. Index 0 has one
     * selected childcare, no invoices and no banner. Index 1 has two childcares, eight invoice
     * entries and an information banner.
     */
    override fun data() = listOf(
        object : PreviewChildcareAdminInvoicesViewModel() {
            // A single childcare marked selected, which gives the dropdown exactly one option.
            override val childcares: State<List<IChildcareDropdownViewModel.ViewChildcare>> =
                mutableStateOf(
                    listOf(
                        IChildcareDropdownViewModel.ViewChildcare(
                            id = 1L,
                            name = "1. Childcare",
                            selected = mutableStateOf(true)
                        )
                    )
                )
            // An empty invoice list while noData, inherited from the base, stays false. This shows
            // how the list area renders with zero entries but without the no-data flag set.
            override val invoices: State<List<InvoiceViewData.InvoiceEntryViewData>> =
                mutableStateOf(emptyList())
            override val childcareInformation: State<ChildcareInformation?> =
                mutableStateOf(null)
        },
        object : PreviewChildcareAdminInvoicesViewModel() {
            // Two childcares, where only the one with id 2 is selected. The selected item is
            // therefore not the first in the list.
            override val childcares: State<List<IChildcareDropdownViewModel.ViewChildcare>> =
                mutableStateOf(
                    listOf(
                        IChildcareDropdownViewModel.ViewChildcare(
                            id = 1L,
                            name = "1. Childcare",
                            selected = mutableStateOf(false)
                        ),
                        IChildcareDropdownViewModel.ViewChildcare(
                            id = 2L,
                            name = "2. Childcare",
                            selected = mutableStateOf(true)
                        )
                    )
                )
            // Starts with one upcoming entry, which is keyed by productId and carries a send text
            // and a billing-program flag. Regular entries follow that cover CLOSED, CARRIED_OVER,
            // UNPAID, PAID, PARTIAL and OVERDUE. Only the CLOSED and CARRIED_OVER entries set a
            // LineThrough decoration; the others keep the default. Some regular entries share ids
            // and labels.
            override val invoices: State<List<InvoiceViewData.InvoiceEntryViewData>> =
                mutableStateOf(
                    listOf(
                        InvoiceViewData.InvoiceEntryViewData.UpcomingInvoiceViewData(
                            productId = 2L,
                            parent = "Karie Jacobs (Connie Hoppe)",
                            productName = "",
                            send = "Due: Sun, July 10",
                            amount = "$50",
                            status = InvoiceViewData.InvoiceStatusViewData.UNPAID,
                            label = "Mat Lam Tam",
                            isBillingProgram = true,
                        ),
                        InvoiceViewData.InvoiceEntryViewData.RegularInvoiceViewData(
                            id = 1L,
                            label = "INV-23",
                            parent = "Virgil Hoppe",
                            children = listOf("Leon Crist", "Milo Feest"),
                            dueDate = "Due: Sun, July 10",
                            decoration = TextDecoration.LineThrough,
                            amount = "$100",
                            status = InvoiceViewData.InvoiceStatusViewData.CLOSED
                        ),
                        InvoiceViewData.InvoiceEntryViewData.RegularInvoiceViewData(
                            id = 1L,
                            label = "INV-24",
                            parent = "Virgil Hoppe",
                            children = listOf("Leon Crist", "Milo Feest"),
                            dueDate = "Due: Sun, July 10",
                            decoration = TextDecoration.LineThrough,
                            amount = "$100",
                            status = InvoiceViewData.InvoiceStatusViewData.CARRIED_OVER
                        ),
                        InvoiceViewData.InvoiceEntryViewData.RegularInvoiceViewData(
                            id = 1L,
                            label = "INV-25",
                            parent = "Virgil Hoppe",
                            children = listOf("Leon Crist", "Milo Feest"),
                            dueDate = "Due: Sun, July 10",
                            amount = "$100",
                            status = InvoiceViewData.InvoiceStatusViewData.UNPAID
                        ),
                        InvoiceViewData.InvoiceEntryViewData.RegularInvoiceViewData(
                            id = 2L,
                            label = "INV-26",
                            parent = "Theo Cartwright",
                            children = listOf("Wilber Harris"),
                            dueDate = "Due: Sun, July 10",
                            amount = "$100",
                            status = InvoiceViewData.InvoiceStatusViewData.PAID
                        ),
                        InvoiceViewData.InvoiceEntryViewData.RegularInvoiceViewData(
                            id = 3L,
                            label = "INV-26",
                            parent = "Milo Fadel",
                            children = listOf("Edwin Pollich"),
                            dueDate = "Due: Sun, July 10",
                            amount = "$50",
                            status = InvoiceViewData.InvoiceStatusViewData.PAID
                        ),
                        InvoiceViewData.InvoiceEntryViewData.RegularInvoiceViewData(
                            id = 4L,
                            label = "INV-26",
                            parent = "Milo Fadel",
                            children = listOf("Edwin Pollich"),
                            dueDate = "Due: Sun, July 10",
                            amount = "$50",
                            status = InvoiceViewData.InvoiceStatusViewData.PARTIAL
                        ),
                        InvoiceViewData.InvoiceEntryViewData.RegularInvoiceViewData(
                            id = 5L,
                            label = "INV-27",
                            parent = "Walter Goldner",
                            children = listOf("Dick Russel"),
                            dueDate = "Due: Sun, July 10",
                            amount = "$50",
                            status = InvoiceViewData.InvoiceStatusViewData.OVERDUE
                        )
                    )
                )
            // An INFORMATION-level banner whose action is ENROLL_ONLINE_PAYMENT, so the preview
            // shows the banner with its action attached.
            override val childcareInformation: State<ChildcareInformation?> =
                mutableStateOf(
                    ChildcareInformation(
                        "Online Payments feature is not activated yet for your account.",
                        level = ChildcareInformationLevel.INFORMATION,
                        action = ChildcareInformationAction.ENROLL_ONLINE_PAYMENT
                    )
                )
        }
    )
}
