/*
 * Builds EditChargeVMActions through Dagger's Factory interface from two providers, one for the
 * application context and one for GetChargesUseCase. Both providers are stored at construction and
 * read again on each get() call. newInstance is the single place that calls the
 * EditChargeVMActions constructor.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.uicomponents.charges;

import android.content.Context;

import com.ralmelor.bc.business.childcares.billing.charges.GetChargesUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditChargeVMActions_Factory implements Factory<EditChargeVMActions> {
  private final Provider<Context> applicationContextProvider;

  private final Provider<GetChargesUseCase> loadChargesProvider;

  public EditChargeVMActions_Factory(Provider<Context> applicationContextProvider,
      Provider<GetChargesUseCase> loadChargesProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.loadChargesProvider = loadChargesProvider;
  }

  @Override
  public EditChargeVMActions get() {
    // Every call reads both providers and returns a new EditChargeVMActions. The context comes
    // first and the use case second, matching the constructor.
    return newInstance(applicationContextProvider.get(), loadChargesProvider.get());
  }

  public static EditChargeVMActions_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<GetChargesUseCase> loadChargesProvider) {
    // This factory carries providers, so each call returns a new factory and no instance is
    // shared.
    return new EditChargeVMActions_Factory(applicationContextProvider, loadChargesProvider);
  }

  public static EditChargeVMActions newInstance(Context applicationContext,
      GetChargesUseCase loadCharges) {
    return new EditChargeVMActions(applicationContext, loadCharges);
  }
}
