/*
 * Produces SIKUpdatePinCodeForTeachersUseCase objects for Dagger from two injected providers, one
 * for the childcare DAO and one for UpdateUserFromServerUseCase. Nothing is resolved when the
 * factory is built; both dependencies are fetched on each get.
 */
package com.ralmelor.bc.business.childcares.signinkiosk;

import com.ralmelor.bc.business.user.UpdateUserFromServerUseCase;
import com.ralmelor.bc.dao.childcares.IChildcareDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SIKUpdatePinCodeForTeachersUseCase_Factory implements Factory<SIKUpdatePinCodeForTeachersUseCase> {
  private final Provider<IChildcareDAO> childcareDAOProvider;

  private final Provider<UpdateUserFromServerUseCase> updateUserFromServerProvider;

  /**
   * The providers are stored without a null check, so a null one surfaces as a
   * NullPointerException only when get first calls it.
   */
  public SIKUpdatePinCodeForTeachersUseCase_Factory(Provider<IChildcareDAO> childcareDAOProvider,
      Provider<UpdateUserFromServerUseCase> updateUserFromServerProvider) {
    this.childcareDAOProvider = childcareDAOProvider;
    this.updateUserFromServerProvider = updateUserFromServerProvider;
  }

  @Override
  public SIKUpdatePinCodeForTeachersUseCase get() {
    return newInstance(childcareDAOProvider.get(), updateUserFromServerProvider.get());
  }

  public static SIKUpdatePinCodeForTeachersUseCase_Factory create(
      Provider<IChildcareDAO> childcareDAOProvider,
      Provider<UpdateUserFromServerUseCase> updateUserFromServerProvider) {
    return new SIKUpdatePinCodeForTeachersUseCase_Factory(childcareDAOProvider, updateUserFromServerProvider);
  }

  /**
   * Lets a caller that already holds both dependencies build the use case directly, bypassing the
   * providers.
   */
  public static SIKUpdatePinCodeForTeachersUseCase newInstance(IChildcareDAO childcareDAO,
      UpdateUserFromServerUseCase updateUserFromServerUseCase) {
    return new SIKUpdatePinCodeForTeachersUseCase(childcareDAO, updateUserFromServerUseCase);
  }
}
