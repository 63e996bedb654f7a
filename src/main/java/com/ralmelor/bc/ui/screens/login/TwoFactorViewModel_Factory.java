/*
 * Builds a TwoFactorViewModel for the Dagger graph by taking a Context, a Verify2FAUseCase and a
 * Resend2FAUseCase from three providers on each get call and passing them to the view model
 * constructor. The static create and newInstance methods let callers either wrap providers or
 * build the view model directly from ready instances.
 */
package com.ralmelor.bc.ui.screens.login;

import android.content.Context;

import com.ralmelor.bc.business.user.Resend2FAUseCase;
import com.ralmelor.bc.business.user.Verify2FAUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TwoFactorViewModel_Factory implements Factory<TwoFactorViewModel> {
  private final Provider<Context> applicationContextProvider;

  private final Provider<Verify2FAUseCase> verifyProvider;

  private final Provider<Resend2FAUseCase> resend2faProvider;

  public TwoFactorViewModel_Factory(Provider<Context> applicationContextProvider,
      Provider<Verify2FAUseCase> verifyProvider, Provider<Resend2FAUseCase> resend2faProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.verifyProvider = verifyProvider;
    this.resend2faProvider = resend2faProvider;
  }

  @Override
  public TwoFactorViewModel get() {
    // Every call asks each provider again, so whether view models share use case instances depends
    // on how those providers are scoped.
    return newInstance(applicationContextProvider.get(), verifyProvider.get(), resend2faProvider.get());
  }

  public static TwoFactorViewModel_Factory create(
      Provider<Context> applicationContextProvider, Provider<Verify2FAUseCase> verifyProvider,
      Provider<Resend2FAUseCase> resend2faProvider) {
    return new TwoFactorViewModel_Factory(applicationContextProvider, verifyProvider, resend2faProvider);
  }

  public static TwoFactorViewModel newInstance(Context applicationContext, Verify2FAUseCase vfauc,
      Resend2FAUseCase rfauc) {
    return new TwoFactorViewModel(applicationContext, vfauc, rfauc);
  }
}
