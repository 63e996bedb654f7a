/*
 * Supplies AiDAO instances to Dagger through its Factory interface. It pulls an AIHTTPRepository
 * from the held provider and passes it to the AiDAO constructor.
 */
package com.ralmelor.bc.dao.ai;

import com.ralmelor.bc.repository.ai.AIHTTPRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AiDAO_Factory implements Factory<AiDAO> {
  private final Provider<AIHTTPRepository> httpRepositoryProvider;

  public AiDAO_Factory(Provider<AIHTTPRepository> httpRepositoryProvider) {
    this.httpRepositoryProvider = httpRepositoryProvider;
  }

  @Override
  public AiDAO get() {
    // A new AiDAO is built on every call; whether the repository instance is shared depends on the
    // provider.
    return newInstance(httpRepositoryProvider.get());
  }

  public static AiDAO_Factory create(Provider<AIHTTPRepository> httpRepositoryProvider) {
    return new AiDAO_Factory(httpRepositoryProvider);
  }

  public static AiDAO newInstance(AIHTTPRepository httpRepository) {
    return new AiDAO(httpRepository);
  }
}
