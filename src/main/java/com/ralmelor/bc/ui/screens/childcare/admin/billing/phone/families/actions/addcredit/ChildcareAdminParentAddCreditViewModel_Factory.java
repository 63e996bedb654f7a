/*
 * Builds ChildcareAdminParentAddCreditViewModel for the injection graph from six providers: saved
 * state, a Context, use cases that fetch a parent and add credit on a parent, the screen's
 * navigation object and BCHttpValues. The factory stores the providers once. Each get call
 * resolves all six and passes them to newInstance, which keeps the constructor's order. create and
 * the public constructor produce the same factory, so either can be used when the graph is wired
 * by hand.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.actions.addcredit;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.ralmelor.bc.business.childcares.parents.AddCreditOnParentUseCase;
import com.ralmelor.bc.business.childcares.parents.GetParentUseCase;
import com.ralmelor.bc.repository.http.BCHttpValues;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChildcareAdminParentAddCreditViewModel_Factory implements Factory<ChildcareAdminParentAddCreditViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * The Context is passed through unchanged, and the binding behind this provider decides which
   * Context it is.
   */
  private final Provider<Context> applicationContextProvider;

  private final Provider<GetParentUseCase> getParentProvider;

  private final Provider<AddCreditOnParentUseCase> addCreditProvider;

  private final Provider<ScreenChildcareAdminParentAddCreditNav> navProvider;

  private final Provider<BCHttpValues> bcHttpValuesProvider;

  public ChildcareAdminParentAddCreditViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> applicationContextProvider, Provider<GetParentUseCase> getParentProvider,
      Provider<AddCreditOnParentUseCase> addCreditProvider,
      Provider<ScreenChildcareAdminParentAddCreditNav> navProvider,
      Provider<BCHttpValues> bcHttpValuesProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.getParentProvider = getParentProvider;
    this.addCreditProvider = addCreditProvider;
    this.navProvider = navProvider;
    this.bcHttpValuesProvider = bcHttpValuesProvider;
  }

  @Override
  public ChildcareAdminParentAddCreditViewModel get() {
    // All six providers are queried in constructor order on each call. If one of them fails,
    // construction stops before the view model exists, and the providers already queried are not
    // rolled back.
    return newInstance(savedStateHandleProvider.get(), applicationContextProvider.get(), getParentProvider.get(), addCreditProvider.get(), navProvider.get(), bcHttpValuesProvider.get());
  }

  public static ChildcareAdminParentAddCreditViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> applicationContextProvider, Provider<GetParentUseCase> getParentProvider,
      Provider<AddCreditOnParentUseCase> addCreditProvider,
      Provider<ScreenChildcareAdminParentAddCreditNav> navProvider,
      Provider<BCHttpValues> bcHttpValuesProvider) {
    return new ChildcareAdminParentAddCreditViewModel_Factory(savedStateHandleProvider, applicationContextProvider, getParentProvider, addCreditProvider, navProvider, bcHttpValuesProvider);
  }

  public static ChildcareAdminParentAddCreditViewModel newInstance(
      SavedStateHandle savedStateHandle, Context applicationContext,
      GetParentUseCase getParentUseCase, AddCreditOnParentUseCase addCreditOnParentUseCase,
      ScreenChildcareAdminParentAddCreditNav nav, BCHttpValues bcHttpValues) {
    // Can be called directly, for example in tests, to build the view model from hand-made
    // dependencies without any Provider.
    return new ChildcareAdminParentAddCreditViewModel(savedStateHandle, applicationContext, getParentUseCase, addCreditOnParentUseCase, nav, bcHttpValues);
  }
}
