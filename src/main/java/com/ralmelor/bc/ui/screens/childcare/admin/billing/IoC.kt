/*
 * A Hilt module that builds the billing area's BillingNav and exposes the invoice actions handler
 * through an entry point. Hilt constructs each screen's Nav object from its bindings and passes it
 * to provideBillingNav, which adds them to a new BillingNav. That covers the phone screens for
 * programs, invoices, settings, families and reports, the tablet console and the family payment
 * screens. The root module then joins this list with the other areas. The entry point exposes the
 * singleton component's InvoicesActionsHandler binding to code that cannot receive constructor
 * injection.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing

import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.InvoicesActionsHandler
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.enrollonlinepayment.ScreenChildcareAdminEnrollOnlinePaymentNav
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.actions.addcredit.ScreenChildcareAdminParentAddCreditNav
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.actions.onlinepayment.ScreenChildcareAdminFamiliesOnlinePaymentNav
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.actions.recordofflinepayment.ScreenChildcareAdminParentRecordOfflinePaymentNav
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.list.ScreenChildcareAdminBillingFamiliesNav
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.addcredit.ScreenChildcareAdminInvoiceAddCreditNav
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.edit.ScreenChildcareAdminEditInvoiceNav
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.edit.transactions.ScreenChildcareAdminShowInvoiceTransactionsNav
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.open.ScreenChildcareAdminOpenInvoicesNav
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.recordofflinepayment.ScreenChildcareAdminInvoiceRecordOfflinePaymentNav
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.refund.ScreenChildcareAdminInvoiceRefundNav
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.takepayment.ScreenChildcareAdminInvoicePaymentNav
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.creation.ScreenChildcareAdminCreateInvoiceNav
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.list.ScreenChildcareAdminInvoicesNav
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit.ScreenChildcareAdminBillingProgramNav
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.list.ScreenChildcareAdminBillingProgramsNav
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.reports.list.ScreenChildcareAdminBillingReportsNav
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.reports.report.ScreenChildcareAdminBillingReportNav
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.bankaccount.ScreenChildcareAdminBillingSettingsBankAccountNav
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.branding.ScreenChildcareAdminBillingSettingsBrandingNav
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.chargelibrary.ScreenChildcareAdminBillingSettingsChargeLibraryNav
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.main.ScreenChildcareAdminBillingSettingsNav
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.notifications.ScreenChildcareAdminBillingSettingsNotificationsNav
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.payment.ScreenChildcareAdminBillingSettingsPaymentNav
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.tax.ScreenChildcareAdminBillingSettingsTaxNav
import com.ralmelor.bc.ui.screens.childcare.admin.billing.tablet.ScreenChildcareAdminBillingNav
import dagger.Module
import dagger.Provides
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * The billing screens' routes, and the entry point that the invoice action dialogs use to reach
 * their handler.
 */
@Module
@InstallIn(SingletonComponent::class)
object IoC {
    /**
     * Unscoped, so each injection builds a new BillingNav. The rule for adding a billing screen:
     * declare it as a parameter here and add it in the block below. A parameter without an add
     * call is still constructed but never registered with the host, and an add without a parameter
     * does not compile. As shown, each of the 26 parameters is added exactly once.
     */
    @Provides
    fun provideBillingNav(
        programs: ScreenChildcareAdminBillingProgramsNav,
        program: ScreenChildcareAdminBillingProgramNav,
        invoices: ScreenChildcareAdminInvoicesNav,
        htmlInvoice: ScreenChildcareAdminOpenInvoicesNav,
        invoiceAddCredit: ScreenChildcareAdminInvoiceAddCreditNav,
        invoiceRefund: ScreenChildcareAdminInvoiceRefundNav,
        invoiceOfflinePayment: ScreenChildcareAdminInvoiceRecordOfflinePaymentNav,
        invoicePayment: ScreenChildcareAdminInvoicePaymentNav,
        editInvoice: ScreenChildcareAdminEditInvoiceNav,
        createInvoice: ScreenChildcareAdminCreateInvoiceNav,
        viewInvoiceTransactions: ScreenChildcareAdminShowInvoiceTransactionsNav,
        settings: ScreenChildcareAdminBillingSettingsNav,
        settingsBranding: ScreenChildcareAdminBillingSettingsBrandingNav,
        settingsChargeLibrary: ScreenChildcareAdminBillingSettingsChargeLibraryNav,
        settingsPayment: ScreenChildcareAdminBillingSettingsPaymentNav,
        settingsTax: ScreenChildcareAdminBillingSettingsTaxNav,
        settingsBankAccount: ScreenChildcareAdminBillingSettingsBankAccountNav,
        settingsNotifications: ScreenChildcareAdminBillingSettingsNotificationsNav,
        families: ScreenChildcareAdminBillingFamiliesNav,
        reports: ScreenChildcareAdminBillingReportsNav,
        report: ScreenChildcareAdminBillingReportNav,
        billingTablet: ScreenChildcareAdminBillingNav,
        onlineBillingEnrollment: ScreenChildcareAdminEnrollOnlinePaymentNav,
        parentOfflinePayment: ScreenChildcareAdminParentRecordOfflinePaymentNav,
        parentAddCredit: ScreenChildcareAdminParentAddCreditNav,
        parentOnlinePayment: ScreenChildcareAdminFamiliesOnlinePaymentNav
    ): BillingNav = BillingNav().apply {
            // The programs list comes first, followed by the screen for editing a single program.
            add(programs)
            add(program)
            // The invoice list, followed by the screen opening a single invoice, whose parameter
            // is named htmlInvoice.
            add(invoices)
            add(htmlInvoice)
            // The four actions on one invoice: add credit, refund, record an offline payment and
            // take a payment.
            add(invoiceAddCredit)
            add(invoiceRefund)
            add(invoiceOfflinePayment)
            add(invoicePayment)
            // Editing, creating and viewing the transactions of an invoice.
            add(editInvoice)
            add(createInvoice)
            add(viewInvoiceTransactions)
            // The billing settings main screen, followed by one screen per settings section.
            add(settings)
            add(settingsBranding)
            add(settingsChargeLibrary)
            add(settingsPayment)
            add(settingsTax)
            add(settingsBankAccount)
            add(settingsNotifications)
            // The families list that the bottom bar's families button leads to.
            add(families)
            // Both the reports list and a single report are registered here. The bottom bar shows
            // its reports button only to users holding the reports privilege.
            add(reports)
            add(report)
            // The tablet console is registered next to the phone screens, so both kinds of route
            // exist in the host on any device.
            add(billingTablet)
            // The enrollment screen for online payment, followed by the actions started from a
            // family: offline payment, credit and online payment.
            add(onlineBillingEnrollment)
            add(parentOfflinePayment)
            add(parentAddCredit)
            add(parentOnlinePayment)
    }

    /**
     * Nothing implements this interface by hand; Hilt generates the implementation on the
     * singleton component. Callers reach it with EntryPoints.get on an application context and
     * then call billingInvoicesActionsHandler. The handler that call returns is scoped as the
     * component's binding for it says, which this module does not set.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface InvoicesActionsContentProvider {
        fun billingInvoicesActionsHandler(): InvoicesActionsHandler
    }
}
