/*
 * Supplies the notifications nav object, which takes no dependencies. One factory is shared by all
 * create calls, and each get returns a new nav.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.notifications;

import dagger.internal.Factory;

public final class ScreenChildcareAdminBillingSettingsNotificationsNav_Factory implements Factory<ScreenChildcareAdminBillingSettingsNotificationsNav> {
  @Override
  public ScreenChildcareAdminBillingSettingsNotificationsNav get() {
    return newInstance();
  }

  public static ScreenChildcareAdminBillingSettingsNotificationsNav_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenChildcareAdminBillingSettingsNotificationsNav newInstance() {
    return new ScreenChildcareAdminBillingSettingsNotificationsNav();
  }

  /**
   * The holder class is initialized by the JVM when create first reads INSTANCE, so the factory is
   * built lazily and only once.
   */
  private static final class InstanceHolder {
    private static final ScreenChildcareAdminBillingSettingsNotificationsNav_Factory INSTANCE = new ScreenChildcareAdminBillingSettingsNotificationsNav_Factory();
  }
}
