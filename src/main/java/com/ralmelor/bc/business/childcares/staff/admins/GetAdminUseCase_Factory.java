/*
 * Supplies GetAdminUseCase objects by reading one IChildcareDAO from a stored provider and passing
 * it to the constructor. It uses the interface type, not the concrete ChildcareDAO that the
 * create, delete and update factories take.
 */
package com.ralmelor.bc.business.childcares.staff.admins;

import com.ralmelor.bc.dao.childcares.IChildcareDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class GetAdminUseCase_Factory implements Factory<GetAdminUseCase> {
  private final Provider<IChildcareDAO> childcareDAOProvider;

  public GetAdminUseCase_Factory(Provider<IChildcareDAO> childcareDAOProvider) {
    this.childcareDAOProvider = childcareDAOProvider;
  }

  @Override
  public GetAdminUseCase get() {
    // Each call yields a new use case object.
    return newInstance(childcareDAOProvider.get());
  }

  public static GetAdminUseCase_Factory create(Provider<IChildcareDAO> childcareDAOProvider) {
    return new GetAdminUseCase_Factory(childcareDAOProvider);
  }

  public static GetAdminUseCase newInstance(IChildcareDAO childcareDAO) {
    return new GetAdminUseCase(childcareDAO);
  }
}
