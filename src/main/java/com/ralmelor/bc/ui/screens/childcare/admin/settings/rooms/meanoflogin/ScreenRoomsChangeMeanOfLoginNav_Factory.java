/*
 * Produces a new ScreenRoomsChangeMeanOfLoginNav from its no-argument constructor on every get()
 * or newInstance() call. create() always returns the single factory that InstanceHolder builds the
 * first time it is read.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.meanoflogin;

import dagger.internal.Factory;

public final class ScreenRoomsChangeMeanOfLoginNav_Factory implements Factory<ScreenRoomsChangeMeanOfLoginNav> {
  @Override
  public ScreenRoomsChangeMeanOfLoginNav get() {
    return newInstance();
  }

  public static ScreenRoomsChangeMeanOfLoginNav_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenRoomsChangeMeanOfLoginNav newInstance() {
    return new ScreenRoomsChangeMeanOfLoginNav();
  }

  private static final class InstanceHolder {
    private static final ScreenRoomsChangeMeanOfLoginNav_Factory INSTANCE = new ScreenRoomsChangeMeanOfLoginNav_Factory();
  }
}
