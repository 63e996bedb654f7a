/*
 * Exposes the boolean from the report ViewModel's Hilt KeyModule as a Dagger Factory of Boolean,
 * shared through one lazily created instance.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.reports.report;

import dagger.internal.Factory;

public final class ChildcareAdminBillingReportViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive returned by provide() is autoboxed into a Boolean here.
    return provide();
  }

  public static ChildcareAdminBillingReportViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChildcareAdminBillingReportViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM loads this holder only on the first create() call, so INSTANCE is built once even
   * under concurrent first calls.
   */
  private static final class InstanceHolder {
    private static final ChildcareAdminBillingReportViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChildcareAdminBillingReportViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
