/*
 * Produces KidOptionMenuViewModel instances for Dagger from a single GetUserPrivilegesUseCase
 * provider. The get method resolves the provider on each call and delegates to newInstance, which
 * can also build the view model from a use case passed in by hand.
 */
package com.ralmelor.bc.ui.screens.roomsmanagement.home;

import com.ralmelor.bc.business.user.GetUserPrivilegesUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KidOptionMenuViewModel_Factory implements Factory<KidOptionMenuViewModel> {
  private final Provider<GetUserPrivilegesUseCase> privilegesProvider;

  public KidOptionMenuViewModel_Factory(Provider<GetUserPrivilegesUseCase> privilegesProvider) {
    // Stores the provider without calling it, so the use case is only obtained when get runs.
    this.privilegesProvider = privilegesProvider;
  }

  @Override
  public KidOptionMenuViewModel get() {
    return newInstance(privilegesProvider.get());
  }

  public static KidOptionMenuViewModel_Factory create(
      Provider<GetUserPrivilegesUseCase> privilegesProvider) {
    return new KidOptionMenuViewModel_Factory(privilegesProvider);
  }

  public static KidOptionMenuViewModel newInstance(GetUserPrivilegesUseCase gupuc) {
    return new KidOptionMenuViewModel(gupuc);
  }
}
