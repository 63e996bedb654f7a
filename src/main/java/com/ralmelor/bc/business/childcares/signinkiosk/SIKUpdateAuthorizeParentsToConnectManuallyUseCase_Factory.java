/*
 * Supplies SIKUpdateAuthorizeParentsToConnectManuallyUseCase instances to Dagger, combining an
 * IChildcareDAO and an UpdateUserFromServerUseCase pulled from two providers. The providers are
 * stored at construction and read only in get, which passes both values to newInstance and so to
 * the use case constructor. The static create method builds the same factory as the constructor.
 */
package com.ralmelor.bc.business.childcares.signinkiosk;

import com.ralmelor.bc.business.user.UpdateUserFromServerUseCase;
import com.ralmelor.bc.dao.childcares.IChildcareDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SIKUpdateAuthorizeParentsToConnectManuallyUseCase_Factory implements Factory<SIKUpdateAuthorizeParentsToConnectManuallyUseCase> {
  private final Provider<IChildcareDAO> childcareDAOProvider;

  private final Provider<UpdateUserFromServerUseCase> updateUserFromServerProvider;

  public SIKUpdateAuthorizeParentsToConnectManuallyUseCase_Factory(
      Provider<IChildcareDAO> childcareDAOProvider,
      Provider<UpdateUserFromServerUseCase> updateUserFromServerProvider) {
    this.childcareDAOProvider = childcareDAOProvider;
    this.updateUserFromServerProvider = updateUserFromServerProvider;
  }

  @Override
  public SIKUpdateAuthorizeParentsToConnectManuallyUseCase get() {
    // Java evaluates the arguments left to right, so the DAO provider is called before the
    // user-update provider, and each call yields a brand-new use case.
    return newInstance(childcareDAOProvider.get(), updateUserFromServerProvider.get());
  }

  public static SIKUpdateAuthorizeParentsToConnectManuallyUseCase_Factory create(
      Provider<IChildcareDAO> childcareDAOProvider,
      Provider<UpdateUserFromServerUseCase> updateUserFromServerProvider) {
    return new SIKUpdateAuthorizeParentsToConnectManuallyUseCase_Factory(childcareDAOProvider, updateUserFromServerProvider);
  }

  public static SIKUpdateAuthorizeParentsToConnectManuallyUseCase newInstance(
      IChildcareDAO childcareDAO, UpdateUserFromServerUseCase updateUserFromServerUseCase) {
    return new SIKUpdateAuthorizeParentsToConnectManuallyUseCase(childcareDAO, updateUserFromServerUseCase);
  }
}
