/*
 * Supplies GetRoomsUseCase instances to Dagger by resolving the stored IChildcareDAO provider in
 * get() and constructing the use case through newInstance.
 */
package com.ralmelor.bc.business.childcares.rooms;

import com.ralmelor.bc.dao.childcares.IChildcareDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetRoomsUseCase_Factory implements Factory<GetRoomsUseCase> {
  private final Provider<IChildcareDAO> childcareDAOProvider;

  public GetRoomsUseCase_Factory(Provider<IChildcareDAO> childcareDAOProvider) {
    this.childcareDAOProvider = childcareDAOProvider;
  }

  @Override
  public GetRoomsUseCase get() {
    return newInstance(childcareDAOProvider.get());
  }

  public static GetRoomsUseCase_Factory create(Provider<IChildcareDAO> childcareDAOProvider) {
    return new GetRoomsUseCase_Factory(childcareDAOProvider);
  }

  /**
   * Static, so the use case can be built from an already resolved DAO without going through the
   * provider at all.
   */
  public static GetRoomsUseCase newInstance(IChildcareDAO childcareDAO) {
    return new GetRoomsUseCase(childcareDAO);
  }
}
