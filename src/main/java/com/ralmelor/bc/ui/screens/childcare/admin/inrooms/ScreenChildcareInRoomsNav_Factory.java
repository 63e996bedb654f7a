/*
 * Creates a fresh ScreenChildcareInRoomsNav, which has no dependencies, on each get() call.
 * create() always returns the same factory instance.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.inrooms;

import dagger.internal.Factory;

public final class ScreenChildcareInRoomsNav_Factory implements Factory<ScreenChildcareInRoomsNav> {
  @Override
  public ScreenChildcareInRoomsNav get() {
    return newInstance();
  }

  public static ScreenChildcareInRoomsNav_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Can be called directly to build the nav object without going through a factory instance.
   */
  public static ScreenChildcareInRoomsNav newInstance() {
    return new ScreenChildcareInRoomsNav();
  }

  private static final class InstanceHolder {
    private static final ScreenChildcareInRoomsNav_Factory INSTANCE = new ScreenChildcareInRoomsNav_Factory();
  }
}
