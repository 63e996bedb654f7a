/*
 * Gives the single-report screen's preview fixed values, childcare id 1, a title and a report key,
 * in place of values derived from navigation state.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.reports.report

import com.ralmelor.bc.ui.theme.DCThemingPreviewDataProvider

class PreviewDataProvider : DCThemingPreviewDataProvider<IChildcareAdminBillingReportViewModel>() {
    override fun data(): List<IChildcareAdminBillingReportViewModel> {
        return listOf(
            object : PreviewChildcareAdminBillingReportViewModel() {
                override val childcareId: Long = 1
                override val reportName: String = "Subscription Analytics"
                override val report: String = "revenue"
            }
        )
    }
}
