/*
 * Dagger factory that builds a SubscriptionHTTPRepository around an HttpClient taken from an
 * injected Provider. The generated component calls create once and then get whenever it needs a
 * repository.
 */
package com.ralmelor.bc.repository.subscription;

import com.ralmelor.bc.repository.http.HttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscriptionHTTPRepository_Factory implements Factory<SubscriptionHTTPRepository> {
  private final Provider<HttpClient> httpClientProvider;

  public SubscriptionHTTPRepository_Factory(Provider<HttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public SubscriptionHTTPRepository get() {
    // Each call asks the provider for a client again and returns a new repository, so sharing of
    // the client depends on the provider, not on this factory.
    return newInstance(httpClientProvider.get());
  }

  public static SubscriptionHTTPRepository_Factory create(Provider<HttpClient> httpClientProvider) {
    return new SubscriptionHTTPRepository_Factory(httpClientProvider);
  }

  public static SubscriptionHTTPRepository newInstance(HttpClient httpClient) {
    return new SubscriptionHTTPRepository(httpClient);
  }
}
