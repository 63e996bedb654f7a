/*
 * Builds ChildcareParentsHomeCustomizationViewModel objects for Dagger from six
 * javax.inject.Provider instances, one for each view model constructor argument. The constructor
 * or create stores the providers. Each get call asks every provider for a value and hands the
 * results to newInstance, which calls the view model constructor. The factory caches nothing, so
 * every get yields a new view model, and whether the objects inside it are shared depends only on
 * the providers supplied.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.security.parentshomecustomization;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.ralmelor.bc.business.childcares.settings.GetChildcareSecuritySettingsUseCase;
import com.ralmelor.bc.business.childcares.settings.SetChildcareParentsHomeCustomizationOrderUseCase;
import com.ralmelor.bc.ui.theme.components.IToastHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChildcareParentsHomeCustomizationViewModel_Factory implements Factory<ChildcareParentsHomeCustomizationViewModel> {
  /**
   * The six provider fields are set once and read only in get, in the same order as the
   * newInstance parameter list.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<ScreenChildcareParentsHomeCustomizationNav> navProvider;

  private final Provider<GetChildcareSecuritySettingsUseCase> getSecuritySettingsProvider;

  private final Provider<SetChildcareParentsHomeCustomizationOrderUseCase> saveCategoriesOrderProvider;

  private final Provider<IToastHandler> toastProvider;

  /**
   * Stores the providers without calling or checking them, so a null or failing provider only
   * shows up when get runs.
   */
  public ChildcareParentsHomeCustomizationViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> applicationContextProvider,
      Provider<ScreenChildcareParentsHomeCustomizationNav> navProvider,
      Provider<GetChildcareSecuritySettingsUseCase> getSecuritySettingsProvider,
      Provider<SetChildcareParentsHomeCustomizationOrderUseCase> saveCategoriesOrderProvider,
      Provider<IToastHandler> toastProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.navProvider = navProvider;
    this.getSecuritySettingsProvider = getSecuritySettingsProvider;
    this.saveCategoriesOrderProvider = saveCategoriesOrderProvider;
    this.toastProvider = toastProvider;
  }

  @Override
  public ChildcareParentsHomeCustomizationViewModel get() {
    // Arguments are evaluated left to right, so if one provider throws, the providers after it are
    // not called and no view model is created.
    return newInstance(savedStateHandleProvider.get(), applicationContextProvider.get(), navProvider.get(), getSecuritySettingsProvider.get(), saveCategoriesOrderProvider.get(), toastProvider.get());
  }

  /**
   * Static counterpart of the constructor; each call returns a new factory rather than a shared
   * one.
   */
  public static ChildcareParentsHomeCustomizationViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> applicationContextProvider,
      Provider<ScreenChildcareParentsHomeCustomizationNav> navProvider,
      Provider<GetChildcareSecuritySettingsUseCase> getSecuritySettingsProvider,
      Provider<SetChildcareParentsHomeCustomizationOrderUseCase> saveCategoriesOrderProvider,
      Provider<IToastHandler> toastProvider) {
    return new ChildcareParentsHomeCustomizationViewModel_Factory(savedStateHandleProvider, applicationContextProvider, navProvider, getSecuritySettingsProvider, saveCategoriesOrderProvider, toastProvider);
  }

  /**
   * Takes already resolved values instead of providers, in the view model constructor's order, and
   * adds no logic of its own.
   */
  public static ChildcareParentsHomeCustomizationViewModel newInstance(SavedStateHandle savedStateHandle,
      Context applicationContext, ScreenChildcareParentsHomeCustomizationNav nav,
      GetChildcareSecuritySettingsUseCase getSecuritySettingsUseCase,
      SetChildcareParentsHomeCustomizationOrderUseCase setCategoriesOrderUseCase,
      IToastHandler toastHandler) {
    return new ChildcareParentsHomeCustomizationViewModel(savedStateHandle, applicationContext, nav, getSecuritySettingsUseCase, setCategoriesOrderUseCase, toastHandler);
  }
}
