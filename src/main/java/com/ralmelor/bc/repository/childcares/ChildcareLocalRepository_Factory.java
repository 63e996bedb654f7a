/*
 * Builds ChildcareLocalRepository objects for the injector. The only state is a CacheRepository
 * provider; get() draws a cache from it and forwards it to newInstance, which constructs the
 * repository.
 */
package com.ralmelor.bc.repository.childcares;

import com.ralmelor.bc.repository.cache.CacheRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChildcareLocalRepository_Factory implements Factory<ChildcareLocalRepository> {
  private final Provider<CacheRepository> cacheProvider;

  public ChildcareLocalRepository_Factory(Provider<CacheRepository> cacheProvider) {
    this.cacheProvider = cacheProvider;
  }

  @Override
  public ChildcareLocalRepository get() {
    return newInstance(cacheProvider.get());
  }

  public static ChildcareLocalRepository_Factory create(Provider<CacheRepository> cacheProvider) {
    return new ChildcareLocalRepository_Factory(cacheProvider);
  }

  /**
   * Builds the repository straight from a supplied cache, without the provider.
   */
  public static ChildcareLocalRepository newInstance(CacheRepository cache) {
    return new ChildcareLocalRepository(cache);
  }
}
