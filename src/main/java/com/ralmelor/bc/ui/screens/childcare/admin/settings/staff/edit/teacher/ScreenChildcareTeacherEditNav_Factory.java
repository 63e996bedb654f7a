/*
 * Creates ScreenChildcareTeacherEditNav objects with the no-argument constructor. create() returns
 * one lazily built shared factory held in the nested holder class. get() and newInstance() build a
 * new nav on every call, so no two callers receive the same nav object.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.edit.teacher;

import dagger.internal.Factory;

public final class ScreenChildcareTeacherEditNav_Factory implements Factory<ScreenChildcareTeacherEditNav> {
  @Override
  public ScreenChildcareTeacherEditNav get() {
    return newInstance();
  }

  public static ScreenChildcareTeacherEditNav_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenChildcareTeacherEditNav newInstance() {
    return new ScreenChildcareTeacherEditNav();
  }

  private static final class InstanceHolder {
    private static final ScreenChildcareTeacherEditNav_Factory INSTANCE = new ScreenChildcareTeacherEditNav_Factory();
  }
}
