/*
 * Creates ScreenApplicationSettingsMenuNav objects through its no-argument constructor. The
 * factory itself is one shared instance held in InstanceHolder, but every get() or newInstance()
 * call returns a new nav object.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.accountsettingsmenu;

import dagger.internal.Factory;

public final class ScreenApplicationSettingsMenuNav_Factory implements Factory<ScreenApplicationSettingsMenuNav> {
  @Override
  public ScreenApplicationSettingsMenuNav get() {
    return newInstance();
  }

  public static ScreenApplicationSettingsMenuNav_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenApplicationSettingsMenuNav newInstance() {
    return new ScreenApplicationSettingsMenuNav();
  }

  private static final class InstanceHolder {
    private static final ScreenApplicationSettingsMenuNav_Factory INSTANCE = new ScreenApplicationSettingsMenuNav_Factory();
  }
}
