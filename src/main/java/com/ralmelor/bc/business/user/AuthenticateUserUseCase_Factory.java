/*
 * Builds AuthenticateUserUseCase instances for a Dagger graph, supplying an IUserDAO resolved from
 * the held provider.
 */
package com.ralmelor.bc.business.user;

import com.ralmelor.bc.dao.users.IUserDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthenticateUserUseCase_Factory implements Factory<AuthenticateUserUseCase> {
  private final Provider<IUserDAO> userDAOProvider;

  public AuthenticateUserUseCase_Factory(Provider<IUserDAO> userDAOProvider) {
    this.userDAOProvider = userDAOProvider;
  }

  @Override
  public AuthenticateUserUseCase get() {
    // Each call returns a new use case; the provider alone decides whether successive use cases
    // receive the same IUserDAO.
    return newInstance(userDAOProvider.get());
  }

  public static AuthenticateUserUseCase_Factory create(Provider<IUserDAO> userDAOProvider) {
    return new AuthenticateUserUseCase_Factory(userDAOProvider);
  }

  public static AuthenticateUserUseCase newInstance(IUserDAO userDAO) {
    return new AuthenticateUserUseCase(userDAO);
  }
}
