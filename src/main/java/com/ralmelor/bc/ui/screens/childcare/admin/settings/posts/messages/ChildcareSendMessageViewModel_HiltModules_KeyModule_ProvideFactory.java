/*
 * Supplies, as a Dagger Factory of Boolean, the value from
 * ChildcareSendMessageViewModel_HiltModules.KeyModule.provide. create always returns one shared
 * instance, and get boxes the result of provide.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.posts.messages;

import dagger.internal.Factory;

public final class ChildcareSendMessageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChildcareSendMessageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChildcareSendMessageViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM builds INSTANCE once, on the first call to create, and does so in a thread-safe way.
   */
  private static final class InstanceHolder {
    private static final ChildcareSendMessageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChildcareSendMessageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
