/*
 * Creates ScreenChildcareRoomNav objects through their no-argument constructor. create() always
 * returns one shared factory, while get() and newInstance() build a new navigation object on each
 * call.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.room;

import dagger.internal.Factory;

public final class ScreenChildcareRoomNav_Factory implements Factory<ScreenChildcareRoomNav> {
  @Override
  public ScreenChildcareRoomNav get() {
    return newInstance();
  }

  public static ScreenChildcareRoomNav_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenChildcareRoomNav newInstance() {
    return new ScreenChildcareRoomNav();
  }

  /**
   * Loaded on the first create() call, which builds the shared factory once without explicit
   * locking.
   */
  private static final class InstanceHolder {
    private static final ScreenChildcareRoomNav_Factory INSTANCE = new ScreenChildcareRoomNav_Factory();
  }
}
