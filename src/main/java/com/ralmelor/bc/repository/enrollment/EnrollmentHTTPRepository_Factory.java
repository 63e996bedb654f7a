/*
 * Injection factory for EnrollmentHTTPRepository. It keeps an HttpClient provider; calling get()
 * asks it for a client and constructs a new repository with that client through newInstance.
 */
package com.ralmelor.bc.repository.enrollment;

import com.ralmelor.bc.repository.http.HttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnrollmentHTTPRepository_Factory implements Factory<EnrollmentHTTPRepository> {
  private final Provider<HttpClient> httpClientProvider;

  public EnrollmentHTTPRepository_Factory(Provider<HttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public EnrollmentHTTPRepository get() {
    // The provider is consulted anew on each call, so the client is not cached in this factory.
    return newInstance(httpClientProvider.get());
  }

  public static EnrollmentHTTPRepository_Factory create(
      Provider<HttpClient> httpClientProvider) {
    return new EnrollmentHTTPRepository_Factory(httpClientProvider);
  }

  public static EnrollmentHTTPRepository newInstance(HttpClient httpClient) {
    return new EnrollmentHTTPRepository(httpClient);
  }
}
