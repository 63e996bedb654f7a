/*
 * Builds GetAdminsUseCase objects for Dagger from a single stored IChildcareDAO provider. get()
 * reads the provider and defers to newInstance, and create offers a static way to make the
 * factory.
 */
package com.ralmelor.bc.business.childcares.staff.admins;

import com.ralmelor.bc.dao.childcares.IChildcareDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class GetAdminsUseCase_Factory implements Factory<GetAdminsUseCase> {
  private final Provider<IChildcareDAO> childcareDAOProvider;

  public GetAdminsUseCase_Factory(Provider<IChildcareDAO> childcareDAOProvider) {
    this.childcareDAOProvider = childcareDAOProvider;
  }

  @Override
  public GetAdminsUseCase get() {
    // The provider is queried on every call, and a new use case is returned each time.
    return newInstance(childcareDAOProvider.get());
  }

  public static GetAdminsUseCase_Factory create(Provider<IChildcareDAO> childcareDAOProvider) {
    return new GetAdminsUseCase_Factory(childcareDAOProvider);
  }

  public static GetAdminsUseCase newInstance(IChildcareDAO childcareDAO) {
    return new GetAdminsUseCase(childcareDAO);
  }
}
