/*
 * Gives Dagger the branding screen's nav object. It has no dependencies, so one factory instance
 * is enough.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.branding;

import dagger.internal.Factory;

public final class ScreenChildcareAdminBillingSettingsBrandingNav_Factory implements Factory<ScreenChildcareAdminBillingSettingsBrandingNav> {
  @Override
  public ScreenChildcareAdminBillingSettingsBrandingNav get() {
    // Returns a new nav object on every call, and any sharing depends on how the binding is
    // scoped.
    return newInstance();
  }

  public static ScreenChildcareAdminBillingSettingsBrandingNav_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenChildcareAdminBillingSettingsBrandingNav newInstance() {
    return new ScreenChildcareAdminBillingSettingsBrandingNav();
  }

  /**
   * The JVM builds INSTANCE once, on the first create() call.
   */
  private static final class InstanceHolder {
    private static final ScreenChildcareAdminBillingSettingsBrandingNav_Factory INSTANCE = new ScreenChildcareAdminBillingSettingsBrandingNav_Factory();
  }
}
