/*
 * Builds AdminRoomsListViewModel instances for Dagger from four Provider fields: the saved state
 * handle, the rooms and childcare use cases, and the rooms screen nav. get() asks each provider
 * for one value, left to right, and passes them to newInstance, which calls the view model
 * constructor in the same order. create() simply wraps the constructor.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.list;

import androidx.lifecycle.SavedStateHandle;

import com.ralmelor.bc.business.childcares.GetChildcareUseCase;
import com.ralmelor.bc.business.childcares.rooms.GetRoomsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdminRoomsListViewModel_Factory implements Factory<AdminRoomsListViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetRoomsUseCase> getRoomsProvider;

  private final Provider<GetChildcareUseCase> getChildcareProvider;

  private final Provider<ScreenChildcareRoomsNav> navProvider;

  public AdminRoomsListViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetRoomsUseCase> getRoomsProvider,
      Provider<GetChildcareUseCase> getChildcareProvider,
      Provider<ScreenChildcareRoomsNav> navProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getRoomsProvider = getRoomsProvider;
    this.getChildcareProvider = getChildcareProvider;
    this.navProvider = navProvider;
  }

  @Override
  public AdminRoomsListViewModel get() {
    // Each call builds a distinct view model from values the providers return at that moment; this
    // factory caches nothing between calls.
    return newInstance(savedStateHandleProvider.get(), getRoomsProvider.get(), getChildcareProvider.get(), navProvider.get());
  }

  public static AdminRoomsListViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetRoomsUseCase> getRoomsProvider,
      Provider<GetChildcareUseCase> getChildcareProvider,
      Provider<ScreenChildcareRoomsNav> navProvider) {
    return new AdminRoomsListViewModel_Factory(savedStateHandleProvider, getRoomsProvider, getChildcareProvider, navProvider);
  }

  /**
   * Static entry point for dependencies that are already resolved; the parameter order must stay
   * in step with the AdminRoomsListViewModel constructor.
   */
  public static AdminRoomsListViewModel newInstance(SavedStateHandle savedStateHandle,
      GetRoomsUseCase getRooms, GetChildcareUseCase getChildcare, ScreenChildcareRoomsNav nav) {
    return new AdminRoomsListViewModel(savedStateHandle, getRooms, getChildcare, nav);
  }
}
