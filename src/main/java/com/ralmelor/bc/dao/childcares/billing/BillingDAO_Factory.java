/*
 * Provides BillingDAO instances to Dagger by combining a BillingHTTPRepository and a
 * BillingLocalRepository. Each is taken from its own provider only at the moment get is called.
 */
package com.ralmelor.bc.dao.childcares.billing;

import com.ralmelor.bc.repository.billing.BillingHTTPRepository;
import com.ralmelor.bc.repository.billing.BillingLocalRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BillingDAO_Factory implements Factory<BillingDAO> {
  private final Provider<BillingHTTPRepository> httpRepoProvider;

  private final Provider<BillingLocalRepository> localRepoProvider;

  public BillingDAO_Factory(Provider<BillingHTTPRepository> httpRepoProvider,
      Provider<BillingLocalRepository> localRepoProvider) {
    this.httpRepoProvider = httpRepoProvider;
    this.localRepoProvider = localRepoProvider;
  }

  @Override
  public BillingDAO get() {
    // The HTTP repository provider is resolved before the local one, matching the constructor's
    // parameter order. A null provider passed to create surfaces here as a NullPointerException
    // rather than when the factory is built.
    return newInstance(httpRepoProvider.get(), localRepoProvider.get());
  }

  public static BillingDAO_Factory create(Provider<BillingHTTPRepository> httpRepoProvider,
      Provider<BillingLocalRepository> localRepoProvider) {
    return new BillingDAO_Factory(httpRepoProvider, localRepoProvider);
  }

  public static BillingDAO newInstance(BillingHTTPRepository httpRepo,
      BillingLocalRepository localRepo) {
    return new BillingDAO(httpRepo, localRepo);
  }
}
