/*
 * Exposes the boolean returned by
 * ChildcareAdminBillingSettingsPaymentViewModel_HiltModules.KeyModule.provide() through Dagger's
 * Factory interface, and get() boxes it to Boolean.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.payment;

import dagger.internal.Factory;

public final class ChildcareAdminBillingSettingsPaymentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChildcareAdminBillingSettingsPaymentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory holds no state, so one instance is shared. The holder class creates it only when
    // the first create() call makes the JVM initialize it.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChildcareAdminBillingSettingsPaymentViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ChildcareAdminBillingSettingsPaymentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChildcareAdminBillingSettingsPaymentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
