/*
 * Wraps the Boolean from the form-list view model's Hilt KeyModule.provide() in a Dagger Factory.
 * The create() method always returns one shared, stateless instance.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.forms;

import dagger.internal.Factory;

public final class ChildcareAdminEnrollmentFormListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The boolean from provide() is boxed into a Boolean to satisfy Factory<Boolean>.
    return provide();
  }

  public static ChildcareAdminEnrollmentFormListViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChildcareAdminEnrollmentFormListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder is initialised lazily by the JVM, once and thread-safely, when create() first reads
   * INSTANCE.
   */
  private static final class InstanceHolder {
    private static final ChildcareAdminEnrollmentFormListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChildcareAdminEnrollmentFormListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
