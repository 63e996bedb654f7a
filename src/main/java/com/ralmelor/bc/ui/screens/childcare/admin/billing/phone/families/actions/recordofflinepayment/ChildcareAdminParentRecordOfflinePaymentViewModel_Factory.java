/*
 * Builds ChildcareAdminParentRecordOfflinePaymentViewModel from six injected providers. The
 * constructor stores one provider per dependency. get() pulls one value from each provider and
 * hands them to newInstance, which calls the view model's constructor. create() wraps a set of
 * providers in a new factory. newInstance lets a caller build the view model directly from values
 * it already holds, with no provider involved.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.actions.recordofflinepayment;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.ralmelor.bc.business.childcares.parents.GetParentUseCase;
import com.ralmelor.bc.business.childcares.parents.ParentRecordOfflinePaymentUseCase;
import com.ralmelor.bc.repository.http.BCHttpValues;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChildcareAdminParentRecordOfflinePaymentViewModel_Factory implements Factory<ChildcareAdminParentRecordOfflinePaymentViewModel> {
  /**
   * Each provider field is final and is assigned once in the constructor, so one factory always
   * draws from the same six sources. Whether a provider hands back a shared object or a fresh one
   * is decided by that provider, not here.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<GetParentUseCase> getParentProvider;

  private final Provider<ParentRecordOfflinePaymentUseCase> offlinePaymentProvider;

  private final Provider<ScreenChildcareAdminParentRecordOfflinePaymentNav> navProvider;

  private final Provider<BCHttpValues> bcHttpValuesProvider;

  public ChildcareAdminParentRecordOfflinePaymentViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> applicationContextProvider,
      Provider<GetParentUseCase> getParentProvider,
      Provider<ParentRecordOfflinePaymentUseCase> offlinePaymentProvider,
      Provider<ScreenChildcareAdminParentRecordOfflinePaymentNav> navProvider,
      Provider<BCHttpValues> bcHttpValuesProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.getParentProvider = getParentProvider;
    this.offlinePaymentProvider = offlinePaymentProvider;
    this.navProvider = navProvider;
    this.bcHttpValuesProvider = bcHttpValuesProvider;
  }

  @Override
  public ChildcareAdminParentRecordOfflinePaymentViewModel get() {
    // Every call asks each provider again and builds a new view model. The argument order here
    // must match newInstance. All six parameter types differ, so a swapped pair fails to compile
    // instead of wiring the wrong value.
    return newInstance(savedStateHandleProvider.get(), applicationContextProvider.get(), getParentProvider.get(), offlinePaymentProvider.get(), navProvider.get(), bcHttpValuesProvider.get());
  }

  public static ChildcareAdminParentRecordOfflinePaymentViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> applicationContextProvider,
      Provider<GetParentUseCase> getParentProvider,
      Provider<ParentRecordOfflinePaymentUseCase> offlinePaymentProvider,
      Provider<ScreenChildcareAdminParentRecordOfflinePaymentNav> navProvider,
      Provider<BCHttpValues> bcHttpValuesProvider) {
    return new ChildcareAdminParentRecordOfflinePaymentViewModel_Factory(savedStateHandleProvider, applicationContextProvider, getParentProvider, offlinePaymentProvider, navProvider, bcHttpValuesProvider);
  }

  public static ChildcareAdminParentRecordOfflinePaymentViewModel newInstance(
      SavedStateHandle savedStateHandle, Context context, GetParentUseCase getParentUseCase,
      ParentRecordOfflinePaymentUseCase parentRecordOfflinePaymentUseCase,
      ScreenChildcareAdminParentRecordOfflinePaymentNav nav, BCHttpValues bcHttpValues) {
    return new ChildcareAdminParentRecordOfflinePaymentViewModel(savedStateHandle, context, getParentUseCase, parentRecordOfflinePaymentUseCase, nav, bcHttpValues);
  }
}
