/*
 * Builds AdminRoomsRoomViewModel objects for Dagger from eleven stored providers, one for each
 * constructor argument. create() wraps the providers in a factory without calling any of them.
 * Each get() then pulls one value from every provider and hands them to newInstance(), which calls
 * the view model constructor. The providers are the only state kept, so separate get() calls share
 * nothing beyond what the providers themselves return. newInstance() can also be called directly
 * by code that already holds all eleven dependencies.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.room;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.ralmelor.bc.business.childcares.GetChildcareUseCase;
import com.ralmelor.bc.business.childcares.rooms.ConfirmUseUserForRoomLoginUseCase;
import com.ralmelor.bc.business.childcares.rooms.CreateRoomUseCase;
import com.ralmelor.bc.business.childcares.rooms.DeleteRoomUseCase;
import com.ralmelor.bc.business.childcares.rooms.GetOneRoomUseCase;
import com.ralmelor.bc.business.childcares.rooms.SendUseUserForRoomLoginConfirmationUseCase;
import com.ralmelor.bc.business.childcares.rooms.UpdateRoomUseCase;
import com.ralmelor.bc.ui.theme.components.IToastHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdminRoomsRoomViewModel_Factory implements Factory<AdminRoomsRoomViewModel> {
  /**
   * The field holds the provider rather than its value, so the dependency is looked up on each
   * get() call; whether the same object comes back each time depends on how that type is bound.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<GetOneRoomUseCase> getRoomProvider;

  private final Provider<UpdateRoomUseCase> updateOneRoomProvider;

  private final Provider<CreateRoomUseCase> createRoomProvider;

  private final Provider<GetChildcareUseCase> getChildcareProvider;

  private final Provider<DeleteRoomUseCase> deleteOneRoomProvider;

  private final Provider<SendUseUserForRoomLoginConfirmationUseCase> sendUseUserForRoomLoginConfirmationProvider;

  private final Provider<ConfirmUseUserForRoomLoginUseCase> confirmUseUserForRoomLoginUseCaseProvider;

  private final Provider<IToastHandler> toastProvider;

  private final Provider<ScreenChildcareRoomNav> navProvider;

  /**
   * Only stores the eleven providers and calls none of them, so building the factory never builds
   * any room use case, the toast handler or the navigation object.
   */
  public AdminRoomsRoomViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> applicationContextProvider,
      Provider<GetOneRoomUseCase> getRoomProvider,
      Provider<UpdateRoomUseCase> updateOneRoomProvider,
      Provider<CreateRoomUseCase> createRoomProvider,
      Provider<GetChildcareUseCase> getChildcareProvider,
      Provider<DeleteRoomUseCase> deleteOneRoomProvider,
      Provider<SendUseUserForRoomLoginConfirmationUseCase> sendUseUserForRoomLoginConfirmationProvider,
      Provider<ConfirmUseUserForRoomLoginUseCase> confirmUseUserForRoomLoginUseCaseProvider,
      Provider<IToastHandler> toastProvider, Provider<ScreenChildcareRoomNav> navProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.getRoomProvider = getRoomProvider;
    this.updateOneRoomProvider = updateOneRoomProvider;
    this.createRoomProvider = createRoomProvider;
    this.getChildcareProvider = getChildcareProvider;
    this.deleteOneRoomProvider = deleteOneRoomProvider;
    this.sendUseUserForRoomLoginConfirmationProvider = sendUseUserForRoomLoginConfirmationProvider;
    this.confirmUseUserForRoomLoginUseCaseProvider = confirmUseUserForRoomLoginUseCaseProvider;
    this.toastProvider = toastProvider;
    this.navProvider = navProvider;
  }

  /**
   * Each call builds a new view model.
   */
  @Override
  public AdminRoomsRoomViewModel get() {
    // Providers are called left to right: the saved state handle, the context, the five room and
    // childcare use cases, the two login confirmation use cases, the toast handler and then the
    // navigation object. If any provider throws, no view model is created and the rest are not
    // called. The argument order must match newInstance's parameter list.
    return newInstance(savedStateHandleProvider.get(), applicationContextProvider.get(), getRoomProvider.get(), updateOneRoomProvider.get(), createRoomProvider.get(), getChildcareProvider.get(), deleteOneRoomProvider.get(), sendUseUserForRoomLoginConfirmationProvider.get(), confirmUseUserForRoomLoginUseCaseProvider.get(), toastProvider.get(), navProvider.get());
  }

  /**
   * Static entry point that only wraps the providers; nothing is resolved until get() runs on the
   * returned factory.
   */
  public static AdminRoomsRoomViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> applicationContextProvider,
      Provider<GetOneRoomUseCase> getRoomProvider,
      Provider<UpdateRoomUseCase> updateOneRoomProvider,
      Provider<CreateRoomUseCase> createRoomProvider,
      Provider<GetChildcareUseCase> getChildcareProvider,
      Provider<DeleteRoomUseCase> deleteOneRoomProvider,
      Provider<SendUseUserForRoomLoginConfirmationUseCase> sendUseUserForRoomLoginConfirmationProvider,
      Provider<ConfirmUseUserForRoomLoginUseCase> confirmUseUserForRoomLoginUseCaseProvider,
      Provider<IToastHandler> toastProvider, Provider<ScreenChildcareRoomNav> navProvider) {
    return new AdminRoomsRoomViewModel_Factory(savedStateHandleProvider, applicationContextProvider, getRoomProvider, updateOneRoomProvider, createRoomProvider, getChildcareProvider, deleteOneRoomProvider, sendUseUserForRoomLoginConfirmationProvider, confirmUseUserForRoomLoginUseCaseProvider, toastProvider, navProvider);
  }

  /**
   * Passes each argument unchanged and unchecked to the view model constructor, so a null reaches
   * the constructor as null.
   */
  public static AdminRoomsRoomViewModel newInstance(SavedStateHandle savedStateHandle, Context applicationContext,
      GetOneRoomUseCase getRoom, UpdateRoomUseCase updateOneRoom, CreateRoomUseCase createRoom,
      GetChildcareUseCase getChildcare, DeleteRoomUseCase deleteOneRoom,
      SendUseUserForRoomLoginConfirmationUseCase sendUseUserForRoomLoginConfirmation,
      ConfirmUseUserForRoomLoginUseCase confirmUseUserForRoomLoginUseCase, IToastHandler toast,
      ScreenChildcareRoomNav nav) {
    return new AdminRoomsRoomViewModel(savedStateHandle, applicationContext, getRoom, updateOneRoom, createRoom, getChildcare, deleteOneRoom, sendUseUserForRoomLoginConfirmation, confirmUseUserForRoomLoginUseCase, toast, nav);
  }
}
