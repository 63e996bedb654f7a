package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.actions.recordofflinepayment

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.ralmelor.bc.ui.theme.components.BCText

/**
 * Label of the date button: the selected payment date (empty while none is selected).
 */
@Composable
internal fun DateRowButtonContent(vm: IChildcareAdminParentRecordOfflinePaymentViewModel) {
    BCText(vm.dateLabel ?: "", color = MaterialTheme.colorScheme.onSecondaryContainer)
}
