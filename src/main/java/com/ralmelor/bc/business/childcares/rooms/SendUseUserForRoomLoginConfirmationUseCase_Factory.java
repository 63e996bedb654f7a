/*
 * Supplies SendUseUserForRoomLoginConfirmationUseCase instances to Dagger. The factory keeps only
 * an IChildcareDAO provider, and get() resolves it and hands construction to newInstance.
 */
package com.ralmelor.bc.business.childcares.rooms;

import com.ralmelor.bc.dao.childcares.IChildcareDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendUseUserForRoomLoginConfirmationUseCase_Factory implements Factory<SendUseUserForRoomLoginConfirmationUseCase> {
  private final Provider<IChildcareDAO> childcareDAOProvider;

  public SendUseUserForRoomLoginConfirmationUseCase_Factory(
      Provider<IChildcareDAO> childcareDAOProvider) {
    this.childcareDAOProvider = childcareDAOProvider;
  }

  @Override
  public SendUseUserForRoomLoginConfirmationUseCase get() {
    // The provider is queried again on every call, and a new use case object is returned each
    // time.
    return newInstance(childcareDAOProvider.get());
  }

  /**
   * Static entry point for building the factory from a provider; it does nothing beyond calling
   * the constructor.
   */
  public static SendUseUserForRoomLoginConfirmationUseCase_Factory create(
      Provider<IChildcareDAO> childcareDAOProvider) {
    return new SendUseUserForRoomLoginConfirmationUseCase_Factory(childcareDAOProvider);
  }

  public static SendUseUserForRoomLoginConfirmationUseCase newInstance(
      IChildcareDAO childcareDAO) {
    return new SendUseUserForRoomLoginConfirmationUseCase(childcareDAO);
  }
}
