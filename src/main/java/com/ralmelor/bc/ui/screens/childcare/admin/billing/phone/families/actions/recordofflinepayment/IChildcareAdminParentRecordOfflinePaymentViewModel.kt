/*
 * Declares what the record-offline-payment screen reads and drives: Compose state for the parent,
 * saving flag and chosen payment mode, editable holders for amount and note, a payment-mode
 * dropdown, a date picker state and a receipt toggle, plus three actions. Because it extends
 * IBCHttpValues, every implementation must also supply headers().
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.actions.recordofflinepayment

import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.ralmelor.bc.repository.http.IBCHttpValues
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.actions.recordofflinepayment.ChildcareAdminParentRecordOfflinePaymentViewModel.OfflinePaymentKindData
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.actions.recordofflinepayment.ChildcareAdminParentRecordOfflinePaymentViewModel.ParentData
import com.ralmelor.bc.ui.theme.components.DropDownHolder

interface IChildcareAdminParentRecordOfflinePaymentViewModel : IBCHttpValues
{
    fun load()
    fun selectPaymentMode(mode: OfflinePaymentKindData)
    fun recordPayment(nav: BCNavController)

    // These are read-only State; only sendReceipt is MutableState, so the view can write that one
    // directly while the others change through the actions.
    val saving: State<Boolean>
    val parent: State<ParentData?>
    val amount: TextFieldValueHolder
    val note: TextFieldValueHolder
    val selectedPaymentMode: State<OfflinePaymentKindData?>
    val paymentModes: DropDownHolder<OfflinePaymentKindData>
    // DatePickerState is an experimental Material3 API, so this opt-in is needed here and on every
    // override.
    @OptIn(ExperimentalMaterial3Api::class)
    val date: DatePickerState
    // A plain nullable String, not Compose state.
    val dateLabel: String?
    val sendReceipt: MutableState<Boolean>
}
