/*
 * Supplies EnrollmentDAO objects through Dagger's Factory contract, pairing an
 * EnrollmentHTTPRepository with an EnrollmentLocalRepository. create builds the factory from
 * providers, get resolves them, and newInstance calls the constructor.
 */
package com.ralmelor.bc.dao.childcares.enrollment;

import com.ralmelor.bc.repository.enrollment.EnrollmentHTTPRepository;
import com.ralmelor.bc.repository.enrollment.EnrollmentLocalRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnrollmentDAO_Factory implements Factory<EnrollmentDAO> {
  private final Provider<EnrollmentHTTPRepository> httpRepoProvider;

  private final Provider<EnrollmentLocalRepository> localRepoProvider;

  public EnrollmentDAO_Factory(Provider<EnrollmentHTTPRepository> httpRepoProvider,
      Provider<EnrollmentLocalRepository> localRepoProvider) {
    this.httpRepoProvider = httpRepoProvider;
    this.localRepoProvider = localRepoProvider;
  }

  @Override
  public EnrollmentDAO get() {
    // Each call constructs a separate EnrollmentDAO; this factory keeps no cached instance of its
    // own.
    return newInstance(httpRepoProvider.get(), localRepoProvider.get());
  }

  public static EnrollmentDAO_Factory create(Provider<EnrollmentHTTPRepository> httpRepoProvider,
      Provider<EnrollmentLocalRepository> localRepoProvider) {
    return new EnrollmentDAO_Factory(httpRepoProvider, localRepoProvider);
  }

  /**
   * The parameter order here must match the order in which get passes the resolved repositories.
   */
  public static EnrollmentDAO newInstance(EnrollmentHTTPRepository httpRepo,
      EnrollmentLocalRepository localRepo) {
    return new EnrollmentDAO(httpRepo, localRepo);
  }
}
