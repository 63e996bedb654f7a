/*
 * Adds the three tab selector buttons to a lazy grid, in the order forms, contracts, charges. Each
 * button reads the view model's current tab to decide whether it is selected and which colors it
 * uses. A click calls changeTab with that button's own tab, so the highlighted button follows the
 * tab value.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.forms

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.theme.components.BCSelectButton

internal class ChildcareAdminEnrollmentFormListGridContent(
    private val vm: IChildcareAdminEnrollmentFormListViewModel,
) : (LazyGridScope) -> Unit {
    /**
     * Every button keeps the surface background and only its content color changes: primary when
     * inverse is true, which here means the button's tab is the current one, otherwise
     * onBackground.
     */
    @Composable
    private fun colors(inverse: Boolean): androidx.compose.material3.ButtonColors {
        return ButtonDefaults.buttonColors(
            MaterialTheme.colorScheme.surface,
            if (inverse) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onBackground,
        )
    }

    /**
     * invoke itself is not composable, so colors and stringResource can only be called inside the
     * item content lambdas, which run during composition.
     */
    override fun invoke(scope: LazyGridScope) {
        with(scope) {
            item {
                // For example, when the tab is CONTRACTS, this button's comparison is false, so it
                // is unselected and its content uses onBackground.
                BCSelectButton(
                    { vm.changeTab(ChildcareAdminEnrollmentFormListViewModel.Tab.FORMS) },
                    selected = vm.tab.value == ChildcareAdminEnrollmentFormListViewModel.Tab.FORMS,
                    colors = colors(vm.tab.value == ChildcareAdminEnrollmentFormListViewModel.Tab.FORMS),
                    text = stringResource(R.string.enrollment_forms_forms),
                )
            }
            item {
                BCSelectButton(
                    { vm.changeTab(ChildcareAdminEnrollmentFormListViewModel.Tab.CONTRACTS) },
                    selected = vm.tab.value == ChildcareAdminEnrollmentFormListViewModel.Tab.CONTRACTS,
                    colors = colors(vm.tab.value == ChildcareAdminEnrollmentFormListViewModel.Tab.CONTRACTS),
                    text = stringResource(R.string.enrollment_forms_contracts),
                )
            }
            item {
                BCSelectButton(
                    { vm.changeTab(ChildcareAdminEnrollmentFormListViewModel.Tab.CHARGES) },
                    selected = vm.tab.value == ChildcareAdminEnrollmentFormListViewModel.Tab.CHARGES,
                    colors = colors(vm.tab.value == ChildcareAdminEnrollmentFormListViewModel.Tab.CHARGES),
                    text = stringResource(R.string.enrollment_forms_charges),
                )
            }
        }
    }
}
