package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.tablet

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.ralmelor.bc.R
import com.ralmelor.bc.ui.screens.childcare.admin.main.ChildcareAdminMainLayoutTextTitle

/**
 * Draws the enrollment screen title from a string resource. Because invoke is an operator, callers
 * write ChildcareAdminEnrollmentViewTitle().
 */
internal object ChildcareAdminEnrollmentViewTitle {

    @Composable
    operator fun invoke() {
        ChildcareAdminMainLayoutTextTitle(
            stringResource(R.string.childcare_enrollment_title)
        )
    }

}
