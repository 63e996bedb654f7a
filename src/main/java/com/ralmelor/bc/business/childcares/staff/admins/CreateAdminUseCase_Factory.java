/*
 * Builds CreateAdminUseCase objects for Dagger from two providers, one for the concrete
 * ChildcareDAO and one for UpdateUserFromServerUseCase. The providers are stored once at
 * construction and are read only when needed: each get() pulls one value from each provider and
 * passes both to newInstance, which calls the use case constructor.
 */
package com.ralmelor.bc.business.childcares.staff.admins;

import com.ralmelor.bc.business.user.UpdateUserFromServerUseCase;
import com.ralmelor.bc.dao.childcares.ChildcareDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class CreateAdminUseCase_Factory implements Factory<CreateAdminUseCase> {
  private final Provider<ChildcareDAO> childcareDAOProvider;

  private final Provider<UpdateUserFromServerUseCase> updateUserFromServerProvider;

  public CreateAdminUseCase_Factory(Provider<ChildcareDAO> childcareDAOProvider,
      Provider<UpdateUserFromServerUseCase> updateUserFromServerProvider) {
    this.childcareDAOProvider = childcareDAOProvider;
    this.updateUserFromServerProvider = updateUserFromServerProvider;
  }

  @Override
  public CreateAdminUseCase get() {
    // Java evaluates arguments left to right, so the DAO provider runs before the user-update
    // provider. Every call builds a new use case object.
    return newInstance(childcareDAOProvider.get(), updateUserFromServerProvider.get());
  }

  public static CreateAdminUseCase_Factory create(Provider<ChildcareDAO> childcareDAOProvider,
      Provider<UpdateUserFromServerUseCase> updateUserFromServerProvider) {
    return new CreateAdminUseCase_Factory(childcareDAOProvider, updateUserFromServerProvider);
  }

  public static CreateAdminUseCase newInstance(ChildcareDAO childcareDAO,
      UpdateUserFromServerUseCase updateUserFromServerUseCase) {
    return new CreateAdminUseCase(childcareDAO, updateUserFromServerUseCase);
  }
}
