/*
 * Builds DeleteRoomUseCase objects for Dagger from a ChildcareDAO provider and an
 * UpdateUserFromServerUseCase provider. get() resolves both and passes them to newInstance.
 */
package com.ralmelor.bc.business.childcares.rooms;

import com.ralmelor.bc.business.user.UpdateUserFromServerUseCase;
import com.ralmelor.bc.dao.childcares.ChildcareDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteRoomUseCase_Factory implements Factory<DeleteRoomUseCase> {
  /**
   * Typed to the concrete ChildcareDAO class, not the IChildcareDAO interface the sibling
   * factories take, so the graph must supply a Provider of that class for this factory to be
   * built.
   */
  private final Provider<ChildcareDAO> childcareDAOProvider;

  private final Provider<UpdateUserFromServerUseCase> updateUserFromServerProvider;

  public DeleteRoomUseCase_Factory(Provider<ChildcareDAO> childcareDAOProvider,
      Provider<UpdateUserFromServerUseCase> updateUserFromServerProvider) {
    this.childcareDAOProvider = childcareDAOProvider;
    this.updateUserFromServerProvider = updateUserFromServerProvider;
  }

  @Override
  public DeleteRoomUseCase get() {
    // Each call resolves both providers, DAO first, and returns a new DeleteRoomUseCase.
    return newInstance(childcareDAOProvider.get(), updateUserFromServerProvider.get());
  }

  public static DeleteRoomUseCase_Factory create(Provider<ChildcareDAO> childcareDAOProvider,
      Provider<UpdateUserFromServerUseCase> updateUserFromServerProvider) {
    return new DeleteRoomUseCase_Factory(childcareDAOProvider, updateUserFromServerProvider);
  }

  public static DeleteRoomUseCase newInstance(ChildcareDAO childcareDAO,
      UpdateUserFromServerUseCase updateUserFromServerUseCase) {
    return new DeleteRoomUseCase(childcareDAO, updateUserFromServerUseCase);
  }
}
