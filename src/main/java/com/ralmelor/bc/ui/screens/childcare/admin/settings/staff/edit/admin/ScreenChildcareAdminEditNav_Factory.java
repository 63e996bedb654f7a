/*
 * Supplies ScreenChildcareAdminEditNav objects, which need no dependencies. create() returns one
 * lazily built shared factory from the holder class. Each get() or newInstance() call constructs a
 * fresh nav object, so callers never share a nav through this factory.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.edit.admin;

import dagger.internal.Factory;

public final class ScreenChildcareAdminEditNav_Factory implements Factory<ScreenChildcareAdminEditNav> {
  @Override
  public ScreenChildcareAdminEditNav get() {
    return newInstance();
  }

  public static ScreenChildcareAdminEditNav_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenChildcareAdminEditNav newInstance() {
    return new ScreenChildcareAdminEditNav();
  }

  private static final class InstanceHolder {
    private static final ScreenChildcareAdminEditNav_Factory INSTANCE = new ScreenChildcareAdminEditNav_Factory();
  }
}
