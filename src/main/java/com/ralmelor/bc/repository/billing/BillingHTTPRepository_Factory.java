/*
 * Dagger factory for BillingHTTPRepository. It stores an HttpClient provider and, whenever get()
 * runs, asks that provider for a client and builds a new repository around it through newInstance.
 */
package com.ralmelor.bc.repository.billing;

import com.ralmelor.bc.repository.http.HttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BillingHTTPRepository_Factory implements Factory<BillingHTTPRepository> {
  private final Provider<HttpClient> httpClientProvider;

  public BillingHTTPRepository_Factory(Provider<HttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public BillingHTTPRepository get() {
    return newInstance(httpClientProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static BillingHTTPRepository_Factory create(Provider<HttpClient> httpClientProvider) {
    return new BillingHTTPRepository_Factory(httpClientProvider);
  }

  /**
   * Takes an already resolved client, so it skips the provider entirely.
   */
  public static BillingHTTPRepository newInstance(HttpClient httpClient) {
    return new BillingHTTPRepository(httpClient);
  }
}
