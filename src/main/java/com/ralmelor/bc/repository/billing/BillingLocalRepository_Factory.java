/*
 * Produces BillingLocalRepository instances for dependency injection. A stored CacheRepository
 * provider is queried inside get(), and the result is passed to newInstance, which constructs a
 * fresh repository on each call.
 */
package com.ralmelor.bc.repository.billing;

import com.ralmelor.bc.repository.cache.CacheRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BillingLocalRepository_Factory implements Factory<BillingLocalRepository> {
  private final Provider<CacheRepository> cacheProvider;

  public BillingLocalRepository_Factory(Provider<CacheRepository> cacheProvider) {
    this.cacheProvider = cacheProvider;
  }

  @Override
  public BillingLocalRepository get() {
    return newInstance(cacheProvider.get());
  }

  public static BillingLocalRepository_Factory create(Provider<CacheRepository> cacheProvider) {
    return new BillingLocalRepository_Factory(cacheProvider);
  }

  /**
   * Usable directly when a CacheRepository is already at hand, with no provider involved.
   */
  public static BillingLocalRepository newInstance(CacheRepository cache) {
    return new BillingLocalRepository(cache);
  }
}
