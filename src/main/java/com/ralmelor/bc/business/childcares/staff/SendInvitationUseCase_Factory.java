/*
 * Supplies SendInvitationUseCase objects to Dagger by reading an IChildcareDAO from its provider
 * on each get and passing it to the use case constructor, so every call returns a new instance.
 */
package com.ralmelor.bc.business.childcares.staff;

import com.ralmelor.bc.dao.childcares.IChildcareDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendInvitationUseCase_Factory implements Factory<SendInvitationUseCase> {
  private final Provider<IChildcareDAO> childcareDAOProvider;

  public SendInvitationUseCase_Factory(Provider<IChildcareDAO> childcareDAOProvider) {
    this.childcareDAOProvider = childcareDAOProvider;
  }

  @Override
  public SendInvitationUseCase get() {
    return newInstance(childcareDAOProvider.get());
  }

  public static SendInvitationUseCase_Factory create(
      Provider<IChildcareDAO> childcareDAOProvider) {
    return new SendInvitationUseCase_Factory(childcareDAOProvider);
  }

  /**
   * Builds the use case from a DAO already in hand, skipping the provider.
   */
  public static SendInvitationUseCase newInstance(IChildcareDAO childcareDAO) {
    return new SendInvitationUseCase(childcareDAO);
  }
}
