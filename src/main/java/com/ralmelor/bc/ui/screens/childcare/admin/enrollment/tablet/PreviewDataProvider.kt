/*
 * Feeds the theming preview provider with enrollment view models, but data returns an empty list,
 * so there are none.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.tablet

import com.ralmelor.bc.ui.theme.DCThemingPreviewDataProvider

class PreviewDataProvider : DCThemingPreviewDataProvider<IChildcareAdminEnrollmentViewModel>() {

    override fun data(): List<IChildcareAdminEnrollmentViewModel> = emptyList()

}
