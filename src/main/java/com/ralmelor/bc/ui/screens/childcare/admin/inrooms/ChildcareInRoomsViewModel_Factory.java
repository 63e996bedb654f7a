/*
 * Assembles ChildcareInRoomsViewModel objects for Dagger from eleven Providers: the application
 * Context, a SavedStateHandle, a ScreenChildcareInRoomsNav and eight use-case objects. The
 * constructor only stores the Providers. Each get() resolves all eleven in parameter order and
 * passes them to newInstance, which calls the view model constructor. create is the static way to
 * build a factory from the same Providers. Each get() call produces a separate view model, while
 * sharing of the dependencies themselves depends on how each Provider is scoped.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.inrooms;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.ralmelor.bc.business.childcares.GetChildcaresUseCase;
import com.ralmelor.bc.business.childcares.children.GetChildrenUseCase;
import com.ralmelor.bc.business.childcares.rooms.GetRoomsUseCase;
import com.ralmelor.bc.business.childcares.signinkiosk.SIKGetSignInKioskUseCase;
import com.ralmelor.bc.business.childcares.staff.teachers.GetTeachersUseCase;
import com.ralmelor.bc.business.rooms.SetRoomActiveUseCase;
import com.ralmelor.bc.business.user.GetAdminChildcareInformationUseCase;
import com.ralmelor.bc.business.user.GetUserPrivilegesUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChildcareInRoomsViewModel_Factory implements Factory<ChildcareInRoomsViewModel> {
  /**
   * Providers are kept instead of resolved values so that every get() obtains its dependencies at
   * request time rather than when the factory is built.
   */
  private final Provider<Context> applicationContextProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ScreenChildcareInRoomsNav> navProvider;

  private final Provider<GetUserPrivilegesUseCase> userPrivilegesProvider;

  private final Provider<GetChildcaresUseCase> getChildcaresProvider;

  private final Provider<GetChildrenUseCase> getChildrenProvider;

  private final Provider<GetAdminChildcareInformationUseCase> getChildcareInformationProvider;

  private final Provider<GetRoomsUseCase> getRoomsProvider;

  private final Provider<SetRoomActiveUseCase> setRoomActiveUseCaseProvider;

  private final Provider<GetTeachersUseCase> getTeachersProvider;

  private final Provider<SIKGetSignInKioskUseCase> sikProvider;

  public ChildcareInRoomsViewModel_Factory(Provider<Context> applicationContextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ScreenChildcareInRoomsNav> navProvider,
      Provider<GetUserPrivilegesUseCase> userPrivilegesProvider,
      Provider<GetChildcaresUseCase> getChildcaresProvider,
      Provider<GetChildrenUseCase> getChildrenProvider,
      Provider<GetAdminChildcareInformationUseCase> getChildcareInformationProvider,
      Provider<GetRoomsUseCase> getRoomsProvider,
      Provider<SetRoomActiveUseCase> setRoomActiveUseCaseProvider,
      Provider<GetTeachersUseCase> getTeachersProvider, Provider<SIKGetSignInKioskUseCase> sikProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.navProvider = navProvider;
    this.userPrivilegesProvider = userPrivilegesProvider;
    this.getChildcaresProvider = getChildcaresProvider;
    this.getChildrenProvider = getChildrenProvider;
    this.getChildcareInformationProvider = getChildcareInformationProvider;
    this.getRoomsProvider = getRoomsProvider;
    this.setRoomActiveUseCaseProvider = setRoomActiveUseCaseProvider;
    this.getTeachersProvider = getTeachersProvider;
    this.sikProvider = sikProvider;
  }

  @Override
  public ChildcareInRoomsViewModel get() {
    // Each Provider is called once per get(), from left to right, in the order newInstance
    // declares its parameters. An exception from any Provider stops construction before the view
    // model exists, and Providers later in the list are never called.
    return newInstance(applicationContextProvider.get(), savedStateHandleProvider.get(), navProvider.get(), userPrivilegesProvider.get(), getChildcaresProvider.get(), getChildrenProvider.get(), getChildcareInformationProvider.get(), getRoomsProvider.get(), setRoomActiveUseCaseProvider.get(), getTeachersProvider.get(), sikProvider.get());
  }

  /**
   * Returns a new factory on every call, unlike the no-argument factories in this package that
   * reuse one instance, because each factory here owns its own set of eleven Providers.
   */
  public static ChildcareInRoomsViewModel_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ScreenChildcareInRoomsNav> navProvider,
      Provider<GetUserPrivilegesUseCase> userPrivilegesProvider,
      Provider<GetChildcaresUseCase> getChildcaresProvider,
      Provider<GetChildrenUseCase> getChildrenProvider,
      Provider<GetAdminChildcareInformationUseCase> getChildcareInformationProvider,
      Provider<GetRoomsUseCase> getRoomsProvider,
      Provider<SetRoomActiveUseCase> setRoomActiveUseCaseProvider,
      Provider<GetTeachersUseCase> getTeachersProvider,
      Provider<SIKGetSignInKioskUseCase> sikProvider) {
    return new ChildcareInRoomsViewModel_Factory(applicationContextProvider, savedStateHandleProvider, navProvider, userPrivilegesProvider, getChildcaresProvider, getChildrenProvider, getChildcareInformationProvider, getRoomsProvider, setRoomActiveUseCaseProvider, getTeachersProvider, sikProvider);
  }

  /**
   * get() relies on this parameter order. For example, the seventh argument, a
   * GetAdminChildcareInformationUseCase, comes from getChildcareInformationProvider, and the ninth
   * comes from setRoomActiveUseCaseProvider. No argument is checked before the constructor call.
   */
  public static ChildcareInRoomsViewModel newInstance(Context applicationContext,
      SavedStateHandle savedStateHandle, ScreenChildcareInRoomsNav nav, GetUserPrivilegesUseCase gupuc,
      GetChildcaresUseCase gcuc, GetChildrenUseCase gchuc,
      GetAdminChildcareInformationUseCase gaciuc, GetRoomsUseCase gruc,
      SetRoomActiveUseCase srauc, GetTeachersUseCase gtuc, SIKGetSignInKioskUseCase sikgsikuc) {
    return new ChildcareInRoomsViewModel(applicationContext, savedStateHandle, nav, gupuc, gcuc, gchuc, gaciuc, gruc, srauc, gtuc, sikgsikuc);
  }
}
