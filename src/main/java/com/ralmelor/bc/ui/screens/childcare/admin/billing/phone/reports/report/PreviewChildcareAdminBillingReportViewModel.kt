package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.reports.report

/**
 * An inert report model for previews: no headers, downloads do nothing.
 */
abstract class PreviewChildcareAdminBillingReportViewModel : IChildcareAdminBillingReportViewModel {
    override fun download(url: String) {}
    override fun headers(): Map<String, String> = emptyMap()
}
