/*
 * Supplies ScreenChildcareHelpCenterNav, which takes no constructor arguments; create() hands out
 * one shared factory, while get() builds a new navigation object on every call.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.main.helpcenter;

import dagger.internal.Factory;

public final class ScreenChildcareHelpCenterNav_Factory implements Factory<ScreenChildcareHelpCenterNav> {
  @Override
  public ScreenChildcareHelpCenterNav get() {
    return newInstance();
  }

  public static ScreenChildcareHelpCenterNav_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenChildcareHelpCenterNav newInstance() {
    return new ScreenChildcareHelpCenterNav();
  }

  /**
   * The JVM initializes this holder once, on first use, so INSTANCE is created a single time.
   */
  private static final class InstanceHolder {
    private static final ScreenChildcareHelpCenterNav_Factory INSTANCE = new ScreenChildcareHelpCenterNav_Factory();
  }
}
