/*
 * Dagger factory that combines two providers, Context and IBCHttpValues, into an HttpClient. Both
 * are resolved inside get() on every call, then passed to newInstance, which calls the HttpClient
 * constructor.
 */
package com.ralmelor.bc.repository.http;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HttpClient_Factory implements Factory<HttpClient> {
  private final Provider<Context> contextProvider;

  private final Provider<IBCHttpValues> bcHttpValuesProvider;

  public HttpClient_Factory(Provider<Context> contextProvider,
      Provider<IBCHttpValues> bcHttpValuesProvider) {
    this.contextProvider = contextProvider;
    this.bcHttpValuesProvider = bcHttpValuesProvider;
  }

  @Override
  public HttpClient get() {
    // Java evaluates arguments left to right, so the context is fetched before the values object.
    return newInstance(contextProvider.get(), bcHttpValuesProvider.get());
  }

  public static HttpClient_Factory create(Provider<Context> contextProvider,
      Provider<IBCHttpValues> bcHttpValuesProvider) {
    return new HttpClient_Factory(contextProvider, bcHttpValuesProvider);
  }

  /**
   * Accepts the interface type, so any IBCHttpValues implementation can be supplied.
   */
  public static HttpClient newInstance(Context context, IBCHttpValues bcHttpValues) {
    return new HttpClient(context, bcHttpValues);
  }
}
