/*
 * Builds EditScheduleActions objects for dependency injection. The two providers are kept from
 * construction. Each get() call asks both providers for a value and hands the values to
 * newInstance, which calls the constructor directly.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.creation.schedule;

import android.content.Context;

import com.ralmelor.bc.business.childcares.children.AreKidsInBillingProgramUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditScheduleActions_Factory implements Factory<EditScheduleActions> {
  private final Provider<Context> applicationContextProvider;

  private final Provider<AreKidsInBillingProgramUseCase> areKidsInBillingProgramUseCaseProvider;

  public EditScheduleActions_Factory(Provider<Context> applicationContextProvider,
      Provider<AreKidsInBillingProgramUseCase> areKidsInBillingProgramUseCaseProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.areKidsInBillingProgramUseCaseProvider = areKidsInBillingProgramUseCaseProvider;
  }

  @Override
  public EditScheduleActions get() {
    // Providers are read on every call rather than at construction, so each get() returns a new
    // EditScheduleActions. Java evaluates the arguments left to right, so the context is fetched
    // first.
    return newInstance(applicationContextProvider.get(), areKidsInBillingProgramUseCaseProvider.get());
  }

  public static EditScheduleActions_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<AreKidsInBillingProgramUseCase> areKidsInBillingProgramUseCaseProvider) {
    return new EditScheduleActions_Factory(applicationContextProvider, areKidsInBillingProgramUseCaseProvider);
  }

  /**
   * Lets callers build the object from ready values without going through providers.
   */
  public static EditScheduleActions newInstance(Context applicationContext,
      AreKidsInBillingProgramUseCase areKidsInBillingProgram) {
    return new EditScheduleActions(applicationContext, areKidsInBillingProgram);
  }
}
