/*
 * Supplies DeleteTeacherUseCase objects for Dagger from two stored providers, one for the concrete
 * ChildcareDAO and one for UpdateUserFromServerUseCase. No value is taken from either provider
 * until get() runs, and then both values go through newInstance to the use case constructor.
 */
package com.ralmelor.bc.business.childcares.staff.teachers;

import com.ralmelor.bc.business.user.UpdateUserFromServerUseCase;
import com.ralmelor.bc.dao.childcares.ChildcareDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DeleteTeacherUseCase_Factory implements Factory<DeleteTeacherUseCase> {
  private final Provider<ChildcareDAO> childcareDAOProvider;

  private final Provider<UpdateUserFromServerUseCase> updateUserFromServerProvider;

  public DeleteTeacherUseCase_Factory(Provider<ChildcareDAO> childcareDAOProvider,
      Provider<UpdateUserFromServerUseCase> updateUserFromServerProvider) {
    this.childcareDAOProvider = childcareDAOProvider;
    this.updateUserFromServerProvider = updateUserFromServerProvider;
  }

  @Override
  public DeleteTeacherUseCase get() {
    // Arguments are evaluated left to right, so the DAO provider is asked first. Every call
    // returns a newly built use case rather than a cached one.
    return newInstance(childcareDAOProvider.get(), updateUserFromServerProvider.get());
  }

  public static DeleteTeacherUseCase_Factory create(Provider<ChildcareDAO> childcareDAOProvider,
      Provider<UpdateUserFromServerUseCase> updateUserFromServerProvider) {
    return new DeleteTeacherUseCase_Factory(childcareDAOProvider, updateUserFromServerProvider);
  }

  public static DeleteTeacherUseCase newInstance(ChildcareDAO childcareDAO,
      UpdateUserFromServerUseCase updateUserFromServerUseCase) {
    return new DeleteTeacherUseCase(childcareDAO, updateUserFromServerUseCase);
  }
}
