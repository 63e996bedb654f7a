/*
 * Supplies UpdateChildcareSettingsUseCase instances to Dagger by keeping an IChildcareDAO provider
 * and resolving it on each get() before constructing the use case through newInstance.
 */
package com.ralmelor.bc.business.childcares.settings;

import com.ralmelor.bc.dao.childcares.IChildcareDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateChildcareSettingsUseCase_Factory implements Factory<UpdateChildcareSettingsUseCase> {
  private final Provider<IChildcareDAO> childcareDAOProvider;

  public UpdateChildcareSettingsUseCase_Factory(Provider<IChildcareDAO> childcareDAOProvider) {
    this.childcareDAOProvider = childcareDAOProvider;
  }

  @Override
  public UpdateChildcareSettingsUseCase get() {
    // Each call yields a new use case; the factory holds no state beyond its provider.
    return newInstance(childcareDAOProvider.get());
  }

  public static UpdateChildcareSettingsUseCase_Factory create(
      Provider<IChildcareDAO> childcareDAOProvider) {
    return new UpdateChildcareSettingsUseCase_Factory(childcareDAOProvider);
  }

  public static UpdateChildcareSettingsUseCase newInstance(IChildcareDAO childcareDAO) {
    return new UpdateChildcareSettingsUseCase(childcareDAO);
  }
}
