/*
 * Produces SetRoomActiveUseCase objects for a Dagger graph, each one built around an IChildcareDAO
 * taken from the held provider when get runs.
 */
package com.ralmelor.bc.business.rooms;

import com.ralmelor.bc.dao.childcares.IChildcareDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetRoomActiveUseCase_Factory implements Factory<SetRoomActiveUseCase> {
  private final Provider<IChildcareDAO> childcareDAOProvider;

  public SetRoomActiveUseCase_Factory(Provider<IChildcareDAO> childcareDAOProvider) {
    this.childcareDAOProvider = childcareDAOProvider;
  }

  @Override
  public SetRoomActiveUseCase get() {
    return newInstance(childcareDAOProvider.get());
  }

  public static SetRoomActiveUseCase_Factory create(Provider<IChildcareDAO> childcareDAOProvider) {
    return new SetRoomActiveUseCase_Factory(childcareDAOProvider);
  }

  /**
   * Can be called directly with any IChildcareDAO, such as a substitute in a test, without
   * building a provider first.
   */
  public static SetRoomActiveUseCase newInstance(IChildcareDAO childcareDAO) {
    return new SetRoomActiveUseCase(childcareDAO);
  }
}
