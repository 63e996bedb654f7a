/*
 * Supplies, through one shared factory instance, the value that KeyModule.provide returns, which
 * is always true. create() hands out the instance held by a nested holder class, which the JVM
 * initialises on first use, so the instance is built lazily and only once. get() and the static
 * provide() both delegate to KeyModule.provide, and get() boxes the result into a Boolean.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.edit.admin;

import dagger.internal.Factory;

public final class ChildcareAdminEditViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChildcareAdminEditViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChildcareAdminEditViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ChildcareAdminEditViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChildcareAdminEditViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
