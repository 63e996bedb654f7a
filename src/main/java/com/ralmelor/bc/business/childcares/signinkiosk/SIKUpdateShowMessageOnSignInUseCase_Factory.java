/*
 * Supplies SIKUpdateShowMessageOnSignInUseCase objects to Dagger, taking the childcare DAO and
 * UpdateUserFromServerUseCase from injected providers. Both providers are read inside get rather
 * than in the constructor, and each result goes straight into a new use case via newInstance.
 */
package com.ralmelor.bc.business.childcares.signinkiosk;

import com.ralmelor.bc.business.user.UpdateUserFromServerUseCase;
import com.ralmelor.bc.dao.childcares.IChildcareDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SIKUpdateShowMessageOnSignInUseCase_Factory implements Factory<SIKUpdateShowMessageOnSignInUseCase> {
  private final Provider<IChildcareDAO> childcareDAOProvider;

  private final Provider<UpdateUserFromServerUseCase> updateUserFromServerProvider;

  public SIKUpdateShowMessageOnSignInUseCase_Factory(Provider<IChildcareDAO> childcareDAOProvider,
      Provider<UpdateUserFromServerUseCase> updateUserFromServerProvider) {
    this.childcareDAOProvider = childcareDAOProvider;
    this.updateUserFromServerProvider = updateUserFromServerProvider;
  }

  @Override
  public SIKUpdateShowMessageOnSignInUseCase get() {
    return newInstance(childcareDAOProvider.get(), updateUserFromServerProvider.get());
  }

  /**
   * Static twin of the constructor that stores the same two providers; it resolves nothing, and a
   * get call is still needed to obtain a use case.
   */
  public static SIKUpdateShowMessageOnSignInUseCase_Factory create(
      Provider<IChildcareDAO> childcareDAOProvider,
      Provider<UpdateUserFromServerUseCase> updateUserFromServerProvider) {
    return new SIKUpdateShowMessageOnSignInUseCase_Factory(childcareDAOProvider, updateUserFromServerProvider);
  }

  public static SIKUpdateShowMessageOnSignInUseCase newInstance(IChildcareDAO childcareDAO,
      UpdateUserFromServerUseCase updateUserFromServerUseCase) {
    return new SIKUpdateShowMessageOnSignInUseCase(childcareDAO, updateUserFromServerUseCase);
  }
}
