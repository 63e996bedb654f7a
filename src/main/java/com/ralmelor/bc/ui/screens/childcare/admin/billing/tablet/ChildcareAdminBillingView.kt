/*
 * Shows the childcare's billing in the shared tablet console under the parent billing menu title.
 * The console is given a path built from the view model's childcare id and language.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.tablet

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.ChildcareAdminTabletConsole

/**
 * The billing console of the childcare, in the user's language.
 */
@Composable
fun DisplayChildcareAdminBilling(nav: BCNavController, vm: IChildcareAdminBillingViewModel) {
    // For example, childcareId 12 and language value "en" give
    // "/childcares/12/billing?app=true&lg=en". The language is read with .value during
    // composition.
    ChildcareAdminTabletConsole(
        nav = nav,
        vm = vm,
        title = stringResource(R.string.childcare_admin_menu_parent_billing),
        path = "/childcares/${vm.childcareId}/billing?app=true&lg=${vm.language.value}",
    )
}
