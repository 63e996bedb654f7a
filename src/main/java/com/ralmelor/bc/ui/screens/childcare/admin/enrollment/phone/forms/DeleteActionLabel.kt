/*
 * Renders the delete action's label as a composable, picking the string resource from the view
 * model's current tab so the text names a form, contract or charges.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.forms

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.theme.components.BCText

class DeleteActionLabel(
    private val model: IChildcareAdminEnrollmentFormListViewModel
) {

    @Composable
    operator fun invoke(rowScope: RowScope) = BCText(
        text = when (model.tab.value) {
            ChildcareAdminEnrollmentFormListViewModel.Tab.FORMS -> stringResource(R.string.enrollment_send_forms_actions_delete_form)
            ChildcareAdminEnrollmentFormListViewModel.Tab.CONTRACTS -> stringResource(R.string.enrollment_send_forms_actions_delete_contract)
            ChildcareAdminEnrollmentFormListViewModel.Tab.CHARGES -> stringResource(R.string.enrollment_send_forms_actions_delete_charges)
        }
    )
}
