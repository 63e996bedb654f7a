/*
 * Builds UpdateRoomUseCase objects for Dagger by combining an IChildcareDAO provider with an
 * UpdateUserFromServerUseCase provider. Both are stored unresolved and are only queried when get()
 * runs, after which they are passed to newInstance.
 */
package com.ralmelor.bc.business.childcares.rooms;

import com.ralmelor.bc.business.user.UpdateUserFromServerUseCase;
import com.ralmelor.bc.dao.childcares.IChildcareDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateRoomUseCase_Factory implements Factory<UpdateRoomUseCase> {
  private final Provider<IChildcareDAO> childcareDAOProvider;

  private final Provider<UpdateUserFromServerUseCase> updateUserFromServerProvider;

  public UpdateRoomUseCase_Factory(Provider<IChildcareDAO> childcareDAOProvider,
      Provider<UpdateUserFromServerUseCase> updateUserFromServerProvider) {
    this.childcareDAOProvider = childcareDAOProvider;
    this.updateUserFromServerProvider = updateUserFromServerProvider;
  }

  @Override
  public UpdateRoomUseCase get() {
    // Provider calls run left to right, the DAO before the user-refresh use case, and each call
    // returns a newly constructed UpdateRoomUseCase.
    return newInstance(childcareDAOProvider.get(), updateUserFromServerProvider.get());
  }

  public static UpdateRoomUseCase_Factory create(Provider<IChildcareDAO> childcareDAOProvider,
      Provider<UpdateUserFromServerUseCase> updateUserFromServerProvider) {
    return new UpdateRoomUseCase_Factory(childcareDAOProvider, updateUserFromServerProvider);
  }

  /**
   * Direct construction path for dependencies already in hand; the argument order must match the
   * UpdateRoomUseCase constructor.
   */
  public static UpdateRoomUseCase newInstance(IChildcareDAO childcareDAO,
      UpdateUserFromServerUseCase updateUserFromServerUseCase) {
    return new UpdateRoomUseCase(childcareDAO, updateUserFromServerUseCase);
  }
}
