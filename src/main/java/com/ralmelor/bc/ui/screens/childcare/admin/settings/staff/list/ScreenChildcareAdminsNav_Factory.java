/*
 * Dagger factory for ScreenChildcareAdminsNav: create() returns one shared factory from the lazy
 * holder, while get() and newInstance() build a new nav object on every call.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.list;

import dagger.internal.Factory;

public final class ScreenChildcareAdminsNav_Factory implements Factory<ScreenChildcareAdminsNav> {
  @Override
  public ScreenChildcareAdminsNav get() {
    return newInstance();
  }

  public static ScreenChildcareAdminsNav_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenChildcareAdminsNav newInstance() {
    return new ScreenChildcareAdminsNav();
  }

  private static final class InstanceHolder {
    private static final ScreenChildcareAdminsNav_Factory INSTANCE = new ScreenChildcareAdminsNav_Factory();
  }
}
