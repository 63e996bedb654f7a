/*
 * Creates ChildcareHomeViewModel instances from ten dependencies: the application Context, a
 * SavedStateHandle, the home navigation object and seven use cases. The use cases cover
 * childcares, the user, the admin home, rooms, the sign-in kiosk, user privileges and setting a
 * room active. Each dependency is held as a Provider and resolved only when get() runs.
 * newInstance is the single call site of the view model's constructor, and create() is a static
 * alias for this class's constructor.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.main.home;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.ralmelor.bc.business.childcares.GetChildcaresUseCase;
import com.ralmelor.bc.business.childcares.rooms.GetRoomsUseCase;
import com.ralmelor.bc.business.childcares.signinkiosk.SIKGetSignInKioskUseCase;
import com.ralmelor.bc.business.rooms.SetRoomActiveUseCase;
import com.ralmelor.bc.business.user.GetAdminChildcareHomeUseCase;
import com.ralmelor.bc.business.user.GetUserPrivilegesUseCase;
import com.ralmelor.bc.business.user.GetUserUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChildcareHomeViewModel_Factory implements Factory<ChildcareHomeViewModel> {
  private final Provider<Context> applicationContextProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ScreenChildcareHomeNav> navProvider;

  private final Provider<GetChildcaresUseCase> getChildcaresProvider;

  private final Provider<GetUserUseCase> getUserProvider;

  private final Provider<GetAdminChildcareHomeUseCase> getHomeProvider;

  private final Provider<GetRoomsUseCase> getRoomsProvider;

  private final Provider<SIKGetSignInKioskUseCase> signInKioskConfigurationProvider;

  private final Provider<GetUserPrivilegesUseCase> userPrivilegesProvider;

  private final Provider<SetRoomActiveUseCase> setRoomActiveProvider;

  /**
   * The ten providers are stored as given, with no null check and no resolution, so a null or
   * failing provider surfaces only when get() is first called.
   */
  public ChildcareHomeViewModel_Factory(Provider<Context> applicationContextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ScreenChildcareHomeNav> navProvider,
      Provider<GetChildcaresUseCase> getChildcaresProvider,
      Provider<GetUserUseCase> getUserProvider,
      Provider<GetAdminChildcareHomeUseCase> getHomeProvider,
      Provider<GetRoomsUseCase> getRoomsProvider,
      Provider<SIKGetSignInKioskUseCase> signInKioskConfigurationProvider,
      Provider<GetUserPrivilegesUseCase> userPrivilegesProvider,
      Provider<SetRoomActiveUseCase> setRoomActiveProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.navProvider = navProvider;
    this.getChildcaresProvider = getChildcaresProvider;
    this.getUserProvider = getUserProvider;
    this.getHomeProvider = getHomeProvider;
    this.getRoomsProvider = getRoomsProvider;
    this.signInKioskConfigurationProvider = signInKioskConfigurationProvider;
    this.userPrivilegesProvider = userPrivilegesProvider;
    this.setRoomActiveProvider = setRoomActiveProvider;
  }

  @Override
  public ChildcareHomeViewModel get() {
    // Arguments are evaluated left to right, so applicationContextProvider is asked first and
    // setRoomActiveProvider last. If one throws, the rest are never asked and no view model is
    // created. A new ChildcareHomeViewModel is returned on every call.
    return newInstance(applicationContextProvider.get(), savedStateHandleProvider.get(), navProvider.get(), getChildcaresProvider.get(), getUserProvider.get(), getHomeProvider.get(), getRoomsProvider.get(), signInKioskConfigurationProvider.get(), userPrivilegesProvider.get(), setRoomActiveProvider.get());
  }

  public static ChildcareHomeViewModel_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ScreenChildcareHomeNav> navProvider,
      Provider<GetChildcaresUseCase> getChildcaresProvider,
      Provider<GetUserUseCase> getUserProvider,
      Provider<GetAdminChildcareHomeUseCase> getHomeProvider,
      Provider<GetRoomsUseCase> getRoomsProvider,
      Provider<SIKGetSignInKioskUseCase> signInKioskConfigurationProvider,
      Provider<GetUserPrivilegesUseCase> userPrivilegesProvider,
      Provider<SetRoomActiveUseCase> setRoomActiveProvider) {
    // Returns a new factory on each call; nothing is shared between factories built from the same
    // providers.
    return new ChildcareHomeViewModel_Factory(applicationContextProvider, savedStateHandleProvider, navProvider, getChildcaresProvider, getUserProvider, getHomeProvider, getRoomsProvider, signInKioskConfigurationProvider, userPrivilegesProvider, setRoomActiveProvider);
  }

  /**
   * Static, so callers holding plain instances rather than providers can build the view model;
   * get() also routes through here, and the argument order must match the view model constructor
   * exactly.
   */
  public static ChildcareHomeViewModel newInstance(Context applicationContext,
      SavedStateHandle savedStateHandle, ScreenChildcareHomeNav nav, GetChildcaresUseCase getChildcares,
      GetUserUseCase getUser, GetAdminChildcareHomeUseCase getHome, GetRoomsUseCase getRooms,
      SIKGetSignInKioskUseCase signInKioskConfiguration, GetUserPrivilegesUseCase userPrivileges,
      SetRoomActiveUseCase setRoomActive) {
    return new ChildcareHomeViewModel(applicationContext, savedStateHandle, nav, getChildcares, getUser, getHome, getRooms, signInKioskConfiguration, userPrivileges, setRoomActive);
  }
}
