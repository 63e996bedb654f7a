/*
 * Hands out a new ScreenChildcareVideoTutorialsNav, built with no arguments, for every get() call.
 * The factory itself is a lazily created singleton.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.main.videotutorials;

import dagger.internal.Factory;

public final class ScreenChildcareVideoTutorialsNav_Factory implements Factory<ScreenChildcareVideoTutorialsNav> {
  @Override
  public ScreenChildcareVideoTutorialsNav get() {
    return newInstance();
  }

  public static ScreenChildcareVideoTutorialsNav_Factory create() {
    // Always returns the same factory object. Only the nav it produces is new on each get().
    return InstanceHolder.INSTANCE;
  }

  public static ScreenChildcareVideoTutorialsNav newInstance() {
    return new ScreenChildcareVideoTutorialsNav();
  }

  private static final class InstanceHolder {
    private static final ScreenChildcareVideoTutorialsNav_Factory INSTANCE = new ScreenChildcareVideoTutorialsNav_Factory();
  }
}
