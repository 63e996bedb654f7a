/*
 * Assembles AddOneTimeChargeViewModel instances for Dagger from four providers: a Context, an
 * AddOneTimeChargeUseCase, an AreKidsInBillingProgramUseCase and a GetChargesUseCase. The
 * providers are stored once at construction and are only queried inside get, which passes their
 * results to the static newInstance. The create method gives the same wiring without a direct
 * constructor call, and newInstance can be called on its own when the four dependencies already
 * exist.
 */
package com.ralmelor.bc.ui.screens.roomsmanagement.home;

import android.content.Context;

import com.ralmelor.bc.business.childcares.billing.charges.AddOneTimeChargeUseCase;
import com.ralmelor.bc.business.childcares.billing.charges.GetChargesUseCase;
import com.ralmelor.bc.business.childcares.children.AreKidsInBillingProgramUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddOneTimeChargeViewModel_Factory implements Factory<AddOneTimeChargeViewModel> {
  private final Provider<Context> applicationContextProvider;

  private final Provider<AddOneTimeChargeUseCase> addOneTimeChargeProvider;

  private final Provider<AreKidsInBillingProgramUseCase> isKidInBillingProgramProvider;

  private final Provider<GetChargesUseCase> getChargesProvider;

  public AddOneTimeChargeViewModel_Factory(Provider<Context> applicationContextProvider,
      Provider<AddOneTimeChargeUseCase> addOneTimeChargeProvider,
      Provider<AreKidsInBillingProgramUseCase> isKidInBillingProgramProvider,
      Provider<GetChargesUseCase> getChargesProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.addOneTimeChargeProvider = addOneTimeChargeProvider;
    this.isKidInBillingProgramProvider = isKidInBillingProgramProvider;
    this.getChargesProvider = getChargesProvider;
  }

  @Override
  public AddOneTimeChargeViewModel get() {
    // Each call resolves all four providers anew, in constructor order, so the view model receives
    // the context, the add-charge use case, the billing-program check and the charges use case in
    // that sequence.
    return newInstance(applicationContextProvider.get(), addOneTimeChargeProvider.get(), isKidInBillingProgramProvider.get(), getChargesProvider.get());
  }

  public static AddOneTimeChargeViewModel_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<AddOneTimeChargeUseCase> addOneTimeChargeProvider,
      Provider<AreKidsInBillingProgramUseCase> isKidInBillingProgramProvider,
      Provider<GetChargesUseCase> getChargesProvider) {
    return new AddOneTimeChargeViewModel_Factory(applicationContextProvider, addOneTimeChargeProvider, isKidInBillingProgramProvider, getChargesProvider);
  }

  /**
   * The parameter order must match the AddOneTimeChargeViewModel constructor.
   */
  public static AddOneTimeChargeViewModel newInstance(Context applicationContext,
      AddOneTimeChargeUseCase aotcuc, AreKidsInBillingProgramUseCase akibpuc, GetChargesUseCase gcuc) {
    return new AddOneTimeChargeViewModel(applicationContext, aotcuc, akibpuc, gcuc);
  }
}
