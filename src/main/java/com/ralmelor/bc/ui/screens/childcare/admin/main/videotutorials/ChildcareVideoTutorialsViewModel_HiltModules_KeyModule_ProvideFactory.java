/*
 * Exposes ChildcareVideoTutorialsViewModel_HiltModules.KeyModule.provide() as a Dagger Factory of
 * Boolean, with a single factory instance shared by all callers of create().
 */
package com.ralmelor.bc.ui.screens.childcare.admin.main.videotutorials;

import dagger.internal.Factory;

public final class ChildcareVideoTutorialsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChildcareVideoTutorialsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChildcareVideoTutorialsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Created once, on first access to InstanceHolder, which class initialization makes
     * thread-safe without locks.
     */
    private static final ChildcareVideoTutorialsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChildcareVideoTutorialsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
