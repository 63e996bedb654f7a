/*
 * Supplies UpdateRoomsCommonLoginUseCase instances to Dagger by holding an IChildcareDAO provider.
 * On each get(), it resolves the provider and constructs the use case through newInstance.
 */
package com.ralmelor.bc.business.childcares.rooms;

import com.ralmelor.bc.dao.childcares.IChildcareDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateRoomsCommonLoginUseCase_Factory implements Factory<UpdateRoomsCommonLoginUseCase> {
  /**
   * Held as a Provider so the DAO is obtained lazily at get() time rather than when the factory
   * itself is created.
   */
  private final Provider<IChildcareDAO> childcareDAOProvider;

  public UpdateRoomsCommonLoginUseCase_Factory(Provider<IChildcareDAO> childcareDAOProvider) {
    this.childcareDAOProvider = childcareDAOProvider;
  }

  @Override
  public UpdateRoomsCommonLoginUseCase get() {
    return newInstance(childcareDAOProvider.get());
  }

  public static UpdateRoomsCommonLoginUseCase_Factory create(
      Provider<IChildcareDAO> childcareDAOProvider) {
    return new UpdateRoomsCommonLoginUseCase_Factory(childcareDAOProvider);
  }

  public static UpdateRoomsCommonLoginUseCase newInstance(IChildcareDAO childcareDAO) {
    return new UpdateRoomsCommonLoginUseCase(childcareDAO);
  }
}
