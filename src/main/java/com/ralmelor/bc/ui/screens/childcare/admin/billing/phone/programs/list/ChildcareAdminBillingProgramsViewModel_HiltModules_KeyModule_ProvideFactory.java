/*
 * Supplies the Boolean from
 * ChildcareAdminBillingProgramsViewModel_HiltModules.KeyModule.provide(), and get() boxes that
 * value. create() hands back one shared instance held in a nested class, which the JVM initialises
 * the first time create() touches it. The factory has no fields, so one instance serves every
 * caller.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.list;

import dagger.internal.Factory;

public final class ChildcareAdminBillingProgramsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChildcareAdminBillingProgramsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChildcareAdminBillingProgramsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ChildcareAdminBillingProgramsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChildcareAdminBillingProgramsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
