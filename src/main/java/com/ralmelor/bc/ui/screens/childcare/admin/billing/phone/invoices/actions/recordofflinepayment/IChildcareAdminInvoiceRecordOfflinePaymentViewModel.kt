/*
 * Declares the contract for the offline-payment screen, so the real view model and preview fakes
 * can be swapped behind one type. The UI calls load, reads the invoice, form holders and flags,
 * and calls recordPayment with the nav controller to submit. Most flags are read-only State, while
 * sendReceipt is MutableState so the UI can toggle it directly.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.recordofflinepayment

import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.theme.components.DropDownHolder

interface IChildcareAdminInvoiceRecordOfflinePaymentViewModel {
    fun load()

    val invoice: State<ChildcareAdminInvoiceRecordOfflinePaymentViewModel.InvoiceData?>
    /**
     * This opt-in marker carries over to implementers and callers, which must also opt in to the
     * experimental Material3 API.
     */
    @ExperimentalMaterial3Api
    val date: DatePickerState
    val selectedPaymentMode: State<ChildcareAdminInvoiceRecordOfflinePaymentViewModel.OfflinePaymentKindData?>
    val paymentModes: DropDownHolder<ChildcareAdminInvoiceRecordOfflinePaymentViewModel.OfflinePaymentKindData>

    val amount: TextFieldValueHolder
    val note: TextFieldValueHolder
    val paymentEnabled: State<Boolean>
    val saving: State<Boolean>
    val sendReceipt: MutableState<Boolean>

    val dateLabel: String?

    fun recordPayment(nav: BCNavController)

    fun selectPaymentMode(mode: ChildcareAdminInvoiceRecordOfflinePaymentViewModel.OfflinePaymentKindData)
}
