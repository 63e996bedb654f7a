/*
 * Creates AIHTTPRepository objects for Dagger. The factory keeps a provider of HttpClient, and
 * each get() takes a client from it and hands it to newInstance, which calls the constructor.
 */
package com.ralmelor.bc.repository.ai;

import com.ralmelor.bc.repository.http.HttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AIHTTPRepository_Factory implements Factory<AIHTTPRepository> {
  private final Provider<HttpClient> httpClientProvider;

  public AIHTTPRepository_Factory(Provider<HttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public AIHTTPRepository get() {
    // The client is requested on every call rather than once when the factory is built.
    return newInstance(httpClientProvider.get());
  }

  public static AIHTTPRepository_Factory create(Provider<HttpClient> httpClientProvider) {
    return new AIHTTPRepository_Factory(httpClientProvider);
  }

  public static AIHTTPRepository newInstance(HttpClient httpClient) {
    return new AIHTTPRepository(httpClient);
  }
}
