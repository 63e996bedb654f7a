/*
 * Exposes the Boolean that AdminRoomsListViewModel_HiltModules.KeyModule.provide() returns,
 * through Dagger's Factory interface. create() returns one stateless shared instance, and get()
 * boxes the primitive from provide().
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.list;

import dagger.internal.Factory;

public final class AdminRoomsListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AdminRoomsListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AdminRoomsListViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final AdminRoomsListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AdminRoomsListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
