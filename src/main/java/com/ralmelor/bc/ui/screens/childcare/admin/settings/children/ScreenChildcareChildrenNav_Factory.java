/*
 * Creates ScreenChildcareChildrenNav through its no-argument constructor. The stateless factory is
 * shared through create(), but each get() or newInstance() call returns a new nav object.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.children;

import dagger.internal.Factory;

public final class ScreenChildcareChildrenNav_Factory implements Factory<ScreenChildcareChildrenNav> {
  @Override
  public ScreenChildcareChildrenNav get() {
    return newInstance();
  }

  public static ScreenChildcareChildrenNav_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenChildcareChildrenNav newInstance() {
    return new ScreenChildcareChildrenNav();
  }

  private static final class InstanceHolder {
    private static final ScreenChildcareChildrenNav_Factory INSTANCE = new ScreenChildcareChildrenNav_Factory();
  }
}
