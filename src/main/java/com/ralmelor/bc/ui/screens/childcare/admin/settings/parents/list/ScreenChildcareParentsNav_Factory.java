/*
 * Creates ScreenChildcareParentsNav through its no-argument constructor. get returns a new object
 * on every call, while create always returns the single factory held in InstanceHolder.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.parents.list;

import dagger.internal.Factory;

public final class ScreenChildcareParentsNav_Factory implements Factory<ScreenChildcareParentsNav> {
  @Override
  public ScreenChildcareParentsNav get() {
    return newInstance();
  }

  public static ScreenChildcareParentsNav_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenChildcareParentsNav newInstance() {
    return new ScreenChildcareParentsNav();
  }

  private static final class InstanceHolder {
    private static final ScreenChildcareParentsNav_Factory INSTANCE = new ScreenChildcareParentsNav_Factory();
  }
}
