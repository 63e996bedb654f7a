/*
 * Supplies enrollment view models to the themed preview provider. data returns an empty list, so
 * no instances are given.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.enrollonlinepayment

import com.ralmelor.bc.ui.theme.DCThemingPreviewDataProvider

/**
 * Decoy data to preview the screen.
 *
 */
class PreviewDataProvider: DCThemingPreviewDataProvider<IChildcareAdminEnrollOnlinePaymentViewModel>() {
    override fun data(): List<IChildcareAdminEnrollOnlinePaymentViewModel> {
        return listOf()
    }
}
