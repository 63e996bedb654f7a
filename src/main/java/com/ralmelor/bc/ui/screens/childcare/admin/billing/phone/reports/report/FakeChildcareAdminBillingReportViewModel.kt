package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.reports.report

/**
 * The revenue report of childcare 1, for previews.
 */
class FakeChildcareAdminBillingReportViewModel : PreviewChildcareAdminBillingReportViewModel() {
    override val childcareId: Long = 1
    override val report: String = "2024"
    override val reportName: String = "Revenue"
}
