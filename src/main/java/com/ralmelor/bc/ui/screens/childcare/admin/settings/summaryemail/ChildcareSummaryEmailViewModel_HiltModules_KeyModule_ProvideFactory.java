/*
 * Exposes the boolean from KeyModule.provide() as a Dagger Factory<Boolean>; get() boxes that
 * value and create() hands back one shared factory.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.summaryemail;

import dagger.internal.Factory;

public final class ChildcareSummaryEmailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChildcareSummaryEmailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChildcareSummaryEmailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Class initialization on first access creates the single instance once and lazily, without
   * explicit locking.
   */
  private static final class InstanceHolder {
    private static final ChildcareSummaryEmailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChildcareSummaryEmailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
