/*
 * Exposes the boolean from RequestTimeOffViewModel_HiltModules.KeyModule.provide() as a Dagger
 * Factory<Boolean>. get boxes whatever provide returns, and create hands out one shared instance
 * that the holder class builds on first use.
 */
package com.ralmelor.dc.staff.schedule.request_time_off;

import dagger.internal.Factory;

public final class RequestTimeOffViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RequestTimeOffViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RequestTimeOffViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final RequestTimeOffViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RequestTimeOffViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
