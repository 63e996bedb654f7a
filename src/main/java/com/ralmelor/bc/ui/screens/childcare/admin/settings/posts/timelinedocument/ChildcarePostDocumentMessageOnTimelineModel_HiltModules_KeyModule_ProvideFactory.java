/*
 * Supplies, as a Dagger Factory of Boolean, the value from
 * ChildcarePostDocumentMessageOnTimelineModel_HiltModules.KeyModule.provide. The factory itself is
 * one shared instance, and get boxes the primitive result that provide returns.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.posts.timelinedocument;

import dagger.internal.Factory;

public final class ChildcarePostDocumentMessageOnTimelineModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChildcarePostDocumentMessageOnTimelineModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChildcarePostDocumentMessageOnTimelineModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is created on the first call to create, exactly once, with the JVM's
   * thread-safe class initialisation.
   */
  private static final class InstanceHolder {
    private static final ChildcarePostDocumentMessageOnTimelineModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChildcarePostDocumentMessageOnTimelineModel_HiltModules_KeyModule_ProvideFactory();
  }
}
