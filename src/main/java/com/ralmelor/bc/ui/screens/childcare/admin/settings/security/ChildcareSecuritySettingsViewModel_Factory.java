/*
 * Builds ChildcareSecuritySettingsViewModel objects for Dagger from eight stored providers, one
 * for each constructor argument. create() only wraps the providers, and each get() pulls one value
 * from every provider and passes them to newInstance(), which calls the view model constructor.
 * The providers are the only state kept between calls. newInstance() also serves code that already
 * holds the saved state handle, the context, the navigation object, the settings and rooms use
 * cases, the privileges use case and the toast handler.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.security;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.ralmelor.bc.business.childcares.rooms.GetRoomsUseCase;
import com.ralmelor.bc.business.childcares.settings.GetChildcareSecuritySettingsUseCase;
import com.ralmelor.bc.business.childcares.settings.SetChildcareSecuritySettingsUseCase;
import com.ralmelor.bc.business.user.GetUserPrivilegesUseCase;
import com.ralmelor.bc.ui.theme.components.IToastHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChildcareSecuritySettingsViewModel_Factory implements Factory<ChildcareSecuritySettingsViewModel> {
  /**
   * Each field holds the provider rather than its value, so resolution happens on every get()
   * call.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<ScreenChildcareSecuritySettingsNav> navProvider;

  private final Provider<GetChildcareSecuritySettingsUseCase> getSettingsProvider;

  private final Provider<SetChildcareSecuritySettingsUseCase> saveSettingsProvider;

  private final Provider<GetRoomsUseCase> getRoomsProvider;

  private final Provider<GetUserPrivilegesUseCase> getPrivilegesProvider;

  private final Provider<IToastHandler> toastProvider;

  /**
   * Only stores the eight providers; none is called until get() runs.
   */
  public ChildcareSecuritySettingsViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> applicationContextProvider,
      Provider<ScreenChildcareSecuritySettingsNav> navProvider,
      Provider<GetChildcareSecuritySettingsUseCase> getSettingsProvider,
      Provider<SetChildcareSecuritySettingsUseCase> saveSettingsProvider,
      Provider<GetRoomsUseCase> getRoomsProvider,
      Provider<GetUserPrivilegesUseCase> getPrivilegesProvider,
      Provider<IToastHandler> toastProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.navProvider = navProvider;
    this.getSettingsProvider = getSettingsProvider;
    this.saveSettingsProvider = saveSettingsProvider;
    this.getRoomsProvider = getRoomsProvider;
    this.getPrivilegesProvider = getPrivilegesProvider;
    this.toastProvider = toastProvider;
  }

  /**
   * Each call builds a new view model.
   */
  @Override
  public ChildcareSecuritySettingsViewModel get() {
    // Providers are called in declaration order: saved state, context, navigation, the get and set
    // settings use cases, rooms, privileges and then the toast handler. An exception from any of
    // them stops construction before the later providers run. The argument order must match
    // newInstance's parameter list.
    return newInstance(savedStateHandleProvider.get(), applicationContextProvider.get(), navProvider.get(), getSettingsProvider.get(), saveSettingsProvider.get(), getRoomsProvider.get(), getPrivilegesProvider.get(), toastProvider.get());
  }

  /**
   * Static wiring entry that returns a new factory each time; no dependency is resolved here.
   */
  public static ChildcareSecuritySettingsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> applicationContextProvider,
      Provider<ScreenChildcareSecuritySettingsNav> navProvider,
      Provider<GetChildcareSecuritySettingsUseCase> getSettingsProvider,
      Provider<SetChildcareSecuritySettingsUseCase> saveSettingsProvider,
      Provider<GetRoomsUseCase> getRoomsProvider,
      Provider<GetUserPrivilegesUseCase> getPrivilegesProvider,
      Provider<IToastHandler> toastProvider) {
    return new ChildcareSecuritySettingsViewModel_Factory(savedStateHandleProvider, applicationContextProvider, navProvider, getSettingsProvider, saveSettingsProvider, getRoomsProvider, getPrivilegesProvider, toastProvider);
  }

  /**
   * Forwards its eight arguments to the constructor without checks, so nulls pass through as they
   * are.
   */
  public static ChildcareSecuritySettingsViewModel newInstance(SavedStateHandle savedStateHandle,
      Context applicationContext, ScreenChildcareSecuritySettingsNav nav,
      GetChildcareSecuritySettingsUseCase getSettings,
      SetChildcareSecuritySettingsUseCase saveSettings, GetRoomsUseCase getRooms,
      GetUserPrivilegesUseCase getPrivileges, IToastHandler toast) {
    return new ChildcareSecuritySettingsViewModel(savedStateHandle, applicationContext, nav, getSettings, saveSettings, getRooms, getPrivileges, toast);
  }
}
