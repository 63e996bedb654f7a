/*
 * Supplies GetOneRoomUseCase instances to Dagger: get() pulls an IChildcareDAO from the stored
 * provider and passes it to newInstance, which constructs the use case.
 */
package com.ralmelor.bc.business.childcares.rooms;

import com.ralmelor.bc.dao.childcares.IChildcareDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetOneRoomUseCase_Factory implements Factory<GetOneRoomUseCase> {
  private final Provider<IChildcareDAO> childcareDAOProvider;

  public GetOneRoomUseCase_Factory(Provider<IChildcareDAO> childcareDAOProvider) {
    this.childcareDAOProvider = childcareDAOProvider;
  }

  @Override
  public GetOneRoomUseCase get() {
    // Each call builds a separate use case, so callers should not expect the same instance back
    // twice.
    return newInstance(childcareDAOProvider.get());
  }

  public static GetOneRoomUseCase_Factory create(
      Provider<IChildcareDAO> childcareDAOProvider) {
    return new GetOneRoomUseCase_Factory(childcareDAOProvider);
  }

  public static GetOneRoomUseCase newInstance(IChildcareDAO childcareDAO) {
    return new GetOneRoomUseCase(childcareDAO);
  }
}
