/*
 * Dagger factory that builds a UserHTTPRepository around an HttpClient from an injected Provider.
 * create is called once by the generated component, and get builds each repository.
 */
package com.ralmelor.bc.repository.users;

import com.ralmelor.bc.repository.http.HttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserHTTPRepository_Factory implements Factory<UserHTTPRepository> {
  private final Provider<HttpClient> httpClientProvider;

  public UserHTTPRepository_Factory(Provider<HttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public UserHTTPRepository get() {
    // Each call asks the provider again and returns a new repository, so sharing of the client
    // depends on the provider.
    return newInstance(httpClientProvider.get());
  }

  public static UserHTTPRepository_Factory create(Provider<HttpClient> httpClientProvider) {
    return new UserHTTPRepository_Factory(httpClientProvider);
  }

  public static UserHTTPRepository newInstance(HttpClient httpClient) {
    return new UserHTTPRepository(httpClient);
  }
}
