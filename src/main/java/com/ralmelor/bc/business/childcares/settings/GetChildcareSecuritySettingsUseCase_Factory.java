/*
 * Supplies GetChildcareSecuritySettingsUseCase instances to Dagger by resolving an IChildcareDAO
 * provider inside get() and handing the result to newInstance.
 */
package com.ralmelor.bc.business.childcares.settings;

import com.ralmelor.bc.dao.childcares.IChildcareDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetChildcareSecuritySettingsUseCase_Factory implements Factory<GetChildcareSecuritySettingsUseCase> {
  /**
   * The factory's only dependency; it stays unresolved until get(), so each new use case receives
   * whatever the provider returns at that moment.
   */
  private final Provider<IChildcareDAO> childcareDAOProvider;

  public GetChildcareSecuritySettingsUseCase_Factory(
      Provider<IChildcareDAO> childcareDAOProvider) {
    this.childcareDAOProvider = childcareDAOProvider;
  }

  @Override
  public GetChildcareSecuritySettingsUseCase get() {
    return newInstance(childcareDAOProvider.get());
  }

  public static GetChildcareSecuritySettingsUseCase_Factory create(
      Provider<IChildcareDAO> childcareDAOProvider) {
    return new GetChildcareSecuritySettingsUseCase_Factory(childcareDAOProvider);
  }

  public static GetChildcareSecuritySettingsUseCase newInstance(
      IChildcareDAO childcareDAO) {
    return new GetChildcareSecuritySettingsUseCase(childcareDAO);
  }
}
