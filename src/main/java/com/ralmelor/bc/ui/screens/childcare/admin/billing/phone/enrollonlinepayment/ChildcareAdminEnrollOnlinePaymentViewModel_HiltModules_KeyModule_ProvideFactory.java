/*
 * Supplies the Boolean reported by this view model's key module through a Factory, so the
 * injection graph can request it. create returns one shared instance. Both get and provide defer
 * to KeyModule.provide, and get boxes the primitive result.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.enrollonlinepayment;

import dagger.internal.Factory;

public final class ChildcareAdminEnrollOnlinePaymentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChildcareAdminEnrollOnlinePaymentViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChildcareAdminEnrollOnlinePaymentViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder builds the single instance only when create first touches it, because the JVM runs
   * class initialization once.
   */
  private static final class InstanceHolder {
    private static final ChildcareAdminEnrollOnlinePaymentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChildcareAdminEnrollOnlinePaymentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
