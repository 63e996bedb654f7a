/*
 * Supplies ScreenChildcareAdminBillingSettingsTaxNav objects through Dagger's Factory interface,
 * with no dependencies.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.tax;

import dagger.internal.Factory;

public final class ScreenChildcareAdminBillingSettingsTaxNav_Factory implements Factory<ScreenChildcareAdminBillingSettingsTaxNav> {
  @Override
  public ScreenChildcareAdminBillingSettingsTaxNav get() {
    // Each call constructs a new nav object. Only the factory itself is shared, through the lazily
    // initialized holder.
    return newInstance();
  }

  public static ScreenChildcareAdminBillingSettingsTaxNav_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenChildcareAdminBillingSettingsTaxNav newInstance() {
    return new ScreenChildcareAdminBillingSettingsTaxNav();
  }

  private static final class InstanceHolder {
    private static final ScreenChildcareAdminBillingSettingsTaxNav_Factory INSTANCE = new ScreenChildcareAdminBillingSettingsTaxNav_Factory();
  }
}
