/*
 * Builds an AdminChildcareListViewModel from seven providers: the application Context, the list
 * screen's nav object, a SavedStateHandle, and four use cases for childcares, rooms, user
 * privileges and sign-in kiosk data. create() only stores the providers in a new factory. get()
 * resolves each provider once per call and passes the results to newInstance(), which calls the
 * view model constructor. The factory caches nothing, so every get() returns a new view model.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.childcares.list;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.ralmelor.bc.business.childcares.GetChildcaresUseCase;
import com.ralmelor.bc.business.childcares.rooms.GetRoomsUseCase;
import com.ralmelor.bc.business.childcares.signinkiosk.SIKGetSignInKioskUseCase;
import com.ralmelor.bc.business.user.GetUserPrivilegesUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdminChildcareListViewModel_Factory implements Factory<AdminChildcareListViewModel> {
  /**
   * The factory keeps providers rather than values so that each get() asks them again. Whether
   * that returns a new object or a shared one depends on how each type is bound, not on this
   * class.
   */
  private final Provider<Context> applicationContextProvider;

  private final Provider<ScreenChildcareListNav> navProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetChildcaresUseCase> getChildcaresProvider;

  private final Provider<GetRoomsUseCase> getRoomsProvider;

  private final Provider<GetUserPrivilegesUseCase> userPrivilegesProvider;

  private final Provider<SIKGetSignInKioskUseCase> signInKioskConfigurationProvider;

  public AdminChildcareListViewModel_Factory(Provider<Context> applicationContextProvider,
      Provider<ScreenChildcareListNav> navProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetChildcaresUseCase> getChildcaresProvider,
      Provider<GetRoomsUseCase> getRoomsProvider,
      Provider<GetUserPrivilegesUseCase> userPrivilegesProvider,
      Provider<SIKGetSignInKioskUseCase> signInKioskConfigurationProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.navProvider = navProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getChildcaresProvider = getChildcaresProvider;
    this.getRoomsProvider = getRoomsProvider;
    this.userPrivilegesProvider = userPrivilegesProvider;
    this.signInKioskConfigurationProvider = signInKioskConfigurationProvider;
  }

  @Override
  public AdminChildcareListViewModel get() {
    // Providers are resolved from left to right, from the context to the kiosk use case. If any
    // provider throws, the view model is never constructed.
    return newInstance(applicationContextProvider.get(), navProvider.get(), savedStateHandleProvider.get(), getChildcaresProvider.get(), getRoomsProvider.get(), userPrivilegesProvider.get(), signInKioskConfigurationProvider.get());
  }

  public static AdminChildcareListViewModel_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<ScreenChildcareListNav> navProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetChildcaresUseCase> getChildcaresProvider,
      Provider<GetRoomsUseCase> getRoomsProvider,
      Provider<GetUserPrivilegesUseCase> userPrivilegesProvider,
      Provider<SIKGetSignInKioskUseCase> signInKioskConfigurationProvider) {
    // Wiring a factory this way resolves none of the providers, so nothing is built until get() is
    // called.
    return new AdminChildcareListViewModel_Factory(applicationContextProvider, navProvider, savedStateHandleProvider, getChildcaresProvider, getRoomsProvider, userPrivilegesProvider, signInKioskConfigurationProvider);
  }

  public static AdminChildcareListViewModel newInstance(Context applicationContext,
      ScreenChildcareListNav nav, SavedStateHandle savedStateHandle,
      GetChildcaresUseCase getChildcares, GetRoomsUseCase getRooms,
      GetUserPrivilegesUseCase userPrivileges, SIKGetSignInKioskUseCase signInKioskConfiguration) {
    // Callers can also build the view model here with values they supply directly, without going
    // through providers. The argument order must follow the view model constructor.
    return new AdminChildcareListViewModel(applicationContext, nav, savedStateHandle, getChildcares, getRooms, userPrivileges, signInKioskConfiguration);
  }
}
