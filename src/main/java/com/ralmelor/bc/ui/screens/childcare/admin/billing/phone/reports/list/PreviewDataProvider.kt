/*
 * Supplies the billing reports list screen's preview with one preview view model, built by
 * overriding two state holders of the preview base. It holds one childcare and seven report
 * entries. Each report name and kind pair is mapped to a ReportData that uses the same invoices
 * drawable.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.reports.list

import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.IChildcareDropdownViewModel
import com.ralmelor.bc.ui.theme.DCThemingPreviewDataProvider

class PreviewDataProvider : DCThemingPreviewDataProvider<IChildcareAdminBillingReportsViewModel>() {
    override fun data(): List<IChildcareAdminBillingReportsViewModel> {
        return listOf(
            object : PreviewChildcareAdminBillingReportsViewModel() {
                // A single childcare with id 1, so the dropdown has exactly one entry to show.
                override val childcares = mutableStateOf(
                    listOf(
                        IChildcareDropdownViewModel.ViewChildcare(
                            1,
                            "1. Childcare",
                            mutableStateOf(true)
                        )
                    )
                )

                // These kind strings are the ones the report screen's view model switches on, for
                // example "payouts" becomes the key "disbursements" there; a kind missing from
                // that switch falls back to the revenue report.
                override val reports = mutableStateOf(
                    listOf(
                        "Revenue" to "revenue",
                        "Total by Line Item" to "total-by-item",
                        "Payouts" to "payouts",
                        "Aging Report" to "aging",
                        "Deposit Report" to "deposits",
                        "Subscription Analytics" to "subscription",
                        "Account Balance" to "account-balance",
                    ).map { (reportName, kind) ->
                        ChildcareAdminBillingReportsViewModel.ReportData(
                            reportName,
                            kind,
                            R.drawable.invoices
                        )
                    }
                )
            }
        )
    }
}
