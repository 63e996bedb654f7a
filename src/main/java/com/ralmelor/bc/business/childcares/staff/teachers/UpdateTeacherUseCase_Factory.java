/*
 * Produces UpdateTeacherUseCase objects for Dagger from stored providers of the concrete
 * ChildcareDAO and of UpdateUserFromServerUseCase. get() pulls one value from each provider and
 * forwards them to newInstance, which runs the constructor. The static create method builds the
 * factory itself from the same two providers.
 */
package com.ralmelor.bc.business.childcares.staff.teachers;

import com.ralmelor.bc.business.user.UpdateUserFromServerUseCase;
import com.ralmelor.bc.dao.childcares.ChildcareDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class UpdateTeacherUseCase_Factory implements Factory<UpdateTeacherUseCase> {
  private final Provider<ChildcareDAO> childcareDAOProvider;

  private final Provider<UpdateUserFromServerUseCase> updateUserFromServerProvider;

  public UpdateTeacherUseCase_Factory(Provider<ChildcareDAO> childcareDAOProvider,
      Provider<UpdateUserFromServerUseCase> updateUserFromServerProvider) {
    this.childcareDAOProvider = childcareDAOProvider;
    this.updateUserFromServerProvider = updateUserFromServerProvider;
  }

  @Override
  public UpdateTeacherUseCase get() {
    // The DAO provider runs before the user-update provider because arguments are evaluated left
    // to right. Every call builds a new use case.
    return newInstance(childcareDAOProvider.get(), updateUserFromServerProvider.get());
  }

  public static UpdateTeacherUseCase_Factory create(Provider<ChildcareDAO> childcareDAOProvider,
      Provider<UpdateUserFromServerUseCase> updateUserFromServerProvider) {
    return new UpdateTeacherUseCase_Factory(childcareDAOProvider, updateUserFromServerProvider);
  }

  public static UpdateTeacherUseCase newInstance(ChildcareDAO childcareDAO,
      UpdateUserFromServerUseCase updateUserFromServerUseCase) {
    return new UpdateTeacherUseCase(childcareDAO, updateUserFromServerUseCase);
  }
}
