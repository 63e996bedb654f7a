/*
 * Builds ChildcareAdminInvoicePaymentViewModel instances from seven injected providers. The
 * constructor or create stores the providers. Each get call asks every provider for one value and
 * hands all seven, in the view model constructor's order, to newInstance. Nothing is cached here,
 * so each get yields a new view model. Whether its dependencies are shared across view models
 * depends on how each provider is bound.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.actions.takepayment;

import androidx.lifecycle.SavedStateHandle;

import com.ralmelor.bc.business.childcares.GetChildcareUseCase;
import com.ralmelor.bc.business.childcares.billing.invoices.ClearRegularInvoiceCacheUseCase;
import com.ralmelor.bc.business.childcares.billing.invoices.GetRegularInvoiceUseCase;
import com.ralmelor.bc.business.childcares.settings.GetChildcareSettingsUseCase;
import com.ralmelor.bc.repository.http.BCHttpValues;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChildcareAdminInvoicePaymentViewModel_Factory implements Factory<ChildcareAdminInvoicePaymentViewModel> {
  /**
   * The dependencies are held as providers rather than values, so nothing is resolved when the
   * factory is built, only when get runs.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetChildcareUseCase> getChildcareProvider;

  private final Provider<GetRegularInvoiceUseCase> getInvoiceProvider;

  private final Provider<GetChildcareSettingsUseCase> getSettingsProvider;

  private final Provider<ClearRegularInvoiceCacheUseCase> clearCacheProvider;

  private final Provider<ScreenChildcareAdminInvoicePaymentNav> navProvider;

  private final Provider<BCHttpValues> bcHttpValuesProvider;

  public ChildcareAdminInvoicePaymentViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetChildcareUseCase> getChildcareProvider,
      Provider<GetRegularInvoiceUseCase> getInvoiceProvider,
      Provider<GetChildcareSettingsUseCase> getSettingsProvider,
      Provider<ClearRegularInvoiceCacheUseCase> clearCacheProvider,
      Provider<ScreenChildcareAdminInvoicePaymentNav> navProvider,
      Provider<BCHttpValues> bcHttpValuesProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getChildcareProvider = getChildcareProvider;
    this.getInvoiceProvider = getInvoiceProvider;
    this.getSettingsProvider = getSettingsProvider;
    this.clearCacheProvider = clearCacheProvider;
    this.navProvider = navProvider;
    this.bcHttpValuesProvider = bcHttpValuesProvider;
  }

  @Override
  public ChildcareAdminInvoicePaymentViewModel get() {
    // Provider values are fetched left to right in constructor order. All seven parameter types
    // differ, so a misordered argument fails to compile rather than silently wiring the wrong
    // dependency.
    return newInstance(savedStateHandleProvider.get(), getChildcareProvider.get(), getInvoiceProvider.get(), getSettingsProvider.get(), clearCacheProvider.get(), navProvider.get(), bcHttpValuesProvider.get());
  }

  /**
   * Static counterpart of the constructor that returns a new factory on each call. It does no null
   * checks, so a missing provider shows up only when get dereferences it.
   */
  public static ChildcareAdminInvoicePaymentViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetChildcareUseCase> getChildcareProvider,
      Provider<GetRegularInvoiceUseCase> getInvoiceProvider,
      Provider<GetChildcareSettingsUseCase> getSettingsProvider,
      Provider<ClearRegularInvoiceCacheUseCase> clearCacheProvider,
      Provider<ScreenChildcareAdminInvoicePaymentNav> navProvider,
      Provider<BCHttpValues> bcHttpValuesProvider) {
    return new ChildcareAdminInvoicePaymentViewModel_Factory(savedStateHandleProvider, getChildcareProvider, getInvoiceProvider, getSettingsProvider, clearCacheProvider, navProvider, bcHttpValuesProvider);
  }

  /**
   * Lets callers that already hold resolved dependencies build the view model directly, without
   * providers. get also routes through it, so both paths share one construction point.
   */
  public static ChildcareAdminInvoicePaymentViewModel newInstance(SavedStateHandle savedStateHandle,
      GetChildcareUseCase getChildcareUseCase, GetRegularInvoiceUseCase getInvoiceUseCase,
      GetChildcareSettingsUseCase getSettingsUseCase,
      ClearRegularInvoiceCacheUseCase clearCacheUseCase,
      ScreenChildcareAdminInvoicePaymentNav nav, BCHttpValues bcHttpValues) {
    return new ChildcareAdminInvoicePaymentViewModel(savedStateHandle, getChildcareUseCase, getInvoiceUseCase, getSettingsUseCase, clearCacheUseCase, nav, bcHttpValues);
  }
}
