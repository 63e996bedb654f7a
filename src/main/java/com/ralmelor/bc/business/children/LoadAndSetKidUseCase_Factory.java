/*
 * Supplies LoadAndSetKidUseCase objects to a Dagger graph, pulling a ChildrenDAO from a provider
 * on each request.
 */
package com.ralmelor.bc.business.children;

import com.ralmelor.bc.dao.children.ChildrenDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadAndSetKidUseCase_Factory implements Factory<LoadAndSetKidUseCase> {
  /**
   * The provider is held rather than resolved in the constructor, so no DAO is obtained until get
   * first runs.
   */
  private final Provider<ChildrenDAO> childrenDAOProvider;

  public LoadAndSetKidUseCase_Factory(Provider<ChildrenDAO> childrenDAOProvider) {
    this.childrenDAOProvider = childrenDAOProvider;
  }

  @Override
  public LoadAndSetKidUseCase get() {
    return newInstance(childrenDAOProvider.get());
  }

  public static LoadAndSetKidUseCase_Factory create(Provider<ChildrenDAO> childrenDAOProvider) {
    return new LoadAndSetKidUseCase_Factory(childrenDAOProvider);
  }

  /**
   * Static entry point that skips the provider, for callers that already hold a ChildrenDAO.
   */
  public static LoadAndSetKidUseCase newInstance(ChildrenDAO childrenDAO) {
    return new LoadAndSetKidUseCase(childrenDAO);
  }
}
