/*
 * Produces GetSubscriptionSettingsUseCase instances for a Dagger graph. The create method stores a
 * SubscriptionDAO provider, and each get call resolves it and passes the result through
 * newInstance to the constructor.
 */
package com.ralmelor.bc.business.subscription;

import com.ralmelor.bc.dao.subscription.SubscriptionDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSubscriptionSettingsUseCase_Factory implements Factory<GetSubscriptionSettingsUseCase> {
  /**
   * The field is final and set once in the constructor, so a factory draws from the same provider
   * for its whole life.
   */
  private final Provider<SubscriptionDAO> subscriptionDAOProvider;

  public GetSubscriptionSettingsUseCase_Factory(
      Provider<SubscriptionDAO> subscriptionDAOProvider) {
    this.subscriptionDAOProvider = subscriptionDAOProvider;
  }

  @Override
  public GetSubscriptionSettingsUseCase get() {
    return newInstance(subscriptionDAOProvider.get());
  }

  public static GetSubscriptionSettingsUseCase_Factory create(
      Provider<SubscriptionDAO> subscriptionDAOProvider) {
    return new GetSubscriptionSettingsUseCase_Factory(subscriptionDAOProvider);
  }

  public static GetSubscriptionSettingsUseCase newInstance(SubscriptionDAO subscriptionDAO) {
    return new GetSubscriptionSettingsUseCase(subscriptionDAO);
  }
}
