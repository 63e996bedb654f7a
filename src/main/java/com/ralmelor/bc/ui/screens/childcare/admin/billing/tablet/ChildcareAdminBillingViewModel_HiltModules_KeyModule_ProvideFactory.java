/*
 * Exposes a Boolean binding to Hilt by delegating to
 * ChildcareAdminBillingViewModel_HiltModules.KeyModule.provide(). create() always returns one
 * shared, stateless factory.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.tablet;

import dagger.internal.Factory;

public final class ChildcareAdminBillingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChildcareAdminBillingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChildcareAdminBillingViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays building the shared factory until create() first touches it, relying
   * on the JVM's lazy, thread-safe class initialization.
   */
  private static final class InstanceHolder {
    private static final ChildcareAdminBillingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChildcareAdminBillingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
