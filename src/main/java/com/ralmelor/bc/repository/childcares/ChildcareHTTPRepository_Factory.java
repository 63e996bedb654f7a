/*
 * Dagger factory for ChildcareHTTPRepository. It holds a provider of HttpClient; get() resolves a
 * client on each call and passes it to newInstance, which constructs the repository.
 */
package com.ralmelor.bc.repository.childcares;

import com.ralmelor.bc.repository.http.HttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChildcareHTTPRepository_Factory implements Factory<ChildcareHTTPRepository> {
  private final Provider<HttpClient> httpClientProvider;

  public ChildcareHTTPRepository_Factory(Provider<HttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public ChildcareHTTPRepository get() {
    // Because newInstance always uses new, repeated calls never return the same repository object.
    return newInstance(httpClientProvider.get());
  }

  public static ChildcareHTTPRepository_Factory create(Provider<HttpClient> httpClientProvider) {
    return new ChildcareHTTPRepository_Factory(httpClientProvider);
  }

  public static ChildcareHTTPRepository newInstance(HttpClient httpClient) {
    return new ChildcareHTTPRepository(httpClient);
  }
}
