/*
 * Builds OnboardingBillingViewModel instances for Dagger. The class keeps one Provider for each of
 * the five constructor arguments and resolves all of them each time get() runs. get() hands the
 * resolved values to the static newInstance, which calls the view model constructor in a fixed
 * order, and create() is a static form of the constructor. Nothing is cached here, so each get()
 * gives a new view model built from whatever each Provider returns at that moment.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.main.home.onboardingbilling;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.ralmelor.bc.business.childcares.GetChildcareUseCase;
import com.ralmelor.bc.business.user.GetAdminChildcareInformationUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnboardingBillingViewModel_Factory implements Factory<OnboardingBillingViewModel> {
  /**
   * The Providers are stored unresolved, so no dependency is looked up until get() is called.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<GetAdminChildcareInformationUseCase> getChildcareInformationProvider;

  private final Provider<GetChildcareUseCase> getChildcareProvider;

  private final Provider<ScreenOnboardingBillingNav> onboardingBillingNavProvider;

  public OnboardingBillingViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> applicationContextProvider,
      Provider<GetAdminChildcareInformationUseCase> getChildcareInformationProvider,
      Provider<GetChildcareUseCase> getChildcareProvider,
      Provider<ScreenOnboardingBillingNav> onboardingBillingNavProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.getChildcareInformationProvider = getChildcareInformationProvider;
    this.getChildcareProvider = getChildcareProvider;
    this.onboardingBillingNavProvider = onboardingBillingNavProvider;
  }

  @Override
  public OnboardingBillingViewModel get() {
    // Java evaluates these arguments left to right in constructor order. If a Provider throws, for
    // example getChildcareProvider, the earlier three have already been resolved, the nav Provider
    // is never called, and no view model is made.
    return newInstance(savedStateHandleProvider.get(), applicationContextProvider.get(), getChildcareInformationProvider.get(), getChildcareProvider.get(), onboardingBillingNavProvider.get());
  }

  public static OnboardingBillingViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> applicationContextProvider,
      Provider<GetAdminChildcareInformationUseCase> getChildcareInformationProvider,
      Provider<GetChildcareUseCase> getChildcareProvider,
      Provider<ScreenOnboardingBillingNav> onboardingBillingNavProvider) {
    return new OnboardingBillingViewModel_Factory(savedStateHandleProvider, applicationContextProvider, getChildcareInformationProvider, getChildcareProvider, onboardingBillingNavProvider);
  }

  /**
   * Lets code that already holds the five objects build the view model without Providers. When a
   * dependency is added, the parameter order here, in create(), in the constructor and in the
   * get() call must all stay in step.
   */
  public static OnboardingBillingViewModel newInstance(SavedStateHandle savedStateHandle,
      Context applicationContext, GetAdminChildcareInformationUseCase getChildcareInformation,
      GetChildcareUseCase getChildcare, ScreenOnboardingBillingNav onboardingBillingNav) {
    return new OnboardingBillingViewModel(savedStateHandle, applicationContext, getChildcareInformation, getChildcare, onboardingBillingNav);
  }
}
