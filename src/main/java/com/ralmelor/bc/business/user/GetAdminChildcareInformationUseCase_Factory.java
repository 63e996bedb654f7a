/*
 * Supplies GetAdminChildcareInformationUseCase objects to a Dagger graph. The get method resolves
 * the IChildcareDAO provider and passes the result through newInstance, so both ways of building
 * go through one constructor call.
 */
package com.ralmelor.bc.business.user;

import com.ralmelor.bc.dao.childcares.IChildcareDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAdminChildcareInformationUseCase_Factory implements Factory<GetAdminChildcareInformationUseCase> {
  private final Provider<IChildcareDAO> childcareDAOProvider;

  public GetAdminChildcareInformationUseCase_Factory(
      Provider<IChildcareDAO> childcareDAOProvider) {
    this.childcareDAOProvider = childcareDAOProvider;
  }

  @Override
  public GetAdminChildcareInformationUseCase get() {
    return newInstance(childcareDAOProvider.get());
  }

  public static GetAdminChildcareInformationUseCase_Factory create(
      Provider<IChildcareDAO> childcareDAOProvider) {
    return new GetAdminChildcareInformationUseCase_Factory(childcareDAOProvider);
  }

  /**
   * Bypasses the provider entirely, so callers that already hold an IChildcareDAO can build the
   * use case directly.
   */
  public static GetAdminChildcareInformationUseCase newInstance(IChildcareDAO childcareDAO) {
    return new GetAdminChildcareInformationUseCase(childcareDAO);
  }
}
