/*
 * Supplies ChildrenHTTPRepository instances to Dagger. A provider of HttpClient is kept, and every
 * get() obtains a client from it and builds a new repository through newInstance.
 */
package com.ralmelor.bc.repository.children;

import com.ralmelor.bc.repository.http.HttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChildrenHTTPRepository_Factory implements Factory<ChildrenHTTPRepository> {
  private final Provider<HttpClient> httpClientProvider;

  public ChildrenHTTPRepository_Factory(Provider<HttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public ChildrenHTTPRepository get() {
    return newInstance(httpClientProvider.get());
  }

  /**
   * Same result as calling the constructor, offered as a static entry point.
   */
  public static ChildrenHTTPRepository_Factory create(Provider<HttpClient> httpClientProvider) {
    return new ChildrenHTTPRepository_Factory(httpClientProvider);
  }

  /**
   * Bypasses the provider when a client is already available.
   */
  public static ChildrenHTTPRepository newInstance(HttpClient httpClient) {
    return new ChildrenHTTPRepository(httpClient);
  }
}
