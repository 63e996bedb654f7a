/*
 * Backs a single billing report screen. It reads the childcare id and report kind from the
 * navigation's saved state, then turns the kind into the report key and a localized title once, at
 * construction. HTTP header behaviour comes from BCHttpValues through interface delegation, and
 * headers() forwards to that same instance.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.reports.report

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralmelor.bc.R
import com.ralmelor.bc.business.childcares.parents.GetParentUseCase
import com.ralmelor.bc.repository.http.BCHttpValues
import com.ralmelor.bc.repository.http.IBCHttpValues
import com.ralmelor.bc.utils.MyContextWrapper
import dagger.hilt.android.qualifiers.ApplicationContext
import java.text.Normalizer
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class ChildcareAdminBillingReportViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    @ApplicationContext private val applicationContext: Context,
    private val getParent: GetParentUseCase,
    nav: ScreenChildcareAdminBillingReportNav,
    private val bcHttpValues: BCHttpValues,
) : ViewModel(), IChildcareAdminBillingReportViewModel, IBCHttpValues by bcHttpValues {

    override val childcareId: Long
    private val kind: String
    override val report: String
    override val reportName: String

    init {
        // The childcare id and kind must be read before the two switches below, because both
        // switches depend on kind.
        childcareId = nav.extractChildCareId(savedStateHandle)
        kind = nav.extractKind(savedStateHandle)
        // Revenue and unknown kinds use the current year as the report key
        report = when (kind) {
            "revenue" -> LocalDate.now().year.toString()
            "total-by-item" -> "charges"
            "payouts" -> "disbursements"
            "aging" -> "aging"
            "deposits" -> "deposits"
            "subscription" -> "subscription"
            "account-balance" -> "accountBalance"
            else -> LocalDate.now().year.toString()
        }
        // Unknown kinds get the revenue title here, which matches the year-based key picked above
        // for the same case.
        reportName = when (kind) {
            "revenue" -> context.getString(R.string.billing_reports_report_revenue)
            "total-by-item" -> context.getString(R.string.billing_reports_report_total_by_item)
            "payouts" -> context.getString(R.string.billing_reports_report_payouts)
            "aging" -> context.getString(R.string.billing_reports_report_aging_report)
            "deposits" -> context.getString(R.string.billing_reports_report_deposit_report)
            "subscription" -> context.getString(R.string.billing_reports_report_subscription_analytics)
            "account-balance" -> context.getString(R.string.billing_reports_report_account_balance)
            else -> context.getString(R.string.billing_reports_report_revenue)
        }
    }

    /**
     * Has no backing field, so the init block can read it even though it is declared later; each
     * read wraps the application context again through MyContextWrapper.
     */
    private val context: Context
        get() = MyContextWrapper.wrap(applicationContext)

    private var downloadJob: Deferred<Unit>? = null
    override fun download(url: String) {
        viewModelScope.launch {
            downloadJob?.cancelAndJoin()
            downloadJob = async {
            }
        }
    }

    private fun toExtension(value: String) = when {
        value.contains("/pdf") -> ".pdf"
        value.contains("/csv") -> ".csv"
        else -> ""
    }

    private fun slugify(text: String, replacement: String = "-") =
        Normalizer
            .normalize(text, Normalizer.Form.NFD)
            .replace("[^\\p{ASCII}]".toRegex(), "")
            .replace("[^a-zA-Z0-9\\s]+".toRegex(), "").trim()
            .replace("\\s+".toRegex(), replacement)
            .lowercase(Locale.ROOT)

    /**
     * Returns whatever the injected bcHttpValues produces, the same object that backs the
     * IBCHttpValues delegation.
     */
    override fun headers() = bcHttpValues.headers()
}
