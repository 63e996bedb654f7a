/*
 * Wraps the result of the bank account ViewModel's KeyModule.provide() in a Dagger Factory of
 * Boolean, and create() always returns the same instance.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.bankaccount;

import dagger.internal.Factory;

public final class ChildcareAdminBillingSettingsBankAccountViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Delegates on each call instead of caching the value, and autoboxes the primitive boolean.
    return provide();
  }

  public static ChildcareAdminBillingSettingsBankAccountViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChildcareAdminBillingSettingsBankAccountViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class defers building the factory until create() first touches it.
   */
  private static final class InstanceHolder {
    private static final ChildcareAdminBillingSettingsBankAccountViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChildcareAdminBillingSettingsBankAccountViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
