/*
 * Sets the getUser field of an ADailyConnectSubscriptionActivity that already exists, for objects
 * that the framework creates rather than Dagger. injectMembers takes one GetUserUseCase from the
 * provider on each call and hands it to the static injectGetUser.
 */
package com.ralmelor.bc.ui.screens.purchases;

import com.ralmelor.bc.business.user.GetUserUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ADailyConnectSubscriptionActivity_MembersInjector implements MembersInjector<ADailyConnectSubscriptionActivity> {
  private final Provider<GetUserUseCase> getUserProvider;

  public ADailyConnectSubscriptionActivity_MembersInjector(Provider<GetUserUseCase> getUserProvider) {
    this.getUserProvider = getUserProvider;
  }

  public static MembersInjector<ADailyConnectSubscriptionActivity> create(
      Provider<GetUserUseCase> getUserProvider) {
    return new ADailyConnectSubscriptionActivity_MembersInjector(getUserProvider);
  }

  @Override
  public void injectMembers(ADailyConnectSubscriptionActivity instance) {
    injectGetUser(instance, getUserProvider.get());
  }

  public static void injectGetUser(ADailyConnectSubscriptionActivity instance,
      GetUserUseCase getUser) {
    // This is a direct field write, so getUser cannot be private, and code that reads it before
    // injectMembers runs sees its earlier value.
    instance.getUser = getUser;
  }
}
