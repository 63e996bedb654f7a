/*
 * Builds ChildcareAdminFamiliesOnlinePaymentViewModel for the injection graph from seven
 * providers: saved state; use cases that load the childcare, a parent and the childcare settings;
 * one that clears a parent's cached invoices; the screen's navigation object; and BCHttpValues.
 * The providers are kept in final fields, set once by the constructor or create. Each get call
 * resolves every provider and passes the values to newInstance, which forwards them to the view
 * model constructor in the same order. A new dependency must therefore be added to the fields,
 * both factory methods and newInstance together.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.actions.onlinepayment;

import androidx.lifecycle.SavedStateHandle;

import com.ralmelor.bc.business.childcares.GetChildcareUseCase;
import com.ralmelor.bc.business.childcares.billing.invoices.ClearParentInvoicesCacheUseCase;
import com.ralmelor.bc.business.childcares.parents.GetParentUseCase;
import com.ralmelor.bc.business.childcares.settings.GetChildcareSettingsUseCase;
import com.ralmelor.bc.repository.http.BCHttpValues;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChildcareAdminFamiliesOnlinePaymentViewModel_Factory implements Factory<ChildcareAdminFamiliesOnlinePaymentViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetChildcareUseCase> getChildcareProvider;

  private final Provider<GetParentUseCase> getParentProvider;

  private final Provider<GetChildcareSettingsUseCase> getSettingsProvider;

  /**
   * This holds only the use case. The factory never clears any cache itself, and only the view
   * model that receives the use case can invoke it.
   */
  private final Provider<ClearParentInvoicesCacheUseCase> clearParentInvoicesCacheProvider;

  private final Provider<ScreenChildcareAdminFamiliesOnlinePaymentNav> navProvider;

  private final Provider<BCHttpValues> bcHttpValuesProvider;

  /**
   * Public so that a module can build the factory directly. create does the same through a static
   * call.
   */
  public ChildcareAdminFamiliesOnlinePaymentViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetChildcareUseCase> getChildcareProvider, Provider<GetParentUseCase> getParentProvider,
      Provider<GetChildcareSettingsUseCase> getSettingsProvider,
      Provider<ClearParentInvoicesCacheUseCase> clearParentInvoicesCacheProvider,
      Provider<ScreenChildcareAdminFamiliesOnlinePaymentNav> navProvider,
      Provider<BCHttpValues> bcHttpValuesProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getChildcareProvider = getChildcareProvider;
    this.getParentProvider = getParentProvider;
    this.getSettingsProvider = getSettingsProvider;
    this.clearParentInvoicesCacheProvider = clearParentInvoicesCacheProvider;
    this.navProvider = navProvider;
    this.bcHttpValuesProvider = bcHttpValuesProvider;
  }

  @Override
  public ChildcareAdminFamiliesOnlinePaymentViewModel get() {
    // Every get builds a new view model, and every dependency is fetched anew from its provider.
    // Provider scoping decides whether instances are shared between view models.
    return newInstance(savedStateHandleProvider.get(), getChildcareProvider.get(), getParentProvider.get(), getSettingsProvider.get(), clearParentInvoicesCacheProvider.get(), navProvider.get(), bcHttpValuesProvider.get());
  }

  public static ChildcareAdminFamiliesOnlinePaymentViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetChildcareUseCase> getChildcareProvider, Provider<GetParentUseCase> getParentProvider,
      Provider<GetChildcareSettingsUseCase> getSettingsProvider,
      Provider<ClearParentInvoicesCacheUseCase> clearParentInvoicesCacheProvider,
      Provider<ScreenChildcareAdminFamiliesOnlinePaymentNav> navProvider,
      Provider<BCHttpValues> bcHttpValuesProvider) {
    return new ChildcareAdminFamiliesOnlinePaymentViewModel_Factory(savedStateHandleProvider, getChildcareProvider, getParentProvider, getSettingsProvider, clearParentInvoicesCacheProvider, navProvider, bcHttpValuesProvider);
  }

  public static ChildcareAdminFamiliesOnlinePaymentViewModel newInstance(
      SavedStateHandle savedStateHandle, GetChildcareUseCase getChildcareUseCase,
      GetParentUseCase getParentUseCase, GetChildcareSettingsUseCase getSettingsUseCase,
      ClearParentInvoicesCacheUseCase clearParentInvoicesCacheUseCase,
      ScreenChildcareAdminFamiliesOnlinePaymentNav nav, BCHttpValues bcHttpValues) {
    // Keeps the parameter order of newInstance. Reordering either side means updating get and any
    // direct caller of newInstance.
    return new ChildcareAdminFamiliesOnlinePaymentViewModel(savedStateHandle, getChildcareUseCase, getParentUseCase, getSettingsUseCase, clearParentInvoicesCacheUseCase, nav, bcHttpValues);
  }
}
