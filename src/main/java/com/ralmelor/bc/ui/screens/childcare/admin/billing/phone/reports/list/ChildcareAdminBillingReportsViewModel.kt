/*
 * Builds the list of billing reports an administrator can open for one childcare, choosing entries
 * from that childcare's online payment and deposit settings and the user's role. loadAsync fills
 * the childcare list once, fetching settings for each childcare, then rebuilds the reports.
 * Picking a childcare in the dropdown changes the selected flags and calls load. The current
 * childcare id comes from the selected entry, falling back to the navigation argument, which also
 * sets the first selection.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.reports.list

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import com.ralmelor.bc.R
import com.ralmelor.bc.business.childcares.GetChildcaresUseCase
import com.ralmelor.bc.business.childcares.settings.GetChildcareSettingsUseCase
import com.ralmelor.bc.business.childcares.signinkiosk.SIKGetSignInKioskUseCase
import com.ralmelor.bc.business.user.GetUserPrivilegesUseCase
import com.ralmelor.bc.business.user.model.Privilege
import com.ralmelor.bc.business.user.model.UserRole
import com.ralmelor.bc.ui.screens.childcare.admin.AChildcareAdminLayoutViewModel
import com.ralmelor.bc.ui.screens.childcare.admin.ChildcareAdminMenuScreen
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.IChildcareDropdownViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Currency
import javax.inject.Inject

@HiltViewModel
class ChildcareAdminBillingReportsViewModel @Inject constructor(
    @ApplicationContext applicationContext: Context,
    private val savedStateHandle: SavedStateHandle,
    private val nav: ScreenChildcareAdminBillingReportsNav,
    private val getChildcares: GetChildcaresUseCase,
    private val getSettings: GetChildcareSettingsUseCase,
    userPrivileges: GetUserPrivilegesUseCase,
    signInKioskConfiguration: SIKGetSignInKioskUseCase
): AChildcareAdminLayoutViewModel(
    applicationContext,
    ChildcareAdminMenuScreen.PARENT_BILLING_REPORTS,
    nav.extractChildCareId(savedStateHandle),
    userPrivileges,
    signInKioskConfiguration
), IChildcareAdminBillingReportsViewModel {
    // Selected childcare, or the one given in the navigation arguments
    override val childcareId: Long
        get() = childcares.value.firstOrNull { it.selected.value }?.id
            ?: nav.extractChildCareId(savedStateHandle)

    /**
     * Empty until the first load, and loadAsync fetches only while it is empty, so a user with no
     * accessible childcares triggers a fetch on every load.
     */
    override val childcares = mutableStateOf<List<Childcare>>(emptyList())
    override val reports = mutableStateOf<List<ReportData>>(emptyList())

    override suspend fun loadAsync() {
        if (childcares.value.isEmpty())
            loadChildcares()
        buildReports()
    }

    override fun selectChildcare(childcare: IChildcareDropdownViewModel.ViewChildcare) {
        // Sets the flag on the entry whose id matches and clears it on all others; the list stays
        // filled, so childcares are not fetched again.
        childcares.value.forEach { it.selected.value = childcare.id == it.id }
        load()
    }

    private suspend fun loadChildcares() {
        childcares.value =
            getChildcares(Privilege.ACCESS_PARENT_BILLING)
                .sortedBy { it.name }
                .map { childcare ->
                    val settings = getSettings(childcare.id)
                    Childcare(
                        id = childcare.id,
                        name = childcare.name,
                        selected = mutableStateOf(childcare.id == childcareId),
                        currency = childcare.currency,
                        onlinePaymentActive = settings?.canUseOnlinePayments ?: false,
                        depositsActive = settings?.depositFeatureActive ?: false
                    )
                }
    }

    private fun buildReports() {
        // Uses the selected childcare, else the first one; with no childcares the reports keep
        // their previous value.
        val childcare = childcares.value.firstOrNull { it.selected.value } ?:
            childcares.value.firstOrNull() ?: return

        // If privileges holds no value, role is null and matches neither admin role, so the
        // subscription report is left out.
        val role = privileges.value?.role
        val isSubscription = arrayOf(
            UserRole.SUBSCRIPTION_ADMINISTRATOR,
            UserRole.FINANCE_ADMINISTRATOR
        ).contains(role)

        val reports = mutableListOf<ReportData>()
        reports += ReportData(
            context.getString(R.string.billing_reports_report_revenue),
            "revenue",
            R.drawable.invoices
        )
        reports += ReportData(
            context.getString(R.string.billing_reports_report_total_by_item),
            "total-by-item",
            R.drawable.info
        )
        // Online payments add both payouts and aging. For example, online payments on, deposits
        // off and another role give revenue, total-by-item, payouts, aging and account-balance.
        if (childcare.onlinePaymentActive) {
            reports += ReportData(
                context.getString(R.string.billing_reports_report_payouts),
                "payouts",
                R.drawable.info
            )
        }
        if (childcare.onlinePaymentActive) {
            reports += ReportData(
                context.getString(R.string.billing_reports_report_aging_report),
                "aging",
                R.drawable.aging_report
            )
        }
        if (childcare.depositsActive) {
            reports += ReportData(
                context.getString(R.string.billing_reports_report_deposit_report),
                "deposits",
                R.drawable.sales
            )
        }
        if (isSubscription) {
            reports += ReportData(
                context.getString(R.string.billing_reports_report_subscription_analytics),
                "subscription",
                R.drawable.subscription_report
            )
        }
        reports += ReportData(
            context.getString(R.string.billing_reports_report_account_balance),
            "account-balance",
            R.drawable.subscription_report
        )
        // The list is assigned in a single step, so observers only ever see the finished list.
        this.reports.value = reports
    }

    data class ReportData(
        val name: String,
        val kind: String,
        @DrawableRes val drawable: Int
    )

    /**
     * Dropdown entry that also carries the currency and the two feature flags buildReports reads.
     */
    data class Childcare(
        override val id: Long,
        override val name: String,
        override val selected: MutableState<Boolean>,
        val currency: Currency,
        val onlinePaymentActive: Boolean,
        val depositsActive: Boolean
    ): IChildcareDropdownViewModel.ViewChildcare(id, name, selected)
}
