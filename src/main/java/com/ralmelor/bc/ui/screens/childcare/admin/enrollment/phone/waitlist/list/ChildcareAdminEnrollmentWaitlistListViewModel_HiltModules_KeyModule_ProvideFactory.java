/*
 * Wraps the waitlist list ViewModel's KeyModule.provide() result in a Dagger Factory<Boolean>. The
 * factory keeps no state, so create() always hands back the same InstanceHolder instance.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.waitlist.list;

import dagger.internal.Factory;

/**
 * The keys of each ViewModel in {@link ChildcareAdminEnrollmentWaitlistListViewModel_HiltModules}.
 */
public final class ChildcareAdminEnrollmentWaitlistListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The boolean from provide() is autoboxed to Boolean here.
    return provide();
  }

  public static ChildcareAdminEnrollmentWaitlistListViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChildcareAdminEnrollmentWaitlistListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is initialized on the first create() call and only once, because the JVM serializes
   * class initialization.
   */
  private static final class InstanceHolder {
    private static final ChildcareAdminEnrollmentWaitlistListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChildcareAdminEnrollmentWaitlistListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
