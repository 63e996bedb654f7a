/*
 * Makes ScreenChildcareListNav objects with their no-argument constructor. The factory has no
 * state, so create() shares one lazily built factory, while every get() returns a new nav object.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.childcares.list;

import dagger.internal.Factory;

public final class ScreenChildcareListNav_Factory implements Factory<ScreenChildcareListNav> {
  @Override
  public ScreenChildcareListNav get() {
    return newInstance();
  }

  public static ScreenChildcareListNav_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenChildcareListNav newInstance() {
    return new ScreenChildcareListNav();
  }

  private static final class InstanceHolder {
    private static final ScreenChildcareListNav_Factory INSTANCE = new ScreenChildcareListNav_Factory();
  }
}
