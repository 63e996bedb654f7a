/*
 * Builds the billing report ViewModel for Dagger from five injected dependencies. The factory
 * keeps one Provider per constructor argument, and create() only stores them. Each get() then
 * pulls one value from every provider and hands them to newInstance, which calls the ViewModel
 * constructor directly. Callers that already hold the five values can call newInstance on its own
 * and skip the providers.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.reports.report;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.ralmelor.bc.business.childcares.parents.GetParentUseCase;
import com.ralmelor.bc.repository.http.BCHttpValues;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChildcareAdminBillingReportViewModel_Factory implements Factory<ChildcareAdminBillingReportViewModel> {
  /**
   * Providers are stored unresolved, so no dependency is fetched until get() runs.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<GetParentUseCase> getParentProvider;

  private final Provider<ScreenChildcareAdminBillingReportNav> navProvider;

  private final Provider<BCHttpValues> bcHttpValuesProvider;

  public ChildcareAdminBillingReportViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> applicationContextProvider, Provider<GetParentUseCase> getParentProvider,
      Provider<ScreenChildcareAdminBillingReportNav> navProvider,
      Provider<BCHttpValues> bcHttpValuesProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.getParentProvider = getParentProvider;
    this.navProvider = navProvider;
    this.bcHttpValuesProvider = bcHttpValuesProvider;
  }

  @Override
  public ChildcareAdminBillingReportViewModel get() {
    // Each call resolves all five providers in constructor-argument order. Whether repeated calls
    // share the same Context, use case, nav or HTTP values depends on how those providers are
    // bound, not on this factory.
    return newInstance(savedStateHandleProvider.get(), applicationContextProvider.get(), getParentProvider.get(), navProvider.get(), bcHttpValuesProvider.get());
  }

  public static ChildcareAdminBillingReportViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> applicationContextProvider, Provider<GetParentUseCase> getParentProvider,
      Provider<ScreenChildcareAdminBillingReportNav> navProvider,
      Provider<BCHttpValues> bcHttpValuesProvider) {
    // Nothing is resolved here, so a failing provider only surfaces when get() is later called.
    return new ChildcareAdminBillingReportViewModel_Factory(savedStateHandleProvider, applicationContextProvider, getParentProvider, navProvider, bcHttpValuesProvider);
  }

  public static ChildcareAdminBillingReportViewModel newInstance(SavedStateHandle savedStateHandle,
      Context applicationContext, GetParentUseCase getParent,
      ScreenChildcareAdminBillingReportNav nav, BCHttpValues bcHttpValues) {
    return new ChildcareAdminBillingReportViewModel(savedStateHandle, applicationContext, getParent, nav, bcHttpValues);
  }
}
