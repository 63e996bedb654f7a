/*
 * Dagger factory that returns the Boolean from
 * RequestChangeToScheduleViewModel_HiltModules.KeyModule.provide(). get() boxes the primitive that
 * provide() returns, and create() always hands out one lazily built shared instance.
 */
package com.ralmelor.dc.staff.schedule.request_change;

import dagger.internal.Factory;

public final class RequestChangeToScheduleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RequestChangeToScheduleViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RequestChangeToScheduleViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final RequestChangeToScheduleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RequestChangeToScheduleViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
