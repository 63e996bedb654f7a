/*
 * Supplies the main billing settings nav object, which takes no dependencies.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.main;

import dagger.internal.Factory;

public final class ScreenChildcareAdminBillingSettingsNav_Factory implements Factory<ScreenChildcareAdminBillingSettingsNav> {
  @Override
  public ScreenChildcareAdminBillingSettingsNav get() {
    // Each get builds a new nav object, even though create always returns the one shared factory.
    return newInstance();
  }

  public static ScreenChildcareAdminBillingSettingsNav_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenChildcareAdminBillingSettingsNav newInstance() {
    return new ScreenChildcareAdminBillingSettingsNav();
  }

  private static final class InstanceHolder {
    private static final ScreenChildcareAdminBillingSettingsNav_Factory INSTANCE = new ScreenChildcareAdminBillingSettingsNav_Factory();
  }
}
