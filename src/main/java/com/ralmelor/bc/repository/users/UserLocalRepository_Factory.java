/*
 * Dagger factory that builds a UserLocalRepository around a CacheRepository from an injected
 * Provider. create is called once by the generated component, and get builds each repository.
 */
package com.ralmelor.bc.repository.users;

import com.ralmelor.bc.repository.cache.CacheRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserLocalRepository_Factory implements Factory<UserLocalRepository> {
  private final Provider<CacheRepository> cacheProvider;

  public UserLocalRepository_Factory(Provider<CacheRepository> cacheProvider) {
    this.cacheProvider = cacheProvider;
  }

  @Override
  public UserLocalRepository get() {
    // Each call asks the provider again and returns a new repository, so sharing of the cache
    // depends on the provider.
    return newInstance(cacheProvider.get());
  }

  public static UserLocalRepository_Factory create(Provider<CacheRepository> cacheProvider) {
    return new UserLocalRepository_Factory(cacheProvider);
  }

  public static UserLocalRepository newInstance(CacheRepository cache) {
    return new UserLocalRepository(cache);
  }
}
