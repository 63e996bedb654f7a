/*
 * Builds AddNewParentViewModel instances for Dagger from two providers, one for a Context and one
 * for a GetChildcareSettingsUseCase, and resolves both on each get call. The create method wraps
 * the providers in a factory, while newInstance takes finished instances, and both paths end in
 * the same two-argument constructor.
 */
package com.ralmelor.bc.ui.screens.roomsmanagement.children.addnewparent;

import android.content.Context;

import com.ralmelor.bc.business.childcares.settings.GetChildcareSettingsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddNewParentViewModel_Factory implements Factory<AddNewParentViewModel> {
  private final Provider<Context> applicationContextProvider;

  private final Provider<GetChildcareSettingsUseCase> settingsProvider;

  public AddNewParentViewModel_Factory(Provider<Context> applicationContextProvider,
      Provider<GetChildcareSettingsUseCase> settingsProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public AddNewParentViewModel get() {
    // Providers are read in constructor order: first the context, then the settings use case.
    return newInstance(applicationContextProvider.get(), settingsProvider.get());
  }

  public static AddNewParentViewModel_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<GetChildcareSettingsUseCase> settingsProvider) {
    return new AddNewParentViewModel_Factory(applicationContextProvider, settingsProvider);
  }

  public static AddNewParentViewModel newInstance(Context applicationContext,
      GetChildcareSettingsUseCase gcsuc) {
    return new AddNewParentViewModel(applicationContext, gcsuc);
  }
}
