/*
 * Feeds the themed preview one anonymous instance of the preview view model, because that class is
 * abstract.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.childcares.edit

import com.ralmelor.bc.ui.theme.DCThemingPreviewDataProvider

class PreviewDataProvider : DCThemingPreviewDataProvider<IAdminChildcareEditViewModel>() {
    override fun data(): List<IAdminChildcareEditViewModel> = listOf(
        object : PreviewAdminChildcareEditViewModel() {},
    )
}
