/*
 * Dagger factory for MealLocalRepository. It keeps a CacheRepository provider; every get() fetches
 * a cache from it and constructs a new repository through newInstance.
 */
package com.ralmelor.bc.repository.meal;

import com.ralmelor.bc.repository.cache.CacheRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MealLocalRepository_Factory implements Factory<MealLocalRepository> {
  private final Provider<CacheRepository> cacheProvider;

  public MealLocalRepository_Factory(Provider<CacheRepository> cacheProvider) {
    this.cacheProvider = cacheProvider;
  }

  @Override
  public MealLocalRepository get() {
    return newInstance(cacheProvider.get());
  }

  /**
   * Static counterpart of the constructor.
   */
  public static MealLocalRepository_Factory create(Provider<CacheRepository> cacheProvider) {
    return new MealLocalRepository_Factory(cacheProvider);
  }

  /**
   * Constructs directly from a cache, without the provider.
   */
  public static MealLocalRepository newInstance(CacheRepository cache) {
    return new MealLocalRepository(cache);
  }
}
