/*
 * Supplies a new ScreenOnboardingBillingNav from its no-argument constructor on every get(). The
 * factory itself is one shared instance returned by create().
 */
package com.ralmelor.bc.ui.screens.childcare.admin.main.home.onboardingbilling;

import dagger.internal.Factory;

public final class ScreenOnboardingBillingNav_Factory implements Factory<ScreenOnboardingBillingNav> {
  @Override
  public ScreenOnboardingBillingNav get() {
    return newInstance();
  }

  public static ScreenOnboardingBillingNav_Factory create() {
    // Holder-class idiom: class initialization builds INSTANCE once, on the first create() call,
    // without explicit locking.
    return InstanceHolder.INSTANCE;
  }

  public static ScreenOnboardingBillingNav newInstance() {
    return new ScreenOnboardingBillingNav();
  }

  private static final class InstanceHolder {
    private static final ScreenOnboardingBillingNav_Factory INSTANCE = new ScreenOnboardingBillingNav_Factory();
  }
}
