/*
 * Assembles a SetupAccountViewModel from ten dependencies: the saved state handle, the application
 * context, seven use cases and a ScreenSetupAccountNav. Each dependency arrives as a Provider kept
 * in a final field. get() resolves all ten and passes them through the static newInstance to the
 * constructor, and create() only wraps the constructor. Because every get() resolves each Provider
 * anew, whether two view models share a use case depends on how that Provider behaves, not on this
 * class.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.main.home.onboardingsetup;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.ralmelor.bc.business.childcares.children.GetChildrenUseCase;
import com.ralmelor.bc.business.childcares.parents.GetParentsUseCase;
import com.ralmelor.bc.business.childcares.rooms.GetRoomsUseCase;
import com.ralmelor.bc.business.childcares.staff.teachers.GetTeachersUseCase;
import com.ralmelor.bc.business.user.ClearOnboardingChildcareCacheUseCase;
import com.ralmelor.bc.business.user.GetAdminChildcareHomeUseCase;
import com.ralmelor.bc.business.user.GetUserPrivilegesUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetupAccountViewModel_Factory implements Factory<SetupAccountViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Context> applicationContextProvider;

  /**
   * The type is GetAdminChildcareHomeUseCase, whatever the field name suggests. It fills the
   * constructor's third slot, right after the context.
   */
  private final Provider<GetAdminChildcareHomeUseCase> getOnboardingProvider;

  private final Provider<ClearOnboardingChildcareCacheUseCase> clearOnboardingChildcareCacheProvider;

  private final Provider<GetTeachersUseCase> getTeachersProvider;

  private final Provider<GetRoomsUseCase> getRoomsProvider;

  private final Provider<GetChildrenUseCase> getChildrenProvider;

  private final Provider<GetParentsUseCase> getParentsProvider;

  /**
   * The privileges use case is passed ninth, just before the nav, which is always last.
   */
  private final Provider<GetUserPrivilegesUseCase> userPrivilegesProvider;

  private final Provider<ScreenSetupAccountNav> navProvider;

  public SetupAccountViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> applicationContextProvider,
      Provider<GetAdminChildcareHomeUseCase> getOnboardingProvider,
      Provider<ClearOnboardingChildcareCacheUseCase> clearOnboardingChildcareCacheProvider,
      Provider<GetTeachersUseCase> getTeachersProvider, Provider<GetRoomsUseCase> getRoomsProvider,
      Provider<GetChildrenUseCase> getChildrenProvider,
      Provider<GetParentsUseCase> getParentsProvider,
      Provider<GetUserPrivilegesUseCase> userPrivilegesProvider,
      Provider<ScreenSetupAccountNav> navProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.getOnboardingProvider = getOnboardingProvider;
    this.clearOnboardingChildcareCacheProvider = clearOnboardingChildcareCacheProvider;
    this.getTeachersProvider = getTeachersProvider;
    this.getRoomsProvider = getRoomsProvider;
    this.getChildrenProvider = getChildrenProvider;
    this.getParentsProvider = getParentsProvider;
    this.userPrivilegesProvider = userPrivilegesProvider;
    this.navProvider = navProvider;
  }

  @Override
  public SetupAccountViewModel get() {
    // All ten Providers are resolved in one expression, in exact constructor order. Since Java
    // evaluates arguments left to right, a throw from getRoomsProvider would leave the context,
    // home, cache-clearing and teachers use cases already resolved. The children, parents,
    // privileges and nav Providers would then never be called.
    return newInstance(savedStateHandleProvider.get(), applicationContextProvider.get(), getOnboardingProvider.get(), clearOnboardingChildcareCacheProvider.get(), getTeachersProvider.get(), getRoomsProvider.get(), getChildrenProvider.get(), getParentsProvider.get(), userPrivilegesProvider.get(), navProvider.get());
  }

  public static SetupAccountViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> applicationContextProvider,
      Provider<GetAdminChildcareHomeUseCase> getOnboardingProvider,
      Provider<ClearOnboardingChildcareCacheUseCase> clearOnboardingChildcareCacheProvider,
      Provider<GetTeachersUseCase> getTeachersProvider, Provider<GetRoomsUseCase> getRoomsProvider,
      Provider<GetChildrenUseCase> getChildrenProvider,
      Provider<GetParentsUseCase> getParentsProvider,
      Provider<GetUserPrivilegesUseCase> userPrivilegesProvider,
      Provider<ScreenSetupAccountNav> navProvider) {
    return new SetupAccountViewModel_Factory(savedStateHandleProvider, applicationContextProvider, getOnboardingProvider, clearOnboardingChildcareCacheProvider, getTeachersProvider, getRoomsProvider, getChildrenProvider, getParentsProvider, userPrivilegesProvider, navProvider);
  }

  /**
   * Direct construction path that needs no Providers. The seven use case parameters all have
   * distinct types, so swapped arguments fail to compile. To add a dependency, change the field,
   * the constructor parameter, the create() parameter, this signature and the get() call together.
   */
  public static SetupAccountViewModel newInstance(SavedStateHandle savedStateHandle,
      Context applicationContext, GetAdminChildcareHomeUseCase getOnboarding,
      ClearOnboardingChildcareCacheUseCase clearOnboardingChildcareCache,
      GetTeachersUseCase getTeachers, GetRoomsUseCase getRooms, GetChildrenUseCase getChildren,
      GetParentsUseCase getParents, GetUserPrivilegesUseCase userPrivileges,
      ScreenSetupAccountNav nav) {
    return new SetupAccountViewModel(savedStateHandle, applicationContext, getOnboarding, clearOnboardingChildcareCache, getTeachers, getRooms, getChildren, getParents, userPrivileges, nav);
  }
}
