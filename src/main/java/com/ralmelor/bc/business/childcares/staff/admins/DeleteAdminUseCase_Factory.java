/*
 * Supplies DeleteAdminUseCase objects for Dagger and holds a provider for the concrete
 * ChildcareDAO and one for UpdateUserFromServerUseCase. Nothing is fetched until get() runs; it
 * takes one value from each provider and hands them to newInstance. The static create method is
 * another way to build the same factory.
 */
package com.ralmelor.bc.business.childcares.staff.admins;

import com.ralmelor.bc.business.user.UpdateUserFromServerUseCase;
import com.ralmelor.bc.dao.childcares.ChildcareDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DeleteAdminUseCase_Factory implements Factory<DeleteAdminUseCase> {
  private final Provider<ChildcareDAO> childcareDAOProvider;

  private final Provider<UpdateUserFromServerUseCase> updateUserFromServerProvider;

  public DeleteAdminUseCase_Factory(Provider<ChildcareDAO> childcareDAOProvider,
      Provider<UpdateUserFromServerUseCase> updateUserFromServerProvider) {
    this.childcareDAOProvider = childcareDAOProvider;
    this.updateUserFromServerProvider = updateUserFromServerProvider;
  }

  @Override
  public DeleteAdminUseCase get() {
    return newInstance(childcareDAOProvider.get(), updateUserFromServerProvider.get());
  }

  public static DeleteAdminUseCase_Factory create(Provider<ChildcareDAO> childcareDAOProvider,
      Provider<UpdateUserFromServerUseCase> updateUserFromServerProvider) {
    return new DeleteAdminUseCase_Factory(childcareDAOProvider, updateUserFromServerProvider);
  }

  /**
   * Bypasses the providers, so callers that already hold both dependencies can build the use case
   * directly. It returns a new object each time.
   */
  public static DeleteAdminUseCase newInstance(ChildcareDAO childcareDAO,
      UpdateUserFromServerUseCase updateUserFromServerUseCase) {
    return new DeleteAdminUseCase(childcareDAO, updateUserFromServerUseCase);
  }
}
