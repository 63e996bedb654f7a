/*
 * Gives the preview one anonymous instance of the abstract preview view model, which the screen
 * preview then unwraps with data!!.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.open

import com.ralmelor.bc.ui.theme.DCThemingPreviewDataProvider

class PreviewDataProvider : DCThemingPreviewDataProvider<IChildcareAdminOpenInvoicesViewModel>() {
    override fun data(): List<IChildcareAdminOpenInvoicesViewModel> {
        return listOf(
            object : PreviewChildcareAdminOpenInvoicesViewModel() {}
        )
    }
}
