/*
 * Supplies the bank account screen's nav object to Dagger through a factory that has no
 * dependencies and is itself shared.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.bankaccount;

import dagger.internal.Factory;

public final class ScreenChildcareAdminBillingSettingsBankAccountNav_Factory implements Factory<ScreenChildcareAdminBillingSettingsBankAccountNav> {
  @Override
  public ScreenChildcareAdminBillingSettingsBankAccountNav get() {
    // Calls newInstance each time, so every request yields a separate nav object.
    return newInstance();
  }

  public static ScreenChildcareAdminBillingSettingsBankAccountNav_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenChildcareAdminBillingSettingsBankAccountNav newInstance() {
    return new ScreenChildcareAdminBillingSettingsBankAccountNav();
  }

  /**
   * The JVM initializes this on first access, which gives exactly one factory instance.
   */
  private static final class InstanceHolder {
    private static final ScreenChildcareAdminBillingSettingsBankAccountNav_Factory INSTANCE = new ScreenChildcareAdminBillingSettingsBankAccountNav_Factory();
  }
}
