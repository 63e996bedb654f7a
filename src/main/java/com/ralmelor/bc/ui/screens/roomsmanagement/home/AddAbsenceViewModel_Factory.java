/*
 * Creates AddAbsenceViewModel objects for Dagger by combining a Context, an AddAbsenceUseCase and
 * an IToastHandler taken from three providers. The get method resolves all three anew on each call
 * and passes them to newInstance, which callers can also use directly when they already hold the
 * dependencies.
 */
package com.ralmelor.bc.ui.screens.roomsmanagement.home;

import android.content.Context;

import com.ralmelor.bc.business.childcares.children.AddAbsenceUseCase;
import com.ralmelor.bc.ui.theme.components.IToastHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddAbsenceViewModel_Factory implements Factory<AddAbsenceViewModel> {
  private final Provider<Context> applicationContextProvider;

  private final Provider<AddAbsenceUseCase> doAddAbsenceProvider;

  private final Provider<IToastHandler> toastProvider;

  public AddAbsenceViewModel_Factory(Provider<Context> applicationContextProvider,
      Provider<AddAbsenceUseCase> doAddAbsenceProvider, Provider<IToastHandler> toastProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.doAddAbsenceProvider = doAddAbsenceProvider;
    this.toastProvider = toastProvider;
  }

  @Override
  public AddAbsenceViewModel get() {
    // Because each provider is queried on every call, each new view model may get its own toast
    // handler unless that provider returns a shared one.
    return newInstance(applicationContextProvider.get(), doAddAbsenceProvider.get(), toastProvider.get());
  }

  public static AddAbsenceViewModel_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<AddAbsenceUseCase> doAddAbsenceProvider, Provider<IToastHandler> toastProvider) {
    return new AddAbsenceViewModel_Factory(applicationContextProvider, doAddAbsenceProvider, toastProvider);
  }

  public static AddAbsenceViewModel newInstance(Context applicationContext, AddAbsenceUseCase aauc,
      IToastHandler toast) {
    return new AddAbsenceViewModel(applicationContext, aauc, toast);
  }
}
