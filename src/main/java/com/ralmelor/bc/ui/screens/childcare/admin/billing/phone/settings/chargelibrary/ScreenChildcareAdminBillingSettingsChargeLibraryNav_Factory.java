/*
 * Supplies the charge library nav object, which needs no dependencies. create hands out one shared
 * factory, and each get builds a fresh nav.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.chargelibrary;

import dagger.internal.Factory;

public final class ScreenChildcareAdminBillingSettingsChargeLibraryNav_Factory implements Factory<ScreenChildcareAdminBillingSettingsChargeLibraryNav> {
  @Override
  public ScreenChildcareAdminBillingSettingsChargeLibraryNav get() {
    return newInstance();
  }

  public static ScreenChildcareAdminBillingSettingsChargeLibraryNav_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenChildcareAdminBillingSettingsChargeLibraryNav newInstance() {
    return new ScreenChildcareAdminBillingSettingsChargeLibraryNav();
  }

  /**
   * The JVM loads this holder on the first create call, so INSTANCE is built once and every later
   * create returns that same object.
   */
  private static final class InstanceHolder {
    private static final ScreenChildcareAdminBillingSettingsChargeLibraryNav_Factory INSTANCE = new ScreenChildcareAdminBillingSettingsChargeLibraryNav_Factory();
  }
}
