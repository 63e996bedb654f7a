/*
 * Builds Resend2FAUseCase instances for a Dagger graph, passing each one an IUserDAO resolved from
 * the held provider.
 */
package com.ralmelor.bc.business.user;

import com.ralmelor.bc.dao.users.IUserDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Resend2FAUseCase_Factory implements Factory<Resend2FAUseCase> {
  private final Provider<IUserDAO> userDAOProvider;

  public Resend2FAUseCase_Factory(Provider<IUserDAO> userDAOProvider) {
    this.userDAOProvider = userDAOProvider;
  }

  @Override
  public Resend2FAUseCase get() {
    // Nothing is cached: every call asks the provider again and wraps its result in a new use
    // case.
    return newInstance(userDAOProvider.get());
  }

  public static Resend2FAUseCase_Factory create(Provider<IUserDAO> userDAOProvider) {
    return new Resend2FAUseCase_Factory(userDAOProvider);
  }

  public static Resend2FAUseCase newInstance(IUserDAO userDAO) {
    return new Resend2FAUseCase(userDAO);
  }
}
