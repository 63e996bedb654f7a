/*
 * Shows the attendance area by pointing the shared tablet console at a path built for this
 * childcare.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.attendance.tablet

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.ChildcareAdminTabletConsole

/**
 * The attendance console of the childcare, in the user's language.
 */
@Composable
fun DisplayChildcareAdminAttendance(nav: BCNavController, vm: IChildcareAdminAttendanceViewModel) {
    // Example path: with childcareId 42 and language "fr" it reads
    // "/childcares/42/attendance?app=true&lg=fr".
    ChildcareAdminTabletConsole(
        nav = nav,
        vm = vm,
        title = stringResource(R.string.childcare_admin_menu_attendance),
        path = "/childcares/${vm.childcareId}/attendance?app=true&lg=${vm.language.value}",
    )
}
