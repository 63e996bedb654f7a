/*
 * Creates ScreenChildcareRoomsNav objects through their no-argument constructor. create() returns
 * the one lazily built factory held in InstanceHolder, while each get() builds a new nav object.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.list;

import dagger.internal.Factory;

public final class ScreenChildcareRoomsNav_Factory implements Factory<ScreenChildcareRoomsNav> {
  @Override
  public ScreenChildcareRoomsNav get() {
    return newInstance();
  }

  public static ScreenChildcareRoomsNav_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenChildcareRoomsNav newInstance() {
    return new ScreenChildcareRoomsNav();
  }

  private static final class InstanceHolder {
    private static final ScreenChildcareRoomsNav_Factory INSTANCE = new ScreenChildcareRoomsNav_Factory();
  }
}
