/*
 * Supplies, through Dagger's Factory interface, the boolean returned by
 * ChildcareParentsHomeCustomizationViewModel_HiltModules.KeyModule.provide, boxing it in get. The
 * factory holds no state, so create always returns the one instance kept in InstanceHolder.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.security.parentshomecustomization;

import dagger.internal.Factory;

public final class ChildcareParentsHomeCustomizationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChildcareParentsHomeCustomizationViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChildcareParentsHomeCustomizationViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initialises this holder class on first use by create, so INSTANCE is built lazily and
   * exactly once.
   */
  private static final class InstanceHolder {
    private static final ChildcareParentsHomeCustomizationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChildcareParentsHomeCustomizationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
