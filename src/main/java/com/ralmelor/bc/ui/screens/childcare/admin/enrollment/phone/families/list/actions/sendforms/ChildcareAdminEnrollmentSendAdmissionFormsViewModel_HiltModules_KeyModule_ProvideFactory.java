/*
 * Exposes the Boolean returned by the view model's Hilt KeyModule.provide() as a Dagger Factory,
 * with create() always handing back one shared instance.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.sendforms;

import dagger.internal.Factory;

public final class ChildcareAdminEnrollmentSendAdmissionFormsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive from provide() is boxed into a Boolean here.
    return provide();
  }

  public static ChildcareAdminEnrollmentSendAdmissionFormsViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChildcareAdminEnrollmentSendAdmissionFormsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built the first time create() touches this holder class, and JVM class
   * initialisation makes that happen exactly once, even across threads.
   */
  private static final class InstanceHolder {
    private static final ChildcareAdminEnrollmentSendAdmissionFormsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChildcareAdminEnrollmentSendAdmissionFormsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
