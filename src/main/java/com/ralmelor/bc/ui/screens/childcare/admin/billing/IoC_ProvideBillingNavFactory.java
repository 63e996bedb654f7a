/*
 * Assembles the BillingNav binding from twenty-six screen navigation objects covering the billing
 * area: the program list and editor, the invoice list, invoice creation and per-invoice actions,
 * the settings hub and its six subpages, families and their payment actions, reports,
 * online-payment enrollment, and the tablet billing screen. Each dependency arrives as a
 * javax.inject Provider. get() resolves all of them and forwards them, in a fixed positional
 * order, to IoC.INSTANCE.provideBillingNav, whose result is null-checked. Every parameter has a
 * distinct type, so a reordering in one of the three parameter lists shows up as a compile error
 * rather than as wrong wiring.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing;

import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.enrollonlinepayment.ScreenChildcareAdminEnrollOnlinePaymentNav;
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.actions.addcredit.ScreenChildcareAdminParentAddCreditNav;
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.actions.onlinepayment.ScreenChildcareAdminFamiliesOnlinePaymentNav;
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.actions.recordofflinepayment.ScreenChildcareAdminParentRecordOfflinePaymentNav;
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.list.ScreenChildcareAdminBillingFamiliesNav;
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.addcredit.ScreenChildcareAdminInvoiceAddCreditNav;
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.edit.ScreenChildcareAdminEditInvoiceNav;
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.edit.transactions.ScreenChildcareAdminShowInvoiceTransactionsNav;
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.open.ScreenChildcareAdminOpenInvoicesNav;
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.recordofflinepayment.ScreenChildcareAdminInvoiceRecordOfflinePaymentNav;
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.refund.ScreenChildcareAdminInvoiceRefundNav;
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.takepayment.ScreenChildcareAdminInvoicePaymentNav;
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.creation.ScreenChildcareAdminCreateInvoiceNav;
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.list.ScreenChildcareAdminInvoicesNav;
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit.ScreenChildcareAdminBillingProgramNav;
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.list.ScreenChildcareAdminBillingProgramsNav;
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.reports.list.ScreenChildcareAdminBillingReportsNav;
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.reports.report.ScreenChildcareAdminBillingReportNav;
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.bankaccount.ScreenChildcareAdminBillingSettingsBankAccountNav;
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.branding.ScreenChildcareAdminBillingSettingsBrandingNav;
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.chargelibrary.ScreenChildcareAdminBillingSettingsChargeLibraryNav;
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.main.ScreenChildcareAdminBillingSettingsNav;
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.notifications.ScreenChildcareAdminBillingSettingsNotificationsNav;
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.payment.ScreenChildcareAdminBillingSettingsPaymentNav;
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.tax.ScreenChildcareAdminBillingSettingsTaxNav;
import com.ralmelor.bc.ui.screens.childcare.admin.billing.tablet.ScreenChildcareAdminBillingNav;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The only state is the twenty-six final provider fields, which never change after construction. A
 * BillingNav from this factory is whatever IoC builds; the factory adds provider resolution and a
 * non-null check on the result.
 */
public final class IoC_ProvideBillingNavFactory implements Factory<BillingNav> {
  /**
   * This provider feeds the programs list screen; the next one feeds the single-program editor
   * from programs.edit.
   */
  private final Provider<ScreenChildcareAdminBillingProgramsNav> programsProvider;

  private final Provider<ScreenChildcareAdminBillingProgramNav> programProvider;

  /**
   * This is the invoice list nav; the eight fields after it cover the per-invoice actions and
   * invoice creation.
   */
  private final Provider<ScreenChildcareAdminInvoicesNav> invoicesProvider;

  /**
   * Despite its name, this provider yields ScreenChildcareAdminOpenInvoicesNav from
   * invoices.actions.open, and its value is passed as the htmlInvoice argument.
   */
  private final Provider<ScreenChildcareAdminOpenInvoicesNav> htmlInvoiceProvider;

  private final Provider<ScreenChildcareAdminInvoiceAddCreditNav> invoiceAddCreditProvider;

  private final Provider<ScreenChildcareAdminInvoiceRefundNav> invoiceRefundProvider;

  /**
   * This records an offline payment against one invoice; the families branch uses a separate type,
   * ScreenChildcareAdminParentRecordOfflinePaymentNav, held in parentOfflinePaymentProvider.
   */
  private final Provider<ScreenChildcareAdminInvoiceRecordOfflinePaymentNav> invoiceOfflinePaymentProvider;

  private final Provider<ScreenChildcareAdminInvoicePaymentNav> invoicePaymentProvider;

  private final Provider<ScreenChildcareAdminEditInvoiceNav> editInvoiceProvider;

  private final Provider<ScreenChildcareAdminCreateInvoiceNav> createInvoiceProvider;

  /**
   * Its type, ScreenChildcareAdminShowInvoiceTransactionsNav, sits in
   * invoices.actions.edit.transactions, nested under the editor's package.
   */
  private final Provider<ScreenChildcareAdminShowInvoiceTransactionsNav> viewInvoiceTransactionsProvider;

  /**
   * This is the settings hub nav; the six providers that follow supply its branding, charge
   * library, payment, tax, bank account and notifications subpages.
   */
  private final Provider<ScreenChildcareAdminBillingSettingsNav> settingsProvider;

  private final Provider<ScreenChildcareAdminBillingSettingsBrandingNav> settingsBrandingProvider;

  private final Provider<ScreenChildcareAdminBillingSettingsChargeLibraryNav> settingsChargeLibraryProvider;

  private final Provider<ScreenChildcareAdminBillingSettingsPaymentNav> settingsPaymentProvider;

  private final Provider<ScreenChildcareAdminBillingSettingsTaxNav> settingsTaxProvider;

  private final Provider<ScreenChildcareAdminBillingSettingsBankAccountNav> settingsBankAccountProvider;

  private final Provider<ScreenChildcareAdminBillingSettingsNotificationsNav> settingsNotificationsProvider;

  /**
   * This is the families list nav; its three action navs (offline payment, add credit, online
   * payment) are the last three fields, after the tablet and enrollment entries.
   */
  private final Provider<ScreenChildcareAdminBillingFamiliesNav> familiesProvider;

  /**
   * The reports list nav comes first, followed by the single-report nav.
   */
  private final Provider<ScreenChildcareAdminBillingReportsNav> reportsProvider;

  private final Provider<ScreenChildcareAdminBillingReportNav> reportProvider;

  /**
   * This is the only provider whose type comes from the tablet package; the other twenty-five navs
   * are from billing.phone.
   */
  private final Provider<ScreenChildcareAdminBillingNav> billingTabletProvider;

  /**
   * Supplies ScreenChildcareAdminEnrollOnlinePaymentNav, whose package sits directly under
   * billing.phone rather than under families or invoices.
   */
  private final Provider<ScreenChildcareAdminEnrollOnlinePaymentNav> onlineBillingEnrollmentProvider;

  private final Provider<ScreenChildcareAdminParentRecordOfflinePaymentNav> parentOfflinePaymentProvider;

  private final Provider<ScreenChildcareAdminParentAddCreditNav> parentAddCreditProvider;

  /**
   * Despite the parent prefix, the type is ScreenChildcareAdminFamiliesOnlinePaymentNav from
   * families.actions.onlinepayment.
   */
  private final Provider<ScreenChildcareAdminFamiliesOnlinePaymentNav> parentOnlinePaymentProvider;

  /**
   * Stores the providers without calling get() on any of them, so building the factory creates no
   * nav objects. A null provider is not detected here and would surface as a NullPointerException
   * in get().
   */
  public IoC_ProvideBillingNavFactory(
      Provider<ScreenChildcareAdminBillingProgramsNav> programsProvider,
      Provider<ScreenChildcareAdminBillingProgramNav> programProvider,
      Provider<ScreenChildcareAdminInvoicesNav> invoicesProvider,
      Provider<ScreenChildcareAdminOpenInvoicesNav> htmlInvoiceProvider,
      Provider<ScreenChildcareAdminInvoiceAddCreditNav> invoiceAddCreditProvider,
      Provider<ScreenChildcareAdminInvoiceRefundNav> invoiceRefundProvider,
      Provider<ScreenChildcareAdminInvoiceRecordOfflinePaymentNav> invoiceOfflinePaymentProvider,
      Provider<ScreenChildcareAdminInvoicePaymentNav> invoicePaymentProvider,
      Provider<ScreenChildcareAdminEditInvoiceNav> editInvoiceProvider,
      Provider<ScreenChildcareAdminCreateInvoiceNav> createInvoiceProvider,
      Provider<ScreenChildcareAdminShowInvoiceTransactionsNav> viewInvoiceTransactionsProvider,
      Provider<ScreenChildcareAdminBillingSettingsNav> settingsProvider,
      Provider<ScreenChildcareAdminBillingSettingsBrandingNav> settingsBrandingProvider,
      Provider<ScreenChildcareAdminBillingSettingsChargeLibraryNav> settingsChargeLibraryProvider,
      Provider<ScreenChildcareAdminBillingSettingsPaymentNav> settingsPaymentProvider,
      Provider<ScreenChildcareAdminBillingSettingsTaxNav> settingsTaxProvider,
      Provider<ScreenChildcareAdminBillingSettingsBankAccountNav> settingsBankAccountProvider,
      Provider<ScreenChildcareAdminBillingSettingsNotificationsNav> settingsNotificationsProvider,
      Provider<ScreenChildcareAdminBillingFamiliesNav> familiesProvider,
      Provider<ScreenChildcareAdminBillingReportsNav> reportsProvider,
      Provider<ScreenChildcareAdminBillingReportNav> reportProvider,
      Provider<ScreenChildcareAdminBillingNav> billingTabletProvider,
      Provider<ScreenChildcareAdminEnrollOnlinePaymentNav> onlineBillingEnrollmentProvider,
      Provider<ScreenChildcareAdminParentRecordOfflinePaymentNav> parentOfflinePaymentProvider,
      Provider<ScreenChildcareAdminParentAddCreditNav> parentAddCreditProvider,
      Provider<ScreenChildcareAdminFamiliesOnlinePaymentNav> parentOnlinePaymentProvider) {
    this.programsProvider = programsProvider;
    this.programProvider = programProvider;
    this.invoicesProvider = invoicesProvider;
    this.htmlInvoiceProvider = htmlInvoiceProvider;
    this.invoiceAddCreditProvider = invoiceAddCreditProvider;
    this.invoiceRefundProvider = invoiceRefundProvider;
    this.invoiceOfflinePaymentProvider = invoiceOfflinePaymentProvider;
    this.invoicePaymentProvider = invoicePaymentProvider;
    this.editInvoiceProvider = editInvoiceProvider;
    this.createInvoiceProvider = createInvoiceProvider;
    this.viewInvoiceTransactionsProvider = viewInvoiceTransactionsProvider;
    this.settingsProvider = settingsProvider;
    this.settingsBrandingProvider = settingsBrandingProvider;
    this.settingsChargeLibraryProvider = settingsChargeLibraryProvider;
    this.settingsPaymentProvider = settingsPaymentProvider;
    this.settingsTaxProvider = settingsTaxProvider;
    this.settingsBankAccountProvider = settingsBankAccountProvider;
    this.settingsNotificationsProvider = settingsNotificationsProvider;
    this.familiesProvider = familiesProvider;
    this.reportsProvider = reportsProvider;
    this.reportProvider = reportProvider;
    this.billingTabletProvider = billingTabletProvider;
    this.onlineBillingEnrollmentProvider = onlineBillingEnrollmentProvider;
    this.parentOfflinePaymentProvider = parentOfflinePaymentProvider;
    this.parentAddCreditProvider = parentAddCreditProvider;
    this.parentOnlinePaymentProvider = parentOnlinePaymentProvider;
  }

  @Override
  public BillingNav get() {
    // Resolves the providers left to right in field order and passes the results straight through.
    // For example, if invoiceRefundProvider, the sixth argument, throws, the first five providers
    // have already been called, the remaining twenty have not, and IoC is never reached. Each call
    // asks all twenty-six providers again, so whether navs are shared or rebuilt depends on each
    // provider's scope.
    return provideBillingNav(programsProvider.get(), programProvider.get(), invoicesProvider.get(), htmlInvoiceProvider.get(), invoiceAddCreditProvider.get(), invoiceRefundProvider.get(), invoiceOfflinePaymentProvider.get(), invoicePaymentProvider.get(), editInvoiceProvider.get(), createInvoiceProvider.get(), viewInvoiceTransactionsProvider.get(), settingsProvider.get(), settingsBrandingProvider.get(), settingsChargeLibraryProvider.get(), settingsPaymentProvider.get(), settingsTaxProvider.get(), settingsBankAccountProvider.get(), settingsNotificationsProvider.get(), familiesProvider.get(), reportsProvider.get(), reportProvider.get(), billingTabletProvider.get(), onlineBillingEnrollmentProvider.get(), parentOfflinePaymentProvider.get(), parentAddCreditProvider.get(), parentOnlinePaymentProvider.get());
  }

  /**
   * Same as calling the constructor with the same twenty-six providers in the same order; it adds
   * no caching, so two calls give two independent factories.
   */
  public static IoC_ProvideBillingNavFactory create(
      Provider<ScreenChildcareAdminBillingProgramsNav> programsProvider,
      Provider<ScreenChildcareAdminBillingProgramNav> programProvider,
      Provider<ScreenChildcareAdminInvoicesNav> invoicesProvider,
      Provider<ScreenChildcareAdminOpenInvoicesNav> htmlInvoiceProvider,
      Provider<ScreenChildcareAdminInvoiceAddCreditNav> invoiceAddCreditProvider,
      Provider<ScreenChildcareAdminInvoiceRefundNav> invoiceRefundProvider,
      Provider<ScreenChildcareAdminInvoiceRecordOfflinePaymentNav> invoiceOfflinePaymentProvider,
      Provider<ScreenChildcareAdminInvoicePaymentNav> invoicePaymentProvider,
      Provider<ScreenChildcareAdminEditInvoiceNav> editInvoiceProvider,
      Provider<ScreenChildcareAdminCreateInvoiceNav> createInvoiceProvider,
      Provider<ScreenChildcareAdminShowInvoiceTransactionsNav> viewInvoiceTransactionsProvider,
      Provider<ScreenChildcareAdminBillingSettingsNav> settingsProvider,
      Provider<ScreenChildcareAdminBillingSettingsBrandingNav> settingsBrandingProvider,
      Provider<ScreenChildcareAdminBillingSettingsChargeLibraryNav> settingsChargeLibraryProvider,
      Provider<ScreenChildcareAdminBillingSettingsPaymentNav> settingsPaymentProvider,
      Provider<ScreenChildcareAdminBillingSettingsTaxNav> settingsTaxProvider,
      Provider<ScreenChildcareAdminBillingSettingsBankAccountNav> settingsBankAccountProvider,
      Provider<ScreenChildcareAdminBillingSettingsNotificationsNav> settingsNotificationsProvider,
      Provider<ScreenChildcareAdminBillingFamiliesNav> familiesProvider,
      Provider<ScreenChildcareAdminBillingReportsNav> reportsProvider,
      Provider<ScreenChildcareAdminBillingReportNav> reportProvider,
      Provider<ScreenChildcareAdminBillingNav> billingTabletProvider,
      Provider<ScreenChildcareAdminEnrollOnlinePaymentNav> onlineBillingEnrollmentProvider,
      Provider<ScreenChildcareAdminParentRecordOfflinePaymentNav> parentOfflinePaymentProvider,
      Provider<ScreenChildcareAdminParentAddCreditNav> parentAddCreditProvider,
      Provider<ScreenChildcareAdminFamiliesOnlinePaymentNav> parentOnlinePaymentProvider) {
    return new IoC_ProvideBillingNavFactory(programsProvider, programProvider, invoicesProvider, htmlInvoiceProvider, invoiceAddCreditProvider, invoiceRefundProvider, invoiceOfflinePaymentProvider, invoicePaymentProvider, editInvoiceProvider, createInvoiceProvider, viewInvoiceTransactionsProvider, settingsProvider, settingsBrandingProvider, settingsChargeLibraryProvider, settingsPaymentProvider, settingsTaxProvider, settingsBankAccountProvider, settingsNotificationsProvider, familiesProvider, reportsProvider, reportProvider, billingTabletProvider, onlineBillingEnrollmentProvider, parentOfflinePaymentProvider, parentAddCreditProvider, parentOnlinePaymentProvider);
  }

  /**
   * Lets callers that already hold every nav skip the providers; it does nothing beyond delegating
   * to IoC and checking the result.
   */
  public static BillingNav provideBillingNav(
      ScreenChildcareAdminBillingProgramsNav programs,
      ScreenChildcareAdminBillingProgramNav program,
      ScreenChildcareAdminInvoicesNav invoices,
      ScreenChildcareAdminOpenInvoicesNav htmlInvoice,
      ScreenChildcareAdminInvoiceAddCreditNav invoiceAddCredit,
      ScreenChildcareAdminInvoiceRefundNav invoiceRefund,
      ScreenChildcareAdminInvoiceRecordOfflinePaymentNav invoiceOfflinePayment,
      ScreenChildcareAdminInvoicePaymentNav invoicePayment,
      ScreenChildcareAdminEditInvoiceNav editInvoice,
      ScreenChildcareAdminCreateInvoiceNav createInvoice,
      ScreenChildcareAdminShowInvoiceTransactionsNav viewInvoiceTransactions,
      ScreenChildcareAdminBillingSettingsNav settings,
      ScreenChildcareAdminBillingSettingsBrandingNav settingsBranding,
      ScreenChildcareAdminBillingSettingsChargeLibraryNav settingsChargeLibrary,
      ScreenChildcareAdminBillingSettingsPaymentNav settingsPayment,
      ScreenChildcareAdminBillingSettingsTaxNav settingsTax,
      ScreenChildcareAdminBillingSettingsBankAccountNav settingsBankAccount,
      ScreenChildcareAdminBillingSettingsNotificationsNav settingsNotifications,
      ScreenChildcareAdminBillingFamiliesNav families, ScreenChildcareAdminBillingReportsNav reports,
      ScreenChildcareAdminBillingReportNav report, ScreenChildcareAdminBillingNav billingTablet,
      ScreenChildcareAdminEnrollOnlinePaymentNav onlineBillingEnrollment,
      ScreenChildcareAdminParentRecordOfflinePaymentNav parentOfflinePayment,
      ScreenChildcareAdminParentAddCreditNav parentAddCredit,
      ScreenChildcareAdminFamiliesOnlinePaymentNav parentOnlinePayment) {
    // checkNotNullFromProvides throws NullPointerException when IoC returns null, so a null
    // BillingNav is never handed out. The arguments are not checked here, so a null nav passes
    // through to IoC unchanged.
    return Preconditions.checkNotNullFromProvides(IoC.INSTANCE.provideBillingNav(programs, program, invoices, htmlInvoice, invoiceAddCredit, invoiceRefund, invoiceOfflinePayment, invoicePayment, editInvoice, createInvoice, viewInvoiceTransactions, settings, settingsBranding, settingsChargeLibrary, settingsPayment, settingsTax, settingsBankAccount, settingsNotifications, families, reports, report, billingTablet, onlineBillingEnrollment, parentOfflinePayment, parentAddCredit, parentOnlinePayment));
  }
}
