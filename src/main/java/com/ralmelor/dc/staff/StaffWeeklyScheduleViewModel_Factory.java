/*
 * Dagger factory that builds a fresh StaffWeeklyScheduleViewModel on each get(), with no
 * dependencies. create() returns a single shared factory.
 */
package com.ralmelor.dc.staff;

import dagger.internal.Factory;

public final class StaffWeeklyScheduleViewModel_Factory implements Factory<StaffWeeklyScheduleViewModel> {
  @Override
  public StaffWeeklyScheduleViewModel get() {
    return newInstance();
  }

  public static StaffWeeklyScheduleViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StaffWeeklyScheduleViewModel newInstance() {
    return new StaffWeeklyScheduleViewModel();
  }

  /**
   * The nested holder is initialized on first access, so INSTANCE is built when create() is first
   * called.
   */
  private static final class InstanceHolder {
    private static final StaffWeeklyScheduleViewModel_Factory INSTANCE = new StaffWeeklyScheduleViewModel_Factory();
  }
}
