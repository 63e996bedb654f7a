/*
 * Produces UpdateUserFromServerUseCase instances for a Dagger graph. The provider must yield a
 * UserDAO, not just an IUserDAO, because that is the type it is declared with.
 */
package com.ralmelor.bc.business.user;

import com.ralmelor.bc.dao.users.UserDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateUserFromServerUseCase_Factory implements Factory<UpdateUserFromServerUseCase> {
  private final Provider<UserDAO> userDAOProvider;

  public UpdateUserFromServerUseCase_Factory(Provider<UserDAO> userDAOProvider) {
    this.userDAOProvider = userDAOProvider;
  }

  @Override
  public UpdateUserFromServerUseCase get() {
    // Each request constructs a new use case around the DAO the provider returns at that moment.
    return newInstance(userDAOProvider.get());
  }

  public static UpdateUserFromServerUseCase_Factory create(Provider<UserDAO> userDAOProvider) {
    return new UpdateUserFromServerUseCase_Factory(userDAOProvider);
  }

  public static UpdateUserFromServerUseCase newInstance(UserDAO userDAO) {
    return new UpdateUserFromServerUseCase(userDAO);
  }
}
