/*
 * Dagger factory that supplies the Boolean from
 * StaffWeeklyScheduleViewModel_HiltModules.KeyModule.provide(). provide() returns the primitive
 * value and get() boxes it. create() reuses one shared instance.
 */
package com.ralmelor.dc.staff;

import dagger.internal.Factory;

public final class StaffWeeklyScheduleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static StaffWeeklyScheduleViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return StaffWeeklyScheduleViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final StaffWeeklyScheduleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StaffWeeklyScheduleViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
