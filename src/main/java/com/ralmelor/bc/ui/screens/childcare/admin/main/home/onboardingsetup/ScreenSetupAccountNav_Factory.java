/*
 * Supplies ScreenSetupAccountNav objects through a single shared factory. Each get() or
 * newInstance() call constructs a fresh nav with no arguments.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.main.home.onboardingsetup;

import dagger.internal.Factory;

public final class ScreenSetupAccountNav_Factory implements Factory<ScreenSetupAccountNav> {
  @Override
  public ScreenSetupAccountNav get() {
    return newInstance();
  }

  public static ScreenSetupAccountNav_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenSetupAccountNav newInstance() {
    // There is no caching, so two calls return two distinct ScreenSetupAccountNav objects. This
    // factory gives no sharing between callers.
    return new ScreenSetupAccountNav();
  }

  private static final class InstanceHolder {
    private static final ScreenSetupAccountNav_Factory INSTANCE = new ScreenSetupAccountNav_Factory();
  }
}
