/*
 * Creates ScreenChildcareSecuritySettingsNav objects with the no-argument constructor. create()
 * always hands out the same factory, while get() and newInstance() build a new navigation object
 * on every call.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.security;

import dagger.internal.Factory;

public final class ScreenChildcareSecuritySettingsNav_Factory implements Factory<ScreenChildcareSecuritySettingsNav> {
  @Override
  public ScreenChildcareSecuritySettingsNav get() {
    return newInstance();
  }

  public static ScreenChildcareSecuritySettingsNav_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenChildcareSecuritySettingsNav newInstance() {
    return new ScreenChildcareSecuritySettingsNav();
  }

  /**
   * Loaded on the first create() call, so the shared factory is built once and lazily without
   * explicit locking.
   */
  private static final class InstanceHolder {
    private static final ScreenChildcareSecuritySettingsNav_Factory INSTANCE = new ScreenChildcareSecuritySettingsNav_Factory();
  }
}
