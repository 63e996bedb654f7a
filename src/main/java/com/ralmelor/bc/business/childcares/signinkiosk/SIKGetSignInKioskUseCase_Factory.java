/*
 * Supplies SIKGetSignInKioskUseCase instances to Dagger by fetching an IChildcareDAO from its
 * provider and handing it to the use case constructor.
 */
package com.ralmelor.bc.business.childcares.signinkiosk;

import com.ralmelor.bc.dao.childcares.IChildcareDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SIKGetSignInKioskUseCase_Factory implements Factory<SIKGetSignInKioskUseCase> {
  private final Provider<IChildcareDAO> childcareDAOProvider;

  public SIKGetSignInKioskUseCase_Factory(Provider<IChildcareDAO> childcareDAOProvider) {
    this.childcareDAOProvider = childcareDAOProvider;
  }

  @Override
  public SIKGetSignInKioskUseCase get() {
    // The provider is queried only here, so a new use case is built on every call around whatever
    // DAO the provider returns at that moment.
    return newInstance(childcareDAOProvider.get());
  }

  public static SIKGetSignInKioskUseCase_Factory create(
      Provider<IChildcareDAO> childcareDAOProvider) {
    return new SIKGetSignInKioskUseCase_Factory(childcareDAOProvider);
  }

  public static SIKGetSignInKioskUseCase newInstance(IChildcareDAO childcareDAO) {
    return new SIKGetSignInKioskUseCase(childcareDAO);
  }
}
