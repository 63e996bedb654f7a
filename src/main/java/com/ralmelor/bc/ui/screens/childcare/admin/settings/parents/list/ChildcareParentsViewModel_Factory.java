/*
 * Builds ChildcareParentsViewModel objects for Dagger. The constructor, or create, stores one
 * Provider per dependency. Each get call draws one value from every Provider and passes the nine
 * values to newInstance, which calls the view model constructor. Nothing is cached here, so every
 * get yields a new view model and pulls fresh values from any Provider that is not scoped.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.parents.list;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.ralmelor.bc.business.childcares.children.GetChildrenUseCase;
import com.ralmelor.bc.business.childcares.parents.ClearParentsCacheUseCase;
import com.ralmelor.bc.business.childcares.parents.GetParentsUseCase;
import com.ralmelor.bc.business.childcares.parents.InviteAllParentsUseCase;
import com.ralmelor.bc.business.childcares.parents.InviteParentUseCase;
import com.ralmelor.bc.repository.http.BCHttpValues;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChildcareParentsViewModel_Factory implements Factory<ChildcareParentsViewModel> {
  /**
   * Providers are held instead of resolved values so that no dependency is looked up until get
   * runs, and so each get can receive its own instance.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<BCHttpValues> bcHttpValuesProvider;

  private final Provider<GetParentsUseCase> getParentsProvider;

  private final Provider<InviteParentUseCase> doInviteParentProvider;

  private final Provider<InviteAllParentsUseCase> doInviteAllParentsProvider;

  private final Provider<GetChildrenUseCase> loadChildrenProvider;

  private final Provider<ClearParentsCacheUseCase> clearParentsCacheProvider;

  /**
   * The navigation object arrives like the other dependencies; its Provider can be
   * ScreenChildcareParentsNav_Factory, which builds a new one each time.
   */
  private final Provider<ScreenChildcareParentsNav> navProvider;

  /**
   * Only stores references and never calls get on them, so building the factory cannot fail on a
   * dependency that cannot be resolved yet.
   */
  public ChildcareParentsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> applicationContextProvider, Provider<BCHttpValues> bcHttpValuesProvider,
      Provider<GetParentsUseCase> getParentsProvider,
      Provider<InviteParentUseCase> doInviteParentProvider,
      Provider<InviteAllParentsUseCase> doInviteAllParentsProvider,
      Provider<GetChildrenUseCase> loadChildrenProvider,
      Provider<ClearParentsCacheUseCase> clearParentsCacheProvider,
      Provider<ScreenChildcareParentsNav> navProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.bcHttpValuesProvider = bcHttpValuesProvider;
    this.getParentsProvider = getParentsProvider;
    this.doInviteParentProvider = doInviteParentProvider;
    this.doInviteAllParentsProvider = doInviteAllParentsProvider;
    this.loadChildrenProvider = loadChildrenProvider;
    this.clearParentsCacheProvider = clearParentsCacheProvider;
    this.navProvider = navProvider;
  }

  @Override
  public ChildcareParentsViewModel get() {
    // Java evaluates arguments from left to right, so the Providers are asked in declaration
    // order: savedStateHandle first and nav last. If one Provider throws, the ones to its right
    // are not called and no view model is built.
    return newInstance(savedStateHandleProvider.get(), applicationContextProvider.get(), bcHttpValuesProvider.get(), getParentsProvider.get(), doInviteParentProvider.get(), doInviteAllParentsProvider.get(), loadChildrenProvider.get(), clearParentsCacheProvider.get(), navProvider.get());
  }

  /**
   * Returns a new factory on every call, unlike the parameterless factories in this package, which
   * return a single shared instance.
   */
  public static ChildcareParentsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> applicationContextProvider, Provider<BCHttpValues> bcHttpValuesProvider,
      Provider<GetParentsUseCase> getParentsProvider,
      Provider<InviteParentUseCase> doInviteParentProvider,
      Provider<InviteAllParentsUseCase> doInviteAllParentsProvider,
      Provider<GetChildrenUseCase> loadChildrenProvider,
      Provider<ClearParentsCacheUseCase> clearParentsCacheProvider,
      Provider<ScreenChildcareParentsNav> navProvider) {
    return new ChildcareParentsViewModel_Factory(savedStateHandleProvider, applicationContextProvider, bcHttpValuesProvider, getParentsProvider, doInviteParentProvider, doInviteAllParentsProvider, loadChildrenProvider, clearParentsCacheProvider, navProvider);
  }

  /**
   * Lets callers such as tests build the view model directly from ready values without wrapping
   * them in Providers; the argument order must match the view model constructor.
   */
  public static ChildcareParentsViewModel newInstance(SavedStateHandle savedStateHandle,
      Context applicationContext, BCHttpValues bcHttpValues, GetParentsUseCase getParentsUseCase,
      InviteParentUseCase doInviteParentUseCase,
      InviteAllParentsUseCase doInviteAllParentsUseCase, GetChildrenUseCase loadChildrenUseCase,
      ClearParentsCacheUseCase clearParentsCacheUseCase, ScreenChildcareParentsNav nav) {
    return new ChildcareParentsViewModel(savedStateHandle, applicationContext, bcHttpValues, getParentsUseCase, doInviteParentUseCase, doInviteAllParentsUseCase, loadChildrenUseCase, clearParentsCacheUseCase, nav);
  }
}
