/*
 * Builds a ChildcareChildrenViewModel from eight providers: a SavedStateHandle, the application
 * Context, BCHttpValues, use cases that fetch children, fetch one room, load and set a kid, and
 * clear the children cache, plus the children screen's nav object. create() wraps the providers in
 * a new factory. get() resolves each provider on every call and sends the values through
 * newInstance(), which calls the view model constructor. Nothing is cached, so each get() produces
 * a separate view model.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.children;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.ralmelor.bc.business.childcares.children.ClearChildrenCacheUseCase;
import com.ralmelor.bc.business.childcares.children.GetChildrenUseCase;
import com.ralmelor.bc.business.childcares.rooms.GetOneRoomUseCase;
import com.ralmelor.bc.business.children.LoadAndSetKidUseCase;
import com.ralmelor.bc.repository.http.BCHttpValues;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChildcareChildrenViewModel_Factory implements Factory<ChildcareChildrenViewModel> {
  /**
   * Every field is a final provider read only by get(). What a provider hands back, a new or a
   * shared object, depends on how its type is bound elsewhere.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<BCHttpValues> bcHttpValuesProvider;

  private final Provider<GetChildrenUseCase> getChildrenProvider;

  private final Provider<GetOneRoomUseCase> getRoomProvider;

  private final Provider<LoadAndSetKidUseCase> loadKidProvider;

  private final Provider<ClearChildrenCacheUseCase> clearChildrenCacheUseCaseProvider;

  private final Provider<ScreenChildcareChildrenNav> navProvider;

  public ChildcareChildrenViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> applicationContextProvider,
      Provider<BCHttpValues> bcHttpValuesProvider, Provider<GetChildrenUseCase> getChildrenProvider,
      Provider<GetOneRoomUseCase> getRoomProvider,
      Provider<LoadAndSetKidUseCase> loadKidProvider,
      Provider<ClearChildrenCacheUseCase> clearChildrenCacheUseCaseProvider,
      Provider<ScreenChildcareChildrenNav> navProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.bcHttpValuesProvider = bcHttpValuesProvider;
    this.getChildrenProvider = getChildrenProvider;
    this.getRoomProvider = getRoomProvider;
    this.loadKidProvider = loadKidProvider;
    this.clearChildrenCacheUseCaseProvider = clearChildrenCacheUseCaseProvider;
    this.navProvider = navProvider;
  }

  @Override
  public ChildcareChildrenViewModel get() {
    // Values are resolved from left to right, starting with the SavedStateHandle and ending with
    // the nav provider. If one provider throws, construction stops before the view model exists.
    return newInstance(savedStateHandleProvider.get(), applicationContextProvider.get(), bcHttpValuesProvider.get(), getChildrenProvider.get(), getRoomProvider.get(), loadKidProvider.get(), clearChildrenCacheUseCaseProvider.get(), navProvider.get());
  }

  public static ChildcareChildrenViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> applicationContextProvider,
      Provider<BCHttpValues> bcHttpValuesProvider, Provider<GetChildrenUseCase> getChildrenProvider,
      Provider<GetOneRoomUseCase> getRoomProvider,
      Provider<LoadAndSetKidUseCase> loadKidProvider,
      Provider<ClearChildrenCacheUseCase> clearChildrenCacheUseCaseProvider,
      Provider<ScreenChildcareChildrenNav> navProvider) {
    // This only captures the providers and resolves none of them, so building the factory has no
    // side effects on the use cases.
    return new ChildcareChildrenViewModel_Factory(savedStateHandleProvider, applicationContextProvider, bcHttpValuesProvider, getChildrenProvider, getRoomProvider, loadKidProvider, clearChildrenCacheUseCaseProvider, navProvider);
  }

  public static ChildcareChildrenViewModel newInstance(SavedStateHandle savedStateHandle,
      Context applicationContext, BCHttpValues bcHttpValues, GetChildrenUseCase getChildren,
      GetOneRoomUseCase getRoom, LoadAndSetKidUseCase loadKid,
      ClearChildrenCacheUseCase clearChildrenCacheUseCase, ScreenChildcareChildrenNav nav) {
    // The argument order here puts savedStateHandle before applicationContext, unlike the
    // childcare list factory where the context comes first. Keep each list aligned with its own
    // view model constructor, and do not copy one into the other.
    return new ChildcareChildrenViewModel(savedStateHandle, applicationContext, bcHttpValues, getChildren, getRoom, loadKid, clearChildrenCacheUseCase, nav);
  }
}
