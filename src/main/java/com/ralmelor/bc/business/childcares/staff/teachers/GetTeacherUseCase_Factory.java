/*
 * Supplies GetTeacherUseCase objects from one stored provider of the IChildcareDAO interface.
 * get() reads the provider and hands the value to newInstance, which calls the constructor.
 */
package com.ralmelor.bc.business.childcares.staff.teachers;

import com.ralmelor.bc.dao.childcares.IChildcareDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class GetTeacherUseCase_Factory implements Factory<GetTeacherUseCase> {
  private final Provider<IChildcareDAO> childcareDAOProvider;

  public GetTeacherUseCase_Factory(Provider<IChildcareDAO> childcareDAOProvider) {
    this.childcareDAOProvider = childcareDAOProvider;
  }

  @Override
  public GetTeacherUseCase get() {
    // Each call queries the provider again and returns a new use case object.
    return newInstance(childcareDAOProvider.get());
  }

  public static GetTeacherUseCase_Factory create(Provider<IChildcareDAO> childcareDAOProvider) {
    return new GetTeacherUseCase_Factory(childcareDAOProvider);
  }

  /**
   * Builds the use case directly from a DAO the caller already holds.
   */
  public static GetTeacherUseCase newInstance(IChildcareDAO childcareDAO) {
    return new GetTeacherUseCase(childcareDAO);
  }
}
