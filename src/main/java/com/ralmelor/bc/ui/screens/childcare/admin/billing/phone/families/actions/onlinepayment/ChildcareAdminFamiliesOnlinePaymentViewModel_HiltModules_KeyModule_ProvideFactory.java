/*
 * Exposes the Boolean from the families online-payment view model's key module as a Factory for
 * the injection graph. create hands back a single lazily built instance. get boxes what provide
 * reads from KeyModule.provide.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.actions.onlinepayment;

import dagger.internal.Factory;

public final class ChildcareAdminFamiliesOnlinePaymentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChildcareAdminFamiliesOnlinePaymentViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChildcareAdminFamiliesOnlinePaymentViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holding the instance in a nested class delays building it until create first runs, because the
   * JVM initializes that class only once.
   */
  private static final class InstanceHolder {
    private static final ChildcareAdminFamiliesOnlinePaymentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChildcareAdminFamiliesOnlinePaymentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
