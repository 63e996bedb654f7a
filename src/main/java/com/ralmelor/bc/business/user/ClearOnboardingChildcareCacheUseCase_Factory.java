/*
 * Builds ClearOnboardingChildcareCacheUseCase instances for a Dagger graph from two providers, one
 * for UserDAO and one for ChildcareDAO. Both providers are resolved on every get call and their
 * results are passed to the constructor.
 */
package com.ralmelor.bc.business.user;

import com.ralmelor.bc.dao.childcares.ChildcareDAO;
import com.ralmelor.bc.dao.users.UserDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClearOnboardingChildcareCacheUseCase_Factory implements Factory<ClearOnboardingChildcareCacheUseCase> {
  private final Provider<UserDAO> userDAOProvider;

  private final Provider<ChildcareDAO> childcareDAOProvider;

  public ClearOnboardingChildcareCacheUseCase_Factory(Provider<UserDAO> userDAOProvider,
      Provider<ChildcareDAO> childcareDAOProvider) {
    this.userDAOProvider = userDAOProvider;
    this.childcareDAOProvider = childcareDAOProvider;
  }

  @Override
  public ClearOnboardingChildcareCacheUseCase get() {
    // Java evaluates arguments left to right, so the UserDAO provider is always asked before the
    // ChildcareDAO provider. If the first call throws, the second provider is never asked.
    return newInstance(userDAOProvider.get(), childcareDAOProvider.get());
  }

  public static ClearOnboardingChildcareCacheUseCase_Factory create(
      Provider<UserDAO> userDAOProvider, Provider<ChildcareDAO> childcareDAOProvider) {
    return new ClearOnboardingChildcareCacheUseCase_Factory(userDAOProvider, childcareDAOProvider);
  }

  public static ClearOnboardingChildcareCacheUseCase newInstance(UserDAO userDAO,
      ChildcareDAO childcareDAO) {
    return new ClearOnboardingChildcareCacheUseCase(userDAO, childcareDAO);
  }
}
