/*
 * Supplies a Boolean through Dagger's Factory by delegating to
 * AdminChildcareEditViewModel_HiltModules.KeyModule.provide(). All callers share a single factory
 * instance.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.childcares.edit;

import dagger.internal.Factory;

public final class AdminChildcareEditViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive boolean returned by provide() is boxed into a Boolean here.
    return provide();
  }

  public static AdminChildcareEditViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AdminChildcareEditViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays building the shared instance until create() first reads INSTANCE. The
   * JVM initializes the holder class only once, so only one instance is ever built.
   */
  private static final class InstanceHolder {
    private static final AdminChildcareEditViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AdminChildcareEditViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
