/*
 * Builds AdminRoomsMeanOfLoginViewModel instances for Dagger from eight Provider fields: the saved
 * state handle, the application context, room and childcare use cases, the common-login update use
 * case, a toast handler and the screen nav. The providers are captured once in the constructor.
 * Every get() resolves all eight in field order and forwards them to newInstance, which calls the
 * view model constructor positionally. create() wraps the constructor for callers that hold
 * providers, and newInstance serves callers that hold resolved values.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.meanoflogin;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.ralmelor.bc.business.childcares.GetChildcareUseCase;
import com.ralmelor.bc.business.childcares.rooms.GetRoomsUseCase;
import com.ralmelor.bc.business.childcares.rooms.UpdateRoomUseCase;
import com.ralmelor.bc.business.childcares.rooms.UpdateRoomsCommonLoginUseCase;
import com.ralmelor.bc.ui.theme.components.IToastHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdminRoomsMeanOfLoginViewModel_Factory implements Factory<AdminRoomsMeanOfLoginViewModel> {
  /**
   * Fields are final and set only in the constructor, so one factory always draws from the same
   * eight providers for every view model it builds.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<GetRoomsUseCase> getRoomsProvider;

  private final Provider<UpdateRoomUseCase> doUpdateRoomProvider;

  private final Provider<GetChildcareUseCase> getChildcareProvider;

  private final Provider<UpdateRoomsCommonLoginUseCase> updateCommonLoginProvider;

  private final Provider<IToastHandler> toastProvider;

  private final Provider<ScreenRoomsChangeMeanOfLoginNav> navProvider;

  public AdminRoomsMeanOfLoginViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> applicationContextProvider, Provider<GetRoomsUseCase> getRoomsProvider,
      Provider<UpdateRoomUseCase> doUpdateRoomProvider,
      Provider<GetChildcareUseCase> getChildcareProvider,
      Provider<UpdateRoomsCommonLoginUseCase> updateCommonLoginProvider,
      Provider<IToastHandler> toastProvider, Provider<ScreenRoomsChangeMeanOfLoginNav> navProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.getRoomsProvider = getRoomsProvider;
    this.doUpdateRoomProvider = doUpdateRoomProvider;
    this.getChildcareProvider = getChildcareProvider;
    this.updateCommonLoginProvider = updateCommonLoginProvider;
    this.toastProvider = toastProvider;
    this.navProvider = navProvider;
  }

  @Override
  public AdminRoomsMeanOfLoginViewModel get() {
    // Java evaluates these arguments left to right, so if one provider throws, the providers after
    // it are not asked and no view model is created.
    return newInstance(savedStateHandleProvider.get(), applicationContextProvider.get(), getRoomsProvider.get(), doUpdateRoomProvider.get(), getChildcareProvider.get(), updateCommonLoginProvider.get(), toastProvider.get(), navProvider.get());
  }

  public static AdminRoomsMeanOfLoginViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> applicationContextProvider, Provider<GetRoomsUseCase> getRoomsProvider,
      Provider<UpdateRoomUseCase> doUpdateRoomProvider,
      Provider<GetChildcareUseCase> getChildcareProvider,
      Provider<UpdateRoomsCommonLoginUseCase> updateCommonLoginProvider,
      Provider<IToastHandler> toastProvider,
      Provider<ScreenRoomsChangeMeanOfLoginNav> navProvider) {
    return new AdminRoomsMeanOfLoginViewModel_Factory(savedStateHandleProvider, applicationContextProvider, getRoomsProvider, doUpdateRoomProvider, getChildcareProvider, updateCommonLoginProvider, toastProvider, navProvider);
  }

  /**
   * Parameter order must match the AdminRoomsMeanOfLoginViewModel constructor. When a dependency
   * is added or moved there, the fields, the factory constructor, create(), get() and this
   * signature need the same change.
   */
  public static AdminRoomsMeanOfLoginViewModel newInstance(SavedStateHandle savedStateHandle,
      Context applicationContext, GetRoomsUseCase getRooms, UpdateRoomUseCase doUpdateRoom,
      GetChildcareUseCase getChildcare, UpdateRoomsCommonLoginUseCase updateCommonLogin,
      IToastHandler toast, ScreenRoomsChangeMeanOfLoginNav nav) {
    return new AdminRoomsMeanOfLoginViewModel(savedStateHandle, applicationContext, getRooms, doUpdateRoom, getChildcare, updateCommonLogin, toast, nav);
  }
}
