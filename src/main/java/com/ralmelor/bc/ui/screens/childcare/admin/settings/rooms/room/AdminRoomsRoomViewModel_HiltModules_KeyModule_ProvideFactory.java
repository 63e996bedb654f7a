/*
 * Supplies the boolean from AdminRoomsRoomViewModel_HiltModules.KeyModule.provide() as a
 * Factory<Boolean>, with create() returning one shared instance.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.room;

import dagger.internal.Factory;

public final class AdminRoomsRoomViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive from provide() is boxed into a Boolean here.
    return provide();
  }

  public static AdminRoomsRoomViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AdminRoomsRoomViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder is loaded on the first create() call, which builds the single instance without
   * explicit locking.
   */
  private static final class InstanceHolder {
    private static final AdminRoomsRoomViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AdminRoomsRoomViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
