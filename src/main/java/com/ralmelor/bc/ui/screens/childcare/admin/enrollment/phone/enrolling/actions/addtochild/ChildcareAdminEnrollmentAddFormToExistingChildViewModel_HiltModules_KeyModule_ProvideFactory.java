/*
 * Supplies a boxed Boolean for the existing-child view model by delegating get and provide to the
 * KeyModule provide method of its modules. No fields are held, so create hands out one lazily
 * built shared instance.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.enrolling.actions.addtochild;

import dagger.internal.Factory;

public final class ChildcareAdminEnrollmentAddFormToExistingChildViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChildcareAdminEnrollmentAddFormToExistingChildViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChildcareAdminEnrollmentAddFormToExistingChildViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder class delays creating INSTANCE until create first touches it. Class
   * initialization guarantees exactly one instance is made, without any explicit locking.
   */
  private static final class InstanceHolder {
    private static final ChildcareAdminEnrollmentAddFormToExistingChildViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChildcareAdminEnrollmentAddFormToExistingChildViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
