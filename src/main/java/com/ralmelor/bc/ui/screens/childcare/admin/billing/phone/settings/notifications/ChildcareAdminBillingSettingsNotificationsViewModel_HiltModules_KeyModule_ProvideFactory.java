/*
 * Exposes the boolean from
 * ChildcareAdminBillingSettingsNotificationsViewModel_HiltModules.KeyModule.provide as a
 * Factory<Boolean>, backed by one shared factory object.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.notifications;

import dagger.internal.Factory;

public final class ChildcareAdminBillingSettingsNotificationsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive from provide into a Boolean for Factory<Boolean>, calling provide again
    // on every get.
    return provide();
  }

  public static ChildcareAdminBillingSettingsNotificationsViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChildcareAdminBillingSettingsNotificationsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder on the first create call only, so one factory object is built
   * and then shared.
   */
  private static final class InstanceHolder {
    private static final ChildcareAdminBillingSettingsNotificationsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChildcareAdminBillingSettingsNotificationsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
