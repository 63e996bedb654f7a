/*
 * Wraps ChildcareAdminBillingProgramViewModel_HiltModules.KeyModule.provide() as a Factory of
 * Boolean. get() autoboxes the primitive result. create() hands out the single instance held in
 * InstanceHolder, which class initialization creates on first use.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit;

import dagger.internal.Factory;

public final class ChildcareAdminBillingProgramViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChildcareAdminBillingProgramViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChildcareAdminBillingProgramViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ChildcareAdminBillingProgramViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChildcareAdminBillingProgramViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
