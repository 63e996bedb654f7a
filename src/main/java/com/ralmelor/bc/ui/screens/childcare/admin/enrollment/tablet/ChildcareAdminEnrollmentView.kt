/*
 * Shows the childcare's enrollment page inside the admin tablet console, passing a localized title
 * and a server path built from the view model's childcare id and language.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.tablet

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.ChildcareAdminTabletConsole

/**
 * The enrollment console of the childcare, in the user's language.
 */
@Composable
fun DisplayChildcareAdminEnrollment(nav: BCNavController, viewModel: IChildcareAdminEnrollmentViewModel) {
    // The path is rebuilt on each composition from childcareId and language.value. For childcareId
    // 12 and language "fr", it is /childcares/12/enrollment?app=true&lg=fr.
    ChildcareAdminTabletConsole(
        nav = nav,
        vm = viewModel,
        title = stringResource(R.string.childcare_enrollment_title),
        path = "/childcares/${viewModel.childcareId}/enrollment?app=true&lg=${viewModel.language.value}",
    )
}
