/*
 * Gives the theming preview its attendance view models, but the list is empty, so it provides no
 * instances.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.attendance.tablet

import com.ralmelor.bc.ui.theme.DCThemingPreviewDataProvider

class PreviewDataProvider : DCThemingPreviewDataProvider<IChildcareAdminAttendanceViewModel>() {
    override fun data(): List<IChildcareAdminAttendanceViewModel> = listOf()
}
