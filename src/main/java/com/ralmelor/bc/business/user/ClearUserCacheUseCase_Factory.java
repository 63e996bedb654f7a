/*
 * Creates ClearUserCacheUseCase instances for a Dagger graph, handing each one an IUserDAO fetched
 * from the held provider.
 */
package com.ralmelor.bc.business.user;

import com.ralmelor.bc.dao.users.IUserDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClearUserCacheUseCase_Factory implements Factory<ClearUserCacheUseCase> {
  private final Provider<IUserDAO> userDAOProvider;

  public ClearUserCacheUseCase_Factory(Provider<IUserDAO> userDAOProvider) {
    this.userDAOProvider = userDAOProvider;
  }

  @Override
  public ClearUserCacheUseCase get() {
    // Resolves the DAO afresh on every call instead of holding one, so this factory keeps no state
    // between requests.
    return newInstance(userDAOProvider.get());
  }

  public static ClearUserCacheUseCase_Factory create(Provider<IUserDAO> userDAOProvider) {
    return new ClearUserCacheUseCase_Factory(userDAOProvider);
  }

  public static ClearUserCacheUseCase newInstance(IUserDAO userDAO) {
    return new ClearUserCacheUseCase(userDAO);
  }
}
