/*
 * Creates ChildcareSummaryEmailViewModel objects for Dagger from five providers: saved state,
 * application context, the get and update summary-email use cases, and the screen's nav. get()
 * resolves every provider on each call and forwards the values to newInstance(), which calls the
 * view model constructor, while create() only stores the providers. Each get() therefore yields a
 * new view model.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.summaryemail;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.ralmelor.bc.business.childcares.summaryemail.GetSummaryEmailUseCase;
import com.ralmelor.bc.business.childcares.summaryemail.UpdateSummaryEmailUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChildcareSummaryEmailViewModel_Factory implements Factory<ChildcareSummaryEmailViewModel> {
  /**
   * Unlike the staff list factory, the saved state handle comes before the context here, matching
   * this view model's constructor order.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<GetSummaryEmailUseCase> getSummaryEmailProvider;

  private final Provider<UpdateSummaryEmailUseCase> updateSummaryEmailProvider;

  private final Provider<ScreenChildcareSummaryEmailsNav> navProvider;

  public ChildcareSummaryEmailViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> applicationContextProvider,
      Provider<GetSummaryEmailUseCase> getSummaryEmailProvider,
      Provider<UpdateSummaryEmailUseCase> updateSummaryEmailProvider,
      Provider<ScreenChildcareSummaryEmailsNav> navProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.getSummaryEmailProvider = getSummaryEmailProvider;
    this.updateSummaryEmailProvider = updateSummaryEmailProvider;
    this.navProvider = navProvider;
  }

  @Override
  public ChildcareSummaryEmailViewModel get() {
    // Values pass by position in the order newInstance() declares, so the provider order here,
    // newInstance()'s parameters and the constructor must stay in step or the call stops
    // compiling.
    return newInstance(savedStateHandleProvider.get(), applicationContextProvider.get(), getSummaryEmailProvider.get(), updateSummaryEmailProvider.get(), navProvider.get());
  }

  /**
   * Wires the providers into a new factory without resolving any of them, so no dependency is
   * built until get() runs.
   */
  public static ChildcareSummaryEmailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> applicationContextProvider,
      Provider<GetSummaryEmailUseCase> getSummaryEmailProvider,
      Provider<UpdateSummaryEmailUseCase> updateSummaryEmailProvider,
      Provider<ScreenChildcareSummaryEmailsNav> navProvider) {
    return new ChildcareSummaryEmailViewModel_Factory(savedStateHandleProvider, applicationContextProvider, getSummaryEmailProvider, updateSummaryEmailProvider, navProvider);
  }

  public static ChildcareSummaryEmailViewModel newInstance(SavedStateHandle savedStateHandle,
      Context applicationContext, GetSummaryEmailUseCase getSummaryEmailUseCase,
      UpdateSummaryEmailUseCase updateSummaryEmailUseCase, ScreenChildcareSummaryEmailsNav nav) {
    return new ChildcareSummaryEmailViewModel(savedStateHandle, applicationContext, getSummaryEmailUseCase, updateSummaryEmailUseCase, nav);
  }
}
