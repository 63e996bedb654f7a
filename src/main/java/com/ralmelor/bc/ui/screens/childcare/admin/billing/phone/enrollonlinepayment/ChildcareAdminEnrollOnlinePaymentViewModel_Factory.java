/*
 * Builds ChildcareAdminEnrollOnlinePaymentViewModel instances for the injection graph from three
 * providers: saved state, the screen's navigation object and the childcare settings use case. The
 * factory keeps the providers in final fields, set by the constructor or create. Each get call
 * resolves all three and hands them to newInstance, which calls the view model constructor in the
 * same order.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.enrollonlinepayment;

import androidx.lifecycle.SavedStateHandle;

import com.ralmelor.bc.business.childcares.settings.GetChildcareSettingsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChildcareAdminEnrollOnlinePaymentViewModel_Factory implements Factory<ChildcareAdminEnrollOnlinePaymentViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ScreenChildcareAdminEnrollOnlinePaymentNav> navProvider;

  private final Provider<GetChildcareSettingsUseCase> getSettingsProvider;

  public ChildcareAdminEnrollOnlinePaymentViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ScreenChildcareAdminEnrollOnlinePaymentNav> navProvider,
      Provider<GetChildcareSettingsUseCase> getSettingsProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.navProvider = navProvider;
    this.getSettingsProvider = getSettingsProvider;
  }

  @Override
  public ChildcareAdminEnrollOnlinePaymentViewModel get() {
    // Providers are read again on every call, so how each one is scoped decides whether two view
    // models share a dependency. This factory makes no such choice.
    return newInstance(savedStateHandleProvider.get(), navProvider.get(), getSettingsProvider.get());
  }

  public static ChildcareAdminEnrollOnlinePaymentViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ScreenChildcareAdminEnrollOnlinePaymentNav> navProvider,
      Provider<GetChildcareSettingsUseCase> getSettingsProvider) {
    // Gives the same result as the public constructor, through a static call that a module can use
    // when it wires the graph.
    return new ChildcareAdminEnrollOnlinePaymentViewModel_Factory(savedStateHandleProvider, navProvider, getSettingsProvider);
  }

  public static ChildcareAdminEnrollOnlinePaymentViewModel newInstance(
      SavedStateHandle savedStateHandle, ScreenChildcareAdminEnrollOnlinePaymentNav nav,
      GetChildcareSettingsUseCase getSettingsUseCase) {
    // Can be called directly, for example in tests, to build the view model from hand-made
    // dependencies without any Provider.
    return new ChildcareAdminEnrollOnlinePaymentViewModel(savedStateHandle, nav, getSettingsUseCase);
  }
}
