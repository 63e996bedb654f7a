/*
 * Builds SetChildcareSecuritySettingsUseCase objects for Dagger from two providers, one for the
 * childcare DAO and one for UpdateUserFromServerUseCase. Both stay unresolved in final fields
 * until get() runs, which queries them and passes the results to newInstance, the same method
 * callers can use directly when they already hold both dependencies.
 */
package com.ralmelor.bc.business.childcares.settings;

import com.ralmelor.bc.business.user.UpdateUserFromServerUseCase;
import com.ralmelor.bc.dao.childcares.IChildcareDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetChildcareSecuritySettingsUseCase_Factory implements Factory<SetChildcareSecuritySettingsUseCase> {
  private final Provider<IChildcareDAO> childcareDAOProvider;

  /**
   * Supplies the user-refresh use case that the security settings use case receives as its second
   * constructor argument.
   */
  private final Provider<UpdateUserFromServerUseCase> updateUserFromServerUseCaseProvider;

  public SetChildcareSecuritySettingsUseCase_Factory(
      Provider<IChildcareDAO> childcareDAOProvider,
      Provider<UpdateUserFromServerUseCase> updateUserFromServerUseCaseProvider) {
    this.childcareDAOProvider = childcareDAOProvider;
    this.updateUserFromServerUseCaseProvider = updateUserFromServerUseCaseProvider;
  }

  @Override
  public SetChildcareSecuritySettingsUseCase get() {
    // Arguments are evaluated left to right: the DAO provider is queried first, then the
    // user-refresh provider, and a new use case is returned on every call.
    return newInstance(childcareDAOProvider.get(), updateUserFromServerUseCaseProvider.get());
  }

  public static SetChildcareSecuritySettingsUseCase_Factory create(
      Provider<IChildcareDAO> childcareDAOProvider,
      Provider<UpdateUserFromServerUseCase> updateUserFromServerUseCaseProvider) {
    return new SetChildcareSecuritySettingsUseCase_Factory(childcareDAOProvider, updateUserFromServerUseCaseProvider);
  }

  public static SetChildcareSecuritySettingsUseCase newInstance(IChildcareDAO childcareDAO,
      UpdateUserFromServerUseCase updateUserFromServerUseCase) {
    return new SetChildcareSecuritySettingsUseCase(childcareDAO, updateUserFromServerUseCase);
  }
}
