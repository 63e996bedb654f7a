/*
 * Builds ConfirmUseUserForRoomLoginUseCase objects for Dagger by holding a Provider of the
 * childcare DAO and resolving it only when get() is called.
 */
package com.ralmelor.bc.business.childcares.rooms;

import com.ralmelor.bc.dao.childcares.IChildcareDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfirmUseUserForRoomLoginUseCase_Factory implements Factory<ConfirmUseUserForRoomLoginUseCase> {
  /**
   * Kept as an unresolved Provider, so the DAO is looked up on each get() call rather than when
   * the factory is constructed.
   */
  private final Provider<IChildcareDAO> childcareDAOProvider;

  public ConfirmUseUserForRoomLoginUseCase_Factory(Provider<IChildcareDAO> childcareDAOProvider) {
    this.childcareDAOProvider = childcareDAOProvider;
  }

  @Override
  public ConfirmUseUserForRoomLoginUseCase get() {
    // Every call constructs a new use case through newInstance, so callers never get back a shared
    // instance from this factory.
    return newInstance(childcareDAOProvider.get());
  }

  public static ConfirmUseUserForRoomLoginUseCase_Factory create(
      Provider<IChildcareDAO> childcareDAOProvider) {
    return new ConfirmUseUserForRoomLoginUseCase_Factory(childcareDAOProvider);
  }

  public static ConfirmUseUserForRoomLoginUseCase newInstance(IChildcareDAO childcareDAO) {
    return new ConfirmUseUserForRoomLoginUseCase(childcareDAO);
  }
}
