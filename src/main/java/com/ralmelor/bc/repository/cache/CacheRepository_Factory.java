/*
 * Injection factory that turns a Context provider into CacheRepository objects. Each get() fetches
 * the context at call time and passes it to newInstance, which constructs the repository.
 */
package com.ralmelor.bc.repository.cache;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CacheRepository_Factory implements Factory<CacheRepository> {
  private final Provider<Context> contextProvider;

  public CacheRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CacheRepository get() {
    // Every call constructs a separate CacheRepository.
    return newInstance(contextProvider.get());
  }

  public static CacheRepository_Factory create(Provider<Context> contextProvider) {
    return new CacheRepository_Factory(contextProvider);
  }

  public static CacheRepository newInstance(Context context) {
    return new CacheRepository(context);
  }
}
