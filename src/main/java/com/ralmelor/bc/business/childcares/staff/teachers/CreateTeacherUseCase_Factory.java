/*
 * Builds CreateTeacherUseCase objects for Dagger and keeps a provider of the concrete ChildcareDAO
 * and a provider of UpdateUserFromServerUseCase. A call to get() draws one value from each
 * provider, in that order, and passes them to newInstance, which runs the constructor. Both create
 * and the public constructor yield a factory holding the same two providers.
 */
package com.ralmelor.bc.business.childcares.staff.teachers;

import com.ralmelor.bc.business.user.UpdateUserFromServerUseCase;
import com.ralmelor.bc.dao.childcares.ChildcareDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class CreateTeacherUseCase_Factory implements Factory<CreateTeacherUseCase> {
  private final Provider<ChildcareDAO> childcareDAOProvider;

  private final Provider<UpdateUserFromServerUseCase> updateUserFromServerProvider;

  public CreateTeacherUseCase_Factory(Provider<ChildcareDAO> childcareDAOProvider,
      Provider<UpdateUserFromServerUseCase> updateUserFromServerProvider) {
    this.childcareDAOProvider = childcareDAOProvider;
    this.updateUserFromServerProvider = updateUserFromServerProvider;
  }

  @Override
  public CreateTeacherUseCase get() {
    return newInstance(childcareDAOProvider.get(), updateUserFromServerProvider.get());
  }

  public static CreateTeacherUseCase_Factory create(Provider<ChildcareDAO> childcareDAOProvider,
      Provider<UpdateUserFromServerUseCase> updateUserFromServerProvider) {
    return new CreateTeacherUseCase_Factory(childcareDAOProvider, updateUserFromServerProvider);
  }

  /**
   * Usable without providers when both dependencies are already at hand. It returns a new object
   * each time.
   */
  public static CreateTeacherUseCase newInstance(ChildcareDAO childcareDAO,
      UpdateUserFromServerUseCase updateUserFromServerUseCase) {
    return new CreateTeacherUseCase(childcareDAO, updateUserFromServerUseCase);
  }
}
