/*
 * Picks the label for the send action from the view model's current tab: forms, contracts and
 * charges each map to their own string resource, which is shown with BCText.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.forms

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.theme.components.BCText

internal class ChildcareAdminEnrollmentFormListActionText(
    private val vm: IChildcareAdminEnrollmentFormListViewModel,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        BCText(
            text = when (vm.tab.value) {
                ChildcareAdminEnrollmentFormListViewModel.Tab.FORMS -> stringResource(R.string.enrollment_send_forms_actions_send_form)
                ChildcareAdminEnrollmentFormListViewModel.Tab.CONTRACTS -> stringResource(R.string.enrollment_send_forms_actions_send_contract)
                ChildcareAdminEnrollmentFormListViewModel.Tab.CHARGES -> stringResource(R.string.enrollment_send_forms_actions_send_charges)
            }
        )
    }
}
