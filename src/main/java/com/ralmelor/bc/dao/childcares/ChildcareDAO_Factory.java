/*
 * Builds ChildcareDAO objects for Dagger from four providers: an Android Context, an HTTP
 * repository, a local repository and a UserDAO. create wraps the providers in a factory for graph
 * wiring, and get resolves each provider at call time. newInstance is the single place that calls
 * the constructor, so a change to the ChildcareDAO constructor signature must be mirrored there
 * and in the provider list.
 */
package com.ralmelor.bc.dao.childcares;

import android.content.Context;

import com.ralmelor.bc.dao.users.UserDAO;
import com.ralmelor.bc.repository.childcares.ChildcareHTTPRepository;
import com.ralmelor.bc.repository.childcares.ChildcareLocalRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChildcareDAO_Factory implements Factory<ChildcareDAO> {
  private final Provider<Context> contextProvider;

  private final Provider<ChildcareHTTPRepository> childcareHTTPRepositoryProvider;

  private final Provider<ChildcareLocalRepository> childcareLocalRepositoryProvider;

  private final Provider<UserDAO> userDAOProvider;

  public ChildcareDAO_Factory(Provider<Context> contextProvider,
      Provider<ChildcareHTTPRepository> childcareHTTPRepositoryProvider,
      Provider<ChildcareLocalRepository> childcareLocalRepositoryProvider,
      Provider<UserDAO> userDAOProvider) {
    this.contextProvider = contextProvider;
    this.childcareHTTPRepositoryProvider = childcareHTTPRepositoryProvider;
    this.childcareLocalRepositoryProvider = childcareLocalRepositoryProvider;
    this.userDAOProvider = userDAOProvider;
  }

  @Override
  public ChildcareDAO get() {
    // Java evaluates arguments left to right, so the Context provider is resolved first and the
    // UserDAO provider last. Each call yields a new ChildcareDAO.
    return newInstance(contextProvider.get(), childcareHTTPRepositoryProvider.get(), childcareLocalRepositoryProvider.get(), userDAOProvider.get());
  }

  public static ChildcareDAO_Factory create(Provider<Context> contextProvider,
      Provider<ChildcareHTTPRepository> childcareHTTPRepositoryProvider,
      Provider<ChildcareLocalRepository> childcareLocalRepositoryProvider,
      Provider<UserDAO> userDAOProvider) {
    return new ChildcareDAO_Factory(contextProvider, childcareHTTPRepositoryProvider, childcareLocalRepositoryProvider, userDAOProvider);
  }

  /**
   * Lets a caller that already holds all four dependencies build a ChildcareDAO directly; the
   * arguments go to the constructor unchanged.
   */
  public static ChildcareDAO newInstance(Context context,
      ChildcareHTTPRepository childcareHTTPRepository,
      ChildcareLocalRepository childcareLocalRepository, UserDAO userDAO) {
    return new ChildcareDAO(context, childcareHTTPRepository, childcareLocalRepository, userDAO);
  }
}
