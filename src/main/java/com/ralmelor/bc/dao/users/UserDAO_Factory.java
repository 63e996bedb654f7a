/*
 * Supplies UserDAO instances to Dagger from a UserHTTPRepository and a UserLocalRepository,
 * following the same create, get and newInstance pattern as the other DAO factories.
 */
package com.ralmelor.bc.dao.users;

import com.ralmelor.bc.repository.users.UserHTTPRepository;
import com.ralmelor.bc.repository.users.UserLocalRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserDAO_Factory implements Factory<UserDAO> {
  private final Provider<UserHTTPRepository> userHTTPRepositoryProvider;

  private final Provider<UserLocalRepository> userLocalRepositoryProvider;

  public UserDAO_Factory(Provider<UserHTTPRepository> userHTTPRepositoryProvider,
      Provider<UserLocalRepository> userLocalRepositoryProvider) {
    this.userHTTPRepositoryProvider = userHTTPRepositoryProvider;
    this.userLocalRepositoryProvider = userLocalRepositoryProvider;
  }

  @Override
  public UserDAO get() {
    // Both repositories are resolved on each call and passed straight to the constructor. The
    // factory caches neither them nor the resulting UserDAO, so any sharing comes from the
    // providers.
    return newInstance(userHTTPRepositoryProvider.get(), userLocalRepositoryProvider.get());
  }

  public static UserDAO_Factory create(Provider<UserHTTPRepository> userHTTPRepositoryProvider,
      Provider<UserLocalRepository> userLocalRepositoryProvider) {
    return new UserDAO_Factory(userHTTPRepositoryProvider, userLocalRepositoryProvider);
  }

  public static UserDAO newInstance(UserHTTPRepository userHTTPRepository,
      UserLocalRepository userLocalRepository) {
    return new UserDAO(userHTTPRepository, userLocalRepository);
  }
}
