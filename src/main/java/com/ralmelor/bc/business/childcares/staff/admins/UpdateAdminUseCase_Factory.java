/*
 * Produces UpdateAdminUseCase objects for Dagger from a provider of the concrete ChildcareDAO and
 * a provider of UpdateUserFromServerUseCase. Both providers are kept for the factory's lifetime
 * and are read only when get() runs. Their values then go straight to newInstance and on to the
 * use case constructor.
 */
package com.ralmelor.bc.business.childcares.staff.admins;

import com.ralmelor.bc.business.user.UpdateUserFromServerUseCase;
import com.ralmelor.bc.dao.childcares.ChildcareDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class UpdateAdminUseCase_Factory implements Factory<UpdateAdminUseCase> {
  private final Provider<ChildcareDAO> childcareDAOProvider;

  private final Provider<UpdateUserFromServerUseCase> updateUserFromServerProvider;

  public UpdateAdminUseCase_Factory(Provider<ChildcareDAO> childcareDAOProvider,
      Provider<UpdateUserFromServerUseCase> updateUserFromServerProvider) {
    this.childcareDAOProvider = childcareDAOProvider;
    this.updateUserFromServerProvider = updateUserFromServerProvider;
  }

  @Override
  public UpdateAdminUseCase get() {
    // The DAO provider is called first because Java evaluates arguments left to right. A new use
    // case is built on each call.
    return newInstance(childcareDAOProvider.get(), updateUserFromServerProvider.get());
  }

  public static UpdateAdminUseCase_Factory create(Provider<ChildcareDAO> childcareDAOProvider,
      Provider<UpdateUserFromServerUseCase> updateUserFromServerProvider) {
    return new UpdateAdminUseCase_Factory(childcareDAOProvider, updateUserFromServerProvider);
  }

  public static UpdateAdminUseCase newInstance(ChildcareDAO childcareDAO,
      UpdateUserFromServerUseCase updateUserFromServerUseCase) {
    return new UpdateAdminUseCase(childcareDAO, updateUserFromServerUseCase);
  }
}
