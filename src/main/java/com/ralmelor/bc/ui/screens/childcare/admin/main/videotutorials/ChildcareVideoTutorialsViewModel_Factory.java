/*
 * Builds ChildcareVideoTutorialsViewModel from three Providers: the SavedStateHandle, the
 * user-privileges use case and ScreenChildcareVideoTutorialsNav. The constructor and create() only
 * store the Providers. get() resolves all three on each call and passes them through the static
 * newInstance to the view model constructor, so every get() returns a new view model.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.main.videotutorials;

import androidx.lifecycle.SavedStateHandle;

import com.ralmelor.bc.business.user.GetUserPrivilegesUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChildcareVideoTutorialsViewModel_Factory implements Factory<ChildcareVideoTutorialsViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetUserPrivilegesUseCase> userPrivilegesProvider;

  private final Provider<ScreenChildcareVideoTutorialsNav> navProvider;

  public ChildcareVideoTutorialsViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetUserPrivilegesUseCase> userPrivilegesProvider,
      Provider<ScreenChildcareVideoTutorialsNav> navProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrivilegesProvider = userPrivilegesProvider;
    this.navProvider = navProvider;
  }

  @Override
  public ChildcareVideoTutorialsViewModel get() {
    // Resolution order is saved state, then privileges, then nav. A failure in an earlier Provider
    // means the later ones are never called.
    return newInstance(savedStateHandleProvider.get(), userPrivilegesProvider.get(), navProvider.get());
  }

  public static ChildcareVideoTutorialsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetUserPrivilegesUseCase> userPrivilegesProvider,
      Provider<ScreenChildcareVideoTutorialsNav> navProvider) {
    return new ChildcareVideoTutorialsViewModel_Factory(savedStateHandleProvider, userPrivilegesProvider, navProvider);
  }

  /**
   * Lets callers pass the three objects directly. The order must match the
   * ChildcareVideoTutorialsViewModel constructor.
   */
  public static ChildcareVideoTutorialsViewModel newInstance(SavedStateHandle savedStateHandle,
      GetUserPrivilegesUseCase userPrivileges, ScreenChildcareVideoTutorialsNav nav) {
    return new ChildcareVideoTutorialsViewModel(savedStateHandle, userPrivileges, nav);
  }
}
