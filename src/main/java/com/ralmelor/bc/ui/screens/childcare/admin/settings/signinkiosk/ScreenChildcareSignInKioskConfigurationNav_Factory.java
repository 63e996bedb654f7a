/*
 * Creates ScreenChildcareSignInKioskConfigurationNav objects for Dagger. get delegates to
 * newInstance, which calls the no-argument constructor each time. create hands back one shared
 * factory, since the factory keeps no state.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.signinkiosk;

import dagger.internal.Factory;

public final class ScreenChildcareSignInKioskConfigurationNav_Factory implements Factory<ScreenChildcareSignInKioskConfigurationNav> {
  @Override
  public ScreenChildcareSignInKioskConfigurationNav get() {
    return newInstance();
  }

  public static ScreenChildcareSignInKioskConfigurationNav_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenChildcareSignInKioskConfigurationNav newInstance() {
    return new ScreenChildcareSignInKioskConfigurationNav();
  }

  /**
   * The JVM's class initialisation builds INSTANCE a single time, on first access.
   */
  private static final class InstanceHolder {
    private static final ScreenChildcareSignInKioskConfigurationNav_Factory INSTANCE = new ScreenChildcareSignInKioskConfigurationNav_Factory();
  }
}
