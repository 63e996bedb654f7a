/*
 * Gives the theming preview provider one anonymous instance of the abstract preview model, so one
 * variant is shown.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.accountsettingsmenu

import com.ralmelor.bc.ui.theme.DCThemingPreviewDataProvider
import kotlin.collections.listOf

class PreviewDataProvider : DCThemingPreviewDataProvider<IApplicationSettingsMenuViewModel>() {
    override fun data(): List<IApplicationSettingsMenuViewModel> = listOf(
        object : PreviewApplicationSettingsMenuViewModel() {},
    )
}
