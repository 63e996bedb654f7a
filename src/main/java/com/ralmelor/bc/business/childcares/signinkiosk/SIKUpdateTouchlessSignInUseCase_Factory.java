/*
 * Creates SIKUpdateTouchlessSignInUseCase objects for Dagger from providers of the childcare DAO
 * and UpdateUserFromServerUseCase. The factory itself holds no use case; every get call asks both
 * providers for a value and constructs a new instance, so any sharing of the dependencies is
 * decided by the providers.
 */
package com.ralmelor.bc.business.childcares.signinkiosk;

import com.ralmelor.bc.business.user.UpdateUserFromServerUseCase;
import com.ralmelor.bc.dao.childcares.IChildcareDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SIKUpdateTouchlessSignInUseCase_Factory implements Factory<SIKUpdateTouchlessSignInUseCase> {
  private final Provider<IChildcareDAO> childcareDAOProvider;

  private final Provider<UpdateUserFromServerUseCase> updateUserFromServerProvider;

  public SIKUpdateTouchlessSignInUseCase_Factory(Provider<IChildcareDAO> childcareDAOProvider,
      Provider<UpdateUserFromServerUseCase> updateUserFromServerProvider) {
    this.childcareDAOProvider = childcareDAOProvider;
    this.updateUserFromServerProvider = updateUserFromServerProvider;
  }

  @Override
  public SIKUpdateTouchlessSignInUseCase get() {
    return newInstance(childcareDAOProvider.get(), updateUserFromServerProvider.get());
  }

  public static SIKUpdateTouchlessSignInUseCase_Factory create(
      Provider<IChildcareDAO> childcareDAOProvider,
      Provider<UpdateUserFromServerUseCase> updateUserFromServerProvider) {
    return new SIKUpdateTouchlessSignInUseCase_Factory(childcareDAOProvider, updateUserFromServerProvider);
  }

  /**
   * Plain constructor call with no provider involved, usable wherever both dependencies are
   * already at hand.
   */
  public static SIKUpdateTouchlessSignInUseCase newInstance(IChildcareDAO childcareDAO,
      UpdateUserFromServerUseCase updateUserFromServerUseCase) {
    return new SIKUpdateTouchlessSignInUseCase(childcareDAO, updateUserFromServerUseCase);
  }
}
