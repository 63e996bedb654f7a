/*
 * Returns, through Dagger's Factory interface, the boolean from
 * AdminRoomsMeanOfLoginViewModel_HiltModules.KeyModule.provide(), which get() boxes to Boolean.
 * The class keeps no state, so create() always returns the one instance built on first use of
 * InstanceHolder.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.meanoflogin;

import dagger.internal.Factory;

public final class AdminRoomsMeanOfLoginViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AdminRoomsMeanOfLoginViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AdminRoomsMeanOfLoginViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final AdminRoomsMeanOfLoginViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AdminRoomsMeanOfLoginViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
