package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.reports.report

import com.ralmelor.bc.repository.http.IBCHttpValues

/**
 * One billing report of a childcare: the report key the server page shows, its title, and the
 * download of a file the page offers (PDF or CSV).
 */
interface IChildcareAdminBillingReportViewModel : IBCHttpValues {
    val childcareId: Long
    val report: String
    val reportName: String

    fun download(url: String)
}
