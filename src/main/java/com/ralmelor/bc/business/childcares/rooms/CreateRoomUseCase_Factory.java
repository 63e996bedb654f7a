/*
 * Builds CreateRoomUseCase objects for Dagger from two providers, one for the childcare DAO and
 * one for UpdateUserFromServerUseCase. get() resolves both and hands them to newInstance. Callers
 * that already hold both dependencies can call newInstance directly and skip the providers.
 */
package com.ralmelor.bc.business.childcares.rooms;

import com.ralmelor.bc.business.user.UpdateUserFromServerUseCase;
import com.ralmelor.bc.dao.childcares.IChildcareDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateRoomUseCase_Factory implements Factory<CreateRoomUseCase> {
  private final Provider<IChildcareDAO> childcareDAOProvider;

  private final Provider<UpdateUserFromServerUseCase> updateUserFromServerProvider;

  public CreateRoomUseCase_Factory(Provider<IChildcareDAO> childcareDAOProvider,
      Provider<UpdateUserFromServerUseCase> updateUserFromServerProvider) {
    this.childcareDAOProvider = childcareDAOProvider;
    this.updateUserFromServerProvider = updateUserFromServerProvider;
  }

  @Override
  public CreateRoomUseCase get() {
    // Java evaluates arguments left to right, so the DAO provider is queried before the
    // user-refresh provider, and each call yields a newly constructed CreateRoomUseCase.
    return newInstance(childcareDAOProvider.get(), updateUserFromServerProvider.get());
  }

  public static CreateRoomUseCase_Factory create(Provider<IChildcareDAO> childcareDAOProvider,
      Provider<UpdateUserFromServerUseCase> updateUserFromServerProvider) {
    return new CreateRoomUseCase_Factory(childcareDAOProvider, updateUserFromServerProvider);
  }

  public static CreateRoomUseCase newInstance(IChildcareDAO childcareDAO,
      UpdateUserFromServerUseCase updateUserFromServerUseCase) {
    return new CreateRoomUseCase(childcareDAO, updateUserFromServerUseCase);
  }
}
