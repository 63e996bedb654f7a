/*
 * Supplies ScreenChildcareEditNav objects, which need no constructor arguments, through one
 * factory instance that all callers share.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.childcares.edit;

import dagger.internal.Factory;

public final class ScreenChildcareEditNav_Factory implements Factory<ScreenChildcareEditNav> {
  @Override
  public ScreenChildcareEditNav get() {
    // Every get() returns a newly constructed ScreenChildcareEditNav rather than a shared one.
    return newInstance();
  }

  public static ScreenChildcareEditNav_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenChildcareEditNav newInstance() {
    return new ScreenChildcareEditNav();
  }

  /**
   * INSTANCE is built on the first call to create(), when this holder class is first initialized.
   */
  private static final class InstanceHolder {
    private static final ScreenChildcareEditNav_Factory INSTANCE = new ScreenChildcareEditNav_Factory();
  }
}
