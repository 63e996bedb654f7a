/*
 * Supplies AskOnlinePaymentEnrollmentUseCase instances to Dagger. get() resolves the stored
 * IChildcareDAO provider and passes the DAO to newInstance, which calls the use case constructor.
 */
package com.ralmelor.bc.business.childcares.settings;

import com.ralmelor.bc.dao.childcares.IChildcareDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AskOnlinePaymentEnrollmentUseCase_Factory implements Factory<AskOnlinePaymentEnrollmentUseCase> {
  private final Provider<IChildcareDAO> childcareDAOProvider;

  public AskOnlinePaymentEnrollmentUseCase_Factory(
      Provider<IChildcareDAO> childcareDAOProvider) {
    this.childcareDAOProvider = childcareDAOProvider;
  }

  @Override
  public AskOnlinePaymentEnrollmentUseCase get() {
    // Nothing is cached here: two get() calls produce two separate use case objects, and whether
    // they share a DAO is up to the provider.
    return newInstance(childcareDAOProvider.get());
  }

  public static AskOnlinePaymentEnrollmentUseCase_Factory create(
      Provider<IChildcareDAO> childcareDAOProvider) {
    return new AskOnlinePaymentEnrollmentUseCase_Factory(childcareDAOProvider);
  }

  public static AskOnlinePaymentEnrollmentUseCase newInstance(
      IChildcareDAO childcareDAO) {
    return new AskOnlinePaymentEnrollmentUseCase(childcareDAO);
  }
}
