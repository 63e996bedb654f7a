/*
 * Creates EnrollmentLocalRepository objects for Dagger. get() pulls a CacheRepository from the
 * stored provider and passes it to newInstance, which constructs a fresh repository.
 */
package com.ralmelor.bc.repository.enrollment;

import com.ralmelor.bc.repository.cache.CacheRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnrollmentLocalRepository_Factory implements Factory<EnrollmentLocalRepository> {
  private final Provider<CacheRepository> cacheProvider;

  public EnrollmentLocalRepository_Factory(Provider<CacheRepository> cacheProvider) {
    this.cacheProvider = cacheProvider;
  }

  @Override
  public EnrollmentLocalRepository get() {
    return newInstance(cacheProvider.get());
  }

  /**
   * Static counterpart of the constructor.
   */
  public static EnrollmentLocalRepository_Factory create(Provider<CacheRepository> cacheProvider) {
    return new EnrollmentLocalRepository_Factory(cacheProvider);
  }

  /**
   * Constructs directly from a cache, skipping the provider.
   */
  public static EnrollmentLocalRepository newInstance(CacheRepository cache) {
    return new EnrollmentLocalRepository(cache);
  }
}
