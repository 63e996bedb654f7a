/*
 * Assembles SubscriptionDAO objects for Dagger from an Android Context plus an HTTP and a local
 * subscription repository. The three providers are stored at construction and resolved only when
 * get is called, so creating the factory does not yet obtain a Context or any repository.
 * newInstance is the direct path that skips providers altogether.
 */
package com.ralmelor.bc.dao.subscription;

import android.content.Context;

import com.ralmelor.bc.repository.subscription.SubscriptionHTTPRepository;
import com.ralmelor.bc.repository.subscription.SubscriptionLocalRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscriptionDAO_Factory implements Factory<SubscriptionDAO> {
  private final Provider<Context> contextProvider;

  private final Provider<SubscriptionHTTPRepository> subscriptionHTTPRepositoryProvider;

  private final Provider<SubscriptionLocalRepository> subscriptionLocalRepositoryProvider;

  public SubscriptionDAO_Factory(Provider<Context> contextProvider,
      Provider<SubscriptionHTTPRepository> subscriptionHTTPRepositoryProvider,
      Provider<SubscriptionLocalRepository> subscriptionLocalRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.subscriptionHTTPRepositoryProvider = subscriptionHTTPRepositoryProvider;
    this.subscriptionLocalRepositoryProvider = subscriptionLocalRepositoryProvider;
  }

  @Override
  public SubscriptionDAO get() {
    // Providers are resolved in the order Context, HTTP repository, local repository. Each call
    // returns a fresh SubscriptionDAO, and an exception thrown by any provider propagates before
    // the DAO is constructed.
    return newInstance(contextProvider.get(), subscriptionHTTPRepositoryProvider.get(), subscriptionLocalRepositoryProvider.get());
  }

  public static SubscriptionDAO_Factory create(Provider<Context> contextProvider,
      Provider<SubscriptionHTTPRepository> subscriptionHTTPRepositoryProvider,
      Provider<SubscriptionLocalRepository> subscriptionLocalRepositoryProvider) {
    return new SubscriptionDAO_Factory(contextProvider, subscriptionHTTPRepositoryProvider, subscriptionLocalRepositoryProvider);
  }

  public static SubscriptionDAO newInstance(Context context,
      SubscriptionHTTPRepository subscriptionHTTPRepository,
      SubscriptionLocalRepository subscriptionLocalRepository) {
    return new SubscriptionDAO(context, subscriptionHTTPRepository, subscriptionLocalRepository);
  }
}
