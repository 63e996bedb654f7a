/*
 * Supplies the boolean from
 * ChildcareAdminParentRecordOfflinePaymentViewModel_HiltModules.KeyModule.provide() through the
 * Factory interface. get() boxes it to Boolean.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.actions.recordofflinepayment;

import dagger.internal.Factory;

public final class ChildcareAdminParentRecordOfflinePaymentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChildcareAdminParentRecordOfflinePaymentViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // The JVM loads InstanceHolder only the first time INSTANCE is read. The one stateless factory
    // is therefore built lazily, once, under the class-initialization lock.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChildcareAdminParentRecordOfflinePaymentViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ChildcareAdminParentRecordOfflinePaymentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChildcareAdminParentRecordOfflinePaymentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
