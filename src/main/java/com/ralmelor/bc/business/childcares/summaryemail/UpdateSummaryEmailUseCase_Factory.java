/*
 * Builds UpdateSummaryEmailUseCase instances for a Dagger graph by resolving an IChildcareDAO
 * through the held provider and handing it to the constructor.
 */
package com.ralmelor.bc.business.childcares.summaryemail;

import com.ralmelor.bc.dao.childcares.IChildcareDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateSummaryEmailUseCase_Factory implements Factory<UpdateSummaryEmailUseCase> {
  private final Provider<IChildcareDAO> childcareDAOProvider;

  public UpdateSummaryEmailUseCase_Factory(Provider<IChildcareDAO> childcareDAOProvider) {
    this.childcareDAOProvider = childcareDAOProvider;
  }

  @Override
  public UpdateSummaryEmailUseCase get() {
    // This class keeps no instance, so whether two use cases built here share one DAO depends only
    // on what the provider returns.
    return newInstance(childcareDAOProvider.get());
  }

  public static UpdateSummaryEmailUseCase_Factory create(
      Provider<IChildcareDAO> childcareDAOProvider) {
    return new UpdateSummaryEmailUseCase_Factory(childcareDAOProvider);
  }

  public static UpdateSummaryEmailUseCase newInstance(IChildcareDAO childcareDAO) {
    return new UpdateSummaryEmailUseCase(childcareDAO);
  }
}
