/*
 * Shows the childcare's staff page from the server in a tablet console, with the menu's staff
 * title.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.staff.tablet

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.ChildcareAdminTabletConsole

/**
 * The staff console of the childcare, in the user's language.
 */
@Composable
fun DisplayChildcareAdminStaff(nav: BCNavController, vm: IChildcareAdminStaffViewModel) {
    // The path takes the model's childcare id and current language, e.g. id 7 and "en" give
    // "/childcares/7/staff?app=true&lg=en", which the console escapes into its redirect url.
    ChildcareAdminTabletConsole(
        nav = nav,
        vm = vm,
        title = stringResource(R.string.childcare_admin_menu_staff),
        path = "/childcares/${vm.childcareId}/staff?app=true&lg=${vm.language.value}",
    )
}
