/*
 * Builds GetUserPrivilegesUseCase instances for a Dagger graph, injecting an IUserDAO taken from
 * the held provider.
 */
package com.ralmelor.bc.business.user;

import com.ralmelor.bc.dao.users.IUserDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetUserPrivilegesUseCase_Factory implements Factory<GetUserPrivilegesUseCase> {
  private final Provider<IUserDAO> userDAOProvider;

  public GetUserPrivilegesUseCase_Factory(Provider<IUserDAO> userDAOProvider) {
    this.userDAOProvider = userDAOProvider;
  }

  @Override
  public GetUserPrivilegesUseCase get() {
    // Delegates to newInstance so that provider-based and direct construction stay identical; each
    // call returns a new object.
    return newInstance(userDAOProvider.get());
  }

  public static GetUserPrivilegesUseCase_Factory create(Provider<IUserDAO> userDAOProvider) {
    return new GetUserPrivilegesUseCase_Factory(userDAOProvider);
  }

  public static GetUserPrivilegesUseCase newInstance(IUserDAO userDAO) {
    return new GetUserPrivilegesUseCase(userDAO);
  }
}
