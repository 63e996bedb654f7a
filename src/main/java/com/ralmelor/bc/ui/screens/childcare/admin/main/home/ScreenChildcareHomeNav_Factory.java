/*
 * Supplies ScreenChildcareHomeNav through its no-argument constructor: create() returns one shared
 * factory, and each get() or newInstance() call returns a fresh navigation object.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.main.home;

import dagger.internal.Factory;

public final class ScreenChildcareHomeNav_Factory implements Factory<ScreenChildcareHomeNav> {
  @Override
  public ScreenChildcareHomeNav get() {
    return newInstance();
  }

  public static ScreenChildcareHomeNav_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenChildcareHomeNav newInstance() {
    return new ScreenChildcareHomeNav();
  }

  private static final class InstanceHolder {
    private static final ScreenChildcareHomeNav_Factory INSTANCE = new ScreenChildcareHomeNav_Factory();
  }
}
