/*
 * Supplies the Boolean from ChildcareAdminBillingReportsViewModel_HiltModules.KeyModule.provide(),
 * and get() boxes that value. create() returns one shared instance kept in a nested holder class,
 * which the JVM initialises the first time create() reaches it. With no fields, that single
 * instance serves every caller.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.reports.list;

import dagger.internal.Factory;

public final class ChildcareAdminBillingReportsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChildcareAdminBillingReportsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChildcareAdminBillingReportsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ChildcareAdminBillingReportsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChildcareAdminBillingReportsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
