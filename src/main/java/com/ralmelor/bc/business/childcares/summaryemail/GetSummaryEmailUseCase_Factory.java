/*
 * Builds GetSummaryEmailUseCase instances for a Dagger graph from a provider of IChildcareDAO. The
 * graph calls create once, then calls get each time it needs a use case.
 */
package com.ralmelor.bc.business.childcares.summaryemail;

import com.ralmelor.bc.dao.childcares.IChildcareDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSummaryEmailUseCase_Factory implements Factory<GetSummaryEmailUseCase> {
  private final Provider<IChildcareDAO> childcareDAOProvider;

  public GetSummaryEmailUseCase_Factory(Provider<IChildcareDAO> childcareDAOProvider) {
    this.childcareDAOProvider = childcareDAOProvider;
  }

  @Override
  public GetSummaryEmailUseCase get() {
    // Each call constructs a fresh use case and asks the provider for its DAO again rather than
    // keeping one.
    return newInstance(childcareDAOProvider.get());
  }

  public static GetSummaryEmailUseCase_Factory create(
      Provider<IChildcareDAO> childcareDAOProvider) {
    return new GetSummaryEmailUseCase_Factory(childcareDAOProvider);
  }

  public static GetSummaryEmailUseCase newInstance(IChildcareDAO childcareDAO) {
    return new GetSummaryEmailUseCase(childcareDAO);
  }
}
