/*
 * Supplies GetAdminChildcareHomeUseCase objects to a Dagger graph, each built around an IUserDAO
 * resolved from the held provider.
 */
package com.ralmelor.bc.business.user;

import com.ralmelor.bc.dao.users.IUserDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAdminChildcareHomeUseCase_Factory implements Factory<GetAdminChildcareHomeUseCase> {
  private final Provider<IUserDAO> userDAOProvider;

  public GetAdminChildcareHomeUseCase_Factory(Provider<IUserDAO> userDAOProvider) {
    this.userDAOProvider = userDAOProvider;
  }

  @Override
  public GetAdminChildcareHomeUseCase get() {
    return newInstance(userDAOProvider.get());
  }

  /**
   * This is the static creation point; it only stores the provider, so no DAO is touched until get
   * is called.
   */
  public static GetAdminChildcareHomeUseCase_Factory create(Provider<IUserDAO> userDAOProvider) {
    return new GetAdminChildcareHomeUseCase_Factory(userDAOProvider);
  }

  public static GetAdminChildcareHomeUseCase newInstance(IUserDAO userDAO) {
    return new GetAdminChildcareHomeUseCase(userDAO);
  }
}
