/*
 * Provides an abstract base for preview view models with inert defaults: empty text holders, no
 * selected mode, an empty dropdown, payment enabled and not saving. The load, recordPayment and
 * selectPaymentMode methods do nothing, so previews never fetch, persist or navigate. Subclasses
 * still have to supply invoice and dateLabel.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.recordofflinepayment

import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.theme.components.DropDownHolder
import java.util.Locale

abstract class PreviewChildcareAdminInvoiceRecordOfflinePaymentViewModel : IChildcareAdminInvoiceRecordOfflinePaymentViewModel {
    override fun load() {
    }

    override val amount: TextFieldValueHolder = TextFieldValueHolder()

    override val note: TextFieldValueHolder = TextFieldValueHolder()

    /**
     * The value is exposed as read-only State, so nothing outside this class can replace the null
     * selection.
     */
    override val selectedPaymentMode: State<ChildcareAdminInvoiceRecordOfflinePaymentViewModel.OfflinePaymentKindData?> = mutableStateOf(null)

    override val paymentModes: DropDownHolder<ChildcareAdminInvoiceRecordOfflinePaymentViewModel.OfflinePaymentKindData> =
        DropDownHolder(emptyList())

    /**
     * Starts as true so previews render the enabled form rather than the disabled one.
     */
    override val paymentEnabled: State<Boolean> = mutableStateOf(true)
    override val saving: State<Boolean> = mutableStateOf(false)
    @ExperimentalMaterial3Api
    override val date: DatePickerState = DatePickerState(
        locale = Locale.getDefault(),
        initialSelectedDateMillis = 171000239000L,
        initialDisplayedMonthMillis = 171000239000L,
        yearRange = DatePickerDefaults.YearRange,
        initialDisplayMode = DisplayMode.Picker
    )

    override val sendReceipt: MutableState<Boolean> = mutableStateOf(false)

    override fun recordPayment(nav: BCNavController) {
    }

    override fun selectPaymentMode(mode: ChildcareAdminInvoiceRecordOfflinePaymentViewModel.OfflinePaymentKindData) {
    }
}
