/*
 * Gives the theming preview one view model, PreviewDataProviderTwoActiveChildren, as its only data
 * set.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.children

import com.ralmelor.bc.ui.theme.DCThemingPreviewDataProvider

class PreviewDataProvider : DCThemingPreviewDataProvider<IChildcareChildrenViewModel>() {
    override fun data(): List<IChildcareChildrenViewModel> {
        return listOf(PreviewDataProviderTwoActiveChildren())
    }
}
