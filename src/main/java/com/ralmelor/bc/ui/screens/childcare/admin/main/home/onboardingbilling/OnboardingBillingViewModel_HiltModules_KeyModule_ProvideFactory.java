/*
 * Exposes the Boolean from OnboardingBillingViewModel_HiltModules.KeyModule.provide() as a Dagger
 * Factory, through one shared factory instance.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.main.home.onboardingbilling;

import dagger.internal.Factory;

public final class OnboardingBillingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive from provide() is autoboxed, and provide() is asked again on every call rather
    // than cached.
    return provide();
  }

  public static OnboardingBillingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The JVM initializes InstanceHolder on first access, so the single instance is created lazily
    // and exactly once, even across threads.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OnboardingBillingViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final OnboardingBillingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OnboardingBillingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
