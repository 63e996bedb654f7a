/*
 * Builds SIKUpdateRequestSignatureBeforeSignInOrSignOutUseCase instances for Dagger out of an
 * IChildcareDAO and an UpdateUserFromServerUseCase. The factory holds only the two providers; get
 * reads both and funnels them through newInstance into the use case constructor, so changing the
 * constructor's parameters means changing newInstance and get together.
 */
package com.ralmelor.bc.business.childcares.signinkiosk;

import com.ralmelor.bc.business.user.UpdateUserFromServerUseCase;
import com.ralmelor.bc.dao.childcares.IChildcareDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SIKUpdateRequestSignatureBeforeSignInOrSignOutUseCase_Factory implements Factory<SIKUpdateRequestSignatureBeforeSignInOrSignOutUseCase> {
  private final Provider<IChildcareDAO> childcareDAOProvider;

  private final Provider<UpdateUserFromServerUseCase> updateUserFromServerProvider;

  public SIKUpdateRequestSignatureBeforeSignInOrSignOutUseCase_Factory(
      Provider<IChildcareDAO> childcareDAOProvider,
      Provider<UpdateUserFromServerUseCase> updateUserFromServerProvider) {
    // Only the provider references are kept and no dependency is obtained here, so the factory can
    // be built before its dependencies exist.
    this.childcareDAOProvider = childcareDAOProvider;
    this.updateUserFromServerProvider = updateUserFromServerProvider;
  }

  @Override
  public SIKUpdateRequestSignatureBeforeSignInOrSignOutUseCase get() {
    return newInstance(childcareDAOProvider.get(), updateUserFromServerProvider.get());
  }

  public static SIKUpdateRequestSignatureBeforeSignInOrSignOutUseCase_Factory create(
      Provider<IChildcareDAO> childcareDAOProvider,
      Provider<UpdateUserFromServerUseCase> updateUserFromServerProvider) {
    return new SIKUpdateRequestSignatureBeforeSignInOrSignOutUseCase_Factory(childcareDAOProvider, updateUserFromServerProvider);
  }

  /**
   * The argument order must match the use case constructor: the DAO first, then the user update
   * use case.
   */
  public static SIKUpdateRequestSignatureBeforeSignInOrSignOutUseCase newInstance(
      IChildcareDAO childcareDAO, UpdateUserFromServerUseCase updateUserFromServerUseCase) {
    return new SIKUpdateRequestSignatureBeforeSignInOrSignOutUseCase(childcareDAO, updateUserFromServerUseCase);
  }
}
