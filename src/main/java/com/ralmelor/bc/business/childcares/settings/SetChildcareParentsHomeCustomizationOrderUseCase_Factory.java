/*
 * Supplies SetChildcareParentsHomeCustomizationOrderUseCase instances to Dagger. The factory
 * stores one IChildcareDAO provider, and get() resolves it and constructs the use case through
 * newInstance.
 */
package com.ralmelor.bc.business.childcares.settings;

import com.ralmelor.bc.dao.childcares.IChildcareDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetChildcareParentsHomeCustomizationOrderUseCase_Factory implements Factory<SetChildcareParentsHomeCustomizationOrderUseCase> {
  private final Provider<IChildcareDAO> childcareDAOProvider;

  public SetChildcareParentsHomeCustomizationOrderUseCase_Factory(
      Provider<IChildcareDAO> childcareDAOProvider) {
    this.childcareDAOProvider = childcareDAOProvider;
  }

  @Override
  public SetChildcareParentsHomeCustomizationOrderUseCase get() {
    // A new use case is built on each call; nothing is cached, so the factory's only state is the
    // provider set in the constructor.
    return newInstance(childcareDAOProvider.get());
  }

  public static SetChildcareParentsHomeCustomizationOrderUseCase_Factory create(
      Provider<IChildcareDAO> childcareDAOProvider) {
    return new SetChildcareParentsHomeCustomizationOrderUseCase_Factory(childcareDAOProvider);
  }

  public static SetChildcareParentsHomeCustomizationOrderUseCase newInstance(
      IChildcareDAO childcareDAO) {
    return new SetChildcareParentsHomeCustomizationOrderUseCase(childcareDAO);
  }
}
