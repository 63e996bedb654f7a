/*
 * A do-nothing base view model for Compose previews: headers and the three actions are empty, and
 * each state starts at a fixed empty, null or false value. It stays abstract because parent and
 * dateLabel are left for each preview subclass to supply.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.actions.recordofflinepayment

import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.actions.recordofflinepayment.ChildcareAdminParentRecordOfflinePaymentViewModel.OfflinePaymentKindData
import com.ralmelor.bc.ui.theme.components.DropDownHolder

import java.util.Locale

abstract class PreviewChildcareAdminParentRecordOfflinePaymentViewModel : IChildcareAdminParentRecordOfflinePaymentViewModel
{
    override fun headers(): Map<String, String>
    {
        // No HTTP headers in previews.
        return emptyMap()
    }

    override fun load()
    {
    }

    override fun selectPaymentMode(mode: OfflinePaymentKindData)
    {
    }

    override fun recordPayment(nav: BCNavController)
    {
    }

    override val amount: TextFieldValueHolder = TextFieldValueHolder()
    override val note: TextFieldValueHolder = TextFieldValueHolder()
    // Starts at null, and because selectPaymentMode does nothing it stays null in previews.
    override val selectedPaymentMode: State<OfflinePaymentKindData?> = mutableStateOf(null)
    // Built from an empty list, so a preview offers no payment modes to pick.
    override val paymentModes: DropDownHolder<OfflinePaymentKindData> = DropDownHolder(emptyList())
    override val saving: State<Boolean> = mutableStateOf(false)
    @OptIn(ExperimentalMaterial3Api::class)
    override val date: DatePickerState = DatePickerState(Locale.getDefault(), 171000239000L, 171000239000L, DatePickerDefaults.YearRange, DisplayMode.Picker)
    override val sendReceipt: MutableState<Boolean> = mutableStateOf(false)
}
