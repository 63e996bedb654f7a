/*
 * Supplies the billing view models for themed previews; it returns an empty list, so it yields no
 * preview models.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.tablet

import com.ralmelor.bc.ui.theme.DCThemingPreviewDataProvider

class PreviewDataProvider : DCThemingPreviewDataProvider<IChildcareAdminBillingViewModel>() {

    override fun data(): List<IChildcareAdminBillingViewModel> {
        return listOf()
    }


}
