/*
 * Provides MealHTTPRepository instances for injection. The factory stores an HttpClient provider,
 * and get() obtains a client from it and builds a new repository through newInstance.
 */
package com.ralmelor.bc.repository.meal;

import com.ralmelor.bc.repository.http.HttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MealHTTPRepository_Factory implements Factory<MealHTTPRepository> {
  private final Provider<HttpClient> httpClientProvider;

  public MealHTTPRepository_Factory(Provider<HttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public MealHTTPRepository get() {
    return newInstance(httpClientProvider.get());
  }

  /**
   * Static equivalent of calling the constructor.
   */
  public static MealHTTPRepository_Factory create(Provider<HttpClient> httpClientProvider) {
    return new MealHTTPRepository_Factory(httpClientProvider);
  }

  /**
   * Use this path when a client has already been obtained.
   */
  public static MealHTTPRepository newInstance(HttpClient httpClient) {
    return new MealHTTPRepository(httpClient);
  }
}
