/*
 * Builds the sample view models a themed preview renders for the edit-invoice screen. It prepares
 * one parent list, one transaction, two charges and a date picker state. It then returns a single
 * anonymous subclass of the preview base that wires these into its invoice and charge state. All
 * amounts on the invoice are preformatted strings, not computed from the charges.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.edit

import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.business.childcares.model.TransactionStatus
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.InvoiceViewData
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.charges.EditChargeVMActions
import com.ralmelor.bc.ui.theme.DCThemingPreviewDataProvider
import com.ralmelor.bc.ui.theme.components.DropDownHolder
import java.util.Currency
import java.util.Locale

/**
 * Needed because DatePickerState is an experimental Material 3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
class PreviewDataProvider : DCThemingPreviewDataProvider<IChildcareAdminEditInvoiceViewModel>() {
    override fun data(): List<IChildcareAdminEditInvoiceViewModel> {
        // The selected parent, matching the first entry of the list below field for field.
        val parent = ChildcareAdminEditInvoiceViewModel.ParentData(id = 1, name = "Alex Sample", photoUrl = "http://myphoto")
        val parents = listOf(
            ChildcareAdminEditInvoiceViewModel.ParentData(id = 1, name = "Alex Sample", photoUrl = "http://myphoto"),
            ChildcareAdminEditInvoiceViewModel.ParentData(id = 1, name = "Jamie Doe", photoUrl = "http://myphoto")
        )
        val invoiceStatus = InvoiceViewData.InvoiceStatusViewData.UNPAID
        val transactionStatus = TransactionStatus.SUCCESS

        // Arguments are positional, so their order must follow TransactionData's constructor.
        val transactions = listOf(
            ChildcareAdminEditInvoiceViewModel.TransactionData("Apr 17, 2024", "Offline Payment", "Unknown", "Jamie Doe", "", "", transactionStatus, "$0.34", "$0.34")
        )

        val quantity: Float = 1f
        val unitPrice: Float = 3.0f
        // Negative and with four decimals, more than the two USD uses, for the second charge.
        val adjustment: Float = -38.6708f
        val noCharges = listOf<EditChargeVMActions.ChildcareBillingEditChargeData>()

        val locale = Locale.getDefault()
        val displayMode = DisplayMode.Picker
        val yearRange = DatePickerDefaults.YearRange
        // Epoch milliseconds; the displayed month starts at the same instant, so the picker opens
        // on the selected date's month.
        val selectedDateMillis = 1713427895000L
        val displayedDateMillis = selectedDateMillis
        // Passed positionally as locale, initial selection, initial displayed month, year range
        // and display mode; swapping the two Long values would still compile and silently change
        // which is selected.
        val datePickerState = DatePickerState(
            locale,
            selectedDateMillis,
            displayedDateMillis,
            yearRange,
            displayMode
        )

        return listOf(
            object : PreviewChildcareAdminEditInvoiceViewModel() {
                // Declared as non-null State, which narrows the interface's nullable type because
                // State is covariant in its value.
                override val invoice: State<ChildcareAdminEditInvoiceViewModel.InvoiceData> = mutableStateOf(
                    ChildcareAdminEditInvoiceViewModel.InvoiceData(
                        id = -20,
                        name = "INV-115",
                        total = "$77.34",
                        paid = "$0.00",
                        paidWithFee = "$0.00",
                        sentOn = "Apr 17, 2024",
                        parent = parent,
                        parents = parents,
                        status = invoiceStatus,
                        parentsEditable = true,
                        transactions = transactions,
                        dueDate = datePickerState
                    )
                )
                // Two charges for one child, each with quantity 1: a unit price of 3.0 and the
                // -38.6708 adjustment.
                override val charges: State<List<EditChargeVMActions.ChildcareBillingEditChargeData>> = mutableStateOf(
                    listOf(
                        EditChargeVMActions.ChildcareBillingEditChargeData(
                            id = "1",
                            name = "Rustic Paper Glovess",
                            description = "A description",
                            note = null,
                            quantity = quantity,
                            amount = unitPrice,
                            currency = Currency.getInstance("USD"),
                            childName = "Sam Tester"
                        ),
                        EditChargeVMActions.ChildcareBillingEditChargeData(
                            id = "1",
                            name = "Paid by others",
                            description = "A description",
                            note = null,
                            quantity = quantity,
                            amount = adjustment,
                            currency = Currency.getInstance("USD"),
                            childName = "Sam Tester"
                        )
                    )
                )
                // Empty holder, so the drop-down has no predefined charges to offer.
                override val predefinedCharges: State<DropDownHolder<EditChargeVMActions.ChildcareBillingEditChargeData>> =
                    mutableStateOf(DropDownHolder(emptyList()))
                // Null, so the preview starts with no charge being edited.
                override val editingCharge: State<EditChargeVMActions.ChildcareBillingEditChargeData?> =
                    mutableStateOf(null)
            }
        )
    }
}
