/*
 * Creates GetUserUseCase instances for a Dagger graph from a provider declared with UserDAO, not
 * IUserDAO, so the graph must offer a binding for that exact type.
 */
package com.ralmelor.bc.business.user;

import com.ralmelor.bc.dao.users.UserDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetUserUseCase_Factory implements Factory<GetUserUseCase> {
  private final Provider<UserDAO> userDAOProvider;

  public GetUserUseCase_Factory(Provider<UserDAO> userDAOProvider) {
    this.userDAOProvider = userDAOProvider;
  }

  @Override
  public GetUserUseCase get() {
    // Each call builds a fresh use case.
    return newInstance(userDAOProvider.get());
  }

  public static GetUserUseCase_Factory create(Provider<UserDAO> userDAOProvider) {
    return new GetUserUseCase_Factory(userDAOProvider);
  }

  public static GetUserUseCase newInstance(UserDAO userDAO) {
    return new GetUserUseCase(userDAO);
  }
}
