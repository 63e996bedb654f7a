/*
 * Feeds ChildrenDAO instances to Dagger, each built from a single ChildrenHTTPRepository; unlike
 * the paired-repository factories, no local repository is involved.
 */
package com.ralmelor.bc.dao.children;

import com.ralmelor.bc.repository.children.ChildrenHTTPRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChildrenDAO_Factory implements Factory<ChildrenDAO> {
  private final Provider<ChildrenHTTPRepository> childrenHTTPRepositoryProvider;

  public ChildrenDAO_Factory(
      Provider<ChildrenHTTPRepository> childrenHTTPRepositoryProvider) {
    this.childrenHTTPRepositoryProvider = childrenHTTPRepositoryProvider;
  }

  @Override
  public ChildrenDAO get() {
    // The repository is fetched from the provider on each call, and a new ChildrenDAO then wraps
    // it.
    return newInstance(childrenHTTPRepositoryProvider.get());
  }

  public static ChildrenDAO_Factory create(
      Provider<ChildrenHTTPRepository> childrenHTTPRepositoryProvider) {
    return new ChildrenDAO_Factory(childrenHTTPRepositoryProvider);
  }

  public static ChildrenDAO newInstance(ChildrenHTTPRepository childrenHTTPRepository) {
    return new ChildrenDAO(childrenHTTPRepository);
  }
}
