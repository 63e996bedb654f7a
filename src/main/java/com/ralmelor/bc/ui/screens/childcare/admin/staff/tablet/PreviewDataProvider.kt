/*
 * Supplies staff-screen view models to themed previews, returning an empty list.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.staff.tablet

import com.ralmelor.bc.ui.theme.DCThemingPreviewDataProvider

class PreviewDataProvider():
    DCThemingPreviewDataProvider<IChildcareAdminStaffViewModel>() {
    override fun data(): List<IChildcareAdminStaffViewModel> = listOf()
}
