/*
 * Dagger factory that builds a SubscriptionLocalRepository around a CacheRepository taken from an
 * injected Provider. The generated component calls create once and then get whenever it needs a
 * repository.
 */
package com.ralmelor.bc.repository.subscription;

import com.ralmelor.bc.repository.cache.CacheRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscriptionLocalRepository_Factory implements Factory<SubscriptionLocalRepository> {
  private final Provider<CacheRepository> cacheProvider;

  public SubscriptionLocalRepository_Factory(Provider<CacheRepository> cacheProvider) {
    this.cacheProvider = cacheProvider;
  }

  @Override
  public SubscriptionLocalRepository get() {
    // Each call asks the provider for a cache again and returns a new repository, so sharing of
    // the cache depends on the provider, not on this factory.
    return newInstance(cacheProvider.get());
  }

  public static SubscriptionLocalRepository_Factory create(Provider<CacheRepository> cacheProvider) {
    return new SubscriptionLocalRepository_Factory(cacheProvider);
  }

  public static SubscriptionLocalRepository newInstance(CacheRepository cache) {
    return new SubscriptionLocalRepository(cache);
  }
}
