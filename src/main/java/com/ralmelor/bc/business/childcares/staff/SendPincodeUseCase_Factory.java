/*
 * Produces SendPincodeUseCase objects for Dagger, fetching the childcare DAO from its provider
 * only when get runs and wrapping it in a new use case each time.
 */
package com.ralmelor.bc.business.childcares.staff;

import com.ralmelor.bc.dao.childcares.IChildcareDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendPincodeUseCase_Factory implements Factory<SendPincodeUseCase> {
  private final Provider<IChildcareDAO> childcareDAOProvider;

  public SendPincodeUseCase_Factory(Provider<IChildcareDAO> childcareDAOProvider) {
    this.childcareDAOProvider = childcareDAOProvider;
  }

  @Override
  public SendPincodeUseCase get() {
    return newInstance(childcareDAOProvider.get());
  }

  /**
   * Same as the constructor: it stores the provider without calling it.
   */
  public static SendPincodeUseCase_Factory create(Provider<IChildcareDAO> childcareDAOProvider) {
    return new SendPincodeUseCase_Factory(childcareDAOProvider);
  }

  public static SendPincodeUseCase newInstance(IChildcareDAO childcareDAO) {
    return new SendPincodeUseCase(childcareDAO);
  }
}
