/*
 * Supplies GetChildcareSettingsUseCase instances to Dagger: the single IChildcareDAO provider is
 * resolved on every get(), and the DAO is passed to newInstance.
 */
package com.ralmelor.bc.business.childcares.settings;

import com.ralmelor.bc.dao.childcares.IChildcareDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetChildcareSettingsUseCase_Factory implements Factory<GetChildcareSettingsUseCase> {
  private final Provider<IChildcareDAO> childcareDAOProvider;

  public GetChildcareSettingsUseCase_Factory(Provider<IChildcareDAO> childcareDAOProvider) {
    this.childcareDAOProvider = childcareDAOProvider;
  }

  @Override
  public GetChildcareSettingsUseCase get() {
    return newInstance(childcareDAOProvider.get());
  }

  public static GetChildcareSettingsUseCase_Factory create(
      Provider<IChildcareDAO> childcareDAOProvider) {
    return new GetChildcareSettingsUseCase_Factory(childcareDAOProvider);
  }

  /**
   * Public and static, so code outside the injection graph can build the use case from a DAO it
   * already holds.
   */
  public static GetChildcareSettingsUseCase newInstance(IChildcareDAO childcareDAO) {
    return new GetChildcareSettingsUseCase(childcareDAO);
  }
}
