/*
 * Builds GetTeachersUseCase objects for Dagger from one stored provider. It is typed against the
 * IChildcareDAO interface rather than the concrete ChildcareDAO that the create, delete and update
 * factories take.
 */
package com.ralmelor.bc.business.childcares.staff.teachers;

import com.ralmelor.bc.dao.childcares.IChildcareDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class GetTeachersUseCase_Factory implements Factory<GetTeachersUseCase> {
  private final Provider<IChildcareDAO> childcareDAOProvider;

  public GetTeachersUseCase_Factory(Provider<IChildcareDAO> childcareDAOProvider) {
    this.childcareDAOProvider = childcareDAOProvider;
  }

  @Override
  public GetTeachersUseCase get() {
    // Returns a new use case per call, built from whatever DAO the provider currently supplies.
    return newInstance(childcareDAOProvider.get());
  }

  public static GetTeachersUseCase_Factory create(Provider<IChildcareDAO> childcareDAOProvider) {
    return new GetTeachersUseCase_Factory(childcareDAOProvider);
  }

  public static GetTeachersUseCase newInstance(IChildcareDAO childcareDAO) {
    return new GetTeachersUseCase(childcareDAO);
  }
}
