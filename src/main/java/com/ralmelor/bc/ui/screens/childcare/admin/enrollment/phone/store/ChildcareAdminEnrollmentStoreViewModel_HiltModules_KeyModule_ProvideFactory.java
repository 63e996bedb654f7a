/*
 * Exposes, as a Dagger Factory<Boolean>, the boolean returned by the store ViewModel's
 * KeyModule.provide(). The factory holds no state, so create() always returns the one
 * InstanceHolder instance.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.store;

import dagger.internal.Factory;

/**
 * The keys of each ViewModel in {@link ChildcareAdminEnrollmentStoreViewModel_HiltModules}.
 */
public final class ChildcareAdminEnrollmentStoreViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive boolean from provide() is autoboxed to satisfy Factory<Boolean>.
    return provide();
  }

  public static ChildcareAdminEnrollmentStoreViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChildcareAdminEnrollmentStoreViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy holder: INSTANCE is built on the first create() call, once, under the JVM's
   * class-initialization guarantee.
   */
  private static final class InstanceHolder {
    private static final ChildcareAdminEnrollmentStoreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChildcareAdminEnrollmentStoreViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
