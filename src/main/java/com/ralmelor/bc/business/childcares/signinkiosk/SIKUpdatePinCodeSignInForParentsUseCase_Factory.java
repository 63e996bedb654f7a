/*
 * Creates SIKUpdatePinCodeSignInForParentsUseCase objects for Dagger, wiring in the childcare DAO
 * and UpdateUserFromServerUseCase from their providers. The static create method and the
 * constructor are interchangeable ways to obtain the factory, and get delegates to newInstance, so
 * the use case is always built through the same constructor call.
 */
package com.ralmelor.bc.business.childcares.signinkiosk;

import com.ralmelor.bc.business.user.UpdateUserFromServerUseCase;
import com.ralmelor.bc.dao.childcares.IChildcareDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SIKUpdatePinCodeSignInForParentsUseCase_Factory implements Factory<SIKUpdatePinCodeSignInForParentsUseCase> {
  private final Provider<IChildcareDAO> childcareDAOProvider;

  private final Provider<UpdateUserFromServerUseCase> updateUserFromServerProvider;

  public SIKUpdatePinCodeSignInForParentsUseCase_Factory(Provider<IChildcareDAO> childcareDAOProvider,
      Provider<UpdateUserFromServerUseCase> updateUserFromServerProvider) {
    this.childcareDAOProvider = childcareDAOProvider;
    this.updateUserFromServerProvider = updateUserFromServerProvider;
  }

  @Override
  public SIKUpdatePinCodeSignInForParentsUseCase get() {
    // Calls each provider once per request, DAO first, so no dependency is cached in the factory
    // and every result is a distinct use case.
    return newInstance(childcareDAOProvider.get(), updateUserFromServerProvider.get());
  }

  public static SIKUpdatePinCodeSignInForParentsUseCase_Factory create(
      Provider<IChildcareDAO> childcareDAOProvider,
      Provider<UpdateUserFromServerUseCase> updateUserFromServerProvider) {
    return new SIKUpdatePinCodeSignInForParentsUseCase_Factory(childcareDAOProvider, updateUserFromServerProvider);
  }

  public static SIKUpdatePinCodeSignInForParentsUseCase newInstance(IChildcareDAO childcareDAO,
      UpdateUserFromServerUseCase updateUserFromServerUseCase) {
    return new SIKUpdatePinCodeSignInForParentsUseCase(childcareDAO, updateUserFromServerUseCase);
  }
}
