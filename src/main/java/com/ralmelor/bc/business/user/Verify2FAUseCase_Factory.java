/*
 * Produces Verify2FAUseCase instances for a Dagger graph, each constructed with an IUserDAO taken
 * from the held provider.
 */
package com.ralmelor.bc.business.user;

import com.ralmelor.bc.dao.users.IUserDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Verify2FAUseCase_Factory implements Factory<Verify2FAUseCase> {
  private final Provider<IUserDAO> userDAOProvider;

  public Verify2FAUseCase_Factory(Provider<IUserDAO> userDAOProvider) {
    this.userDAOProvider = userDAOProvider;
  }

  @Override
  public Verify2FAUseCase get() {
    // The provider is resolved per call, so obtaining the DAO waits until a use case is first
    // requested.
    return newInstance(userDAOProvider.get());
  }

  public static Verify2FAUseCase_Factory create(Provider<IUserDAO> userDAOProvider) {
    return new Verify2FAUseCase_Factory(userDAOProvider);
  }

  public static Verify2FAUseCase newInstance(IUserDAO userDAO) {
    return new Verify2FAUseCase(userDAO);
  }
}
