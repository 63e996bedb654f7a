/*
 * Column content that draws a Material 3 DatePicker bound to the view model's date state, so the
 * picked date is held there.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.actions.recordofflinepayment

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DatePicker
import androidx.compose.runtime.Composable

internal class DatePickerContent(
    private val vm: IChildcareAdminParentRecordOfflinePaymentViewModel
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(scope: ColumnScope) {
        DatePicker(state = vm.date)
    }
}
