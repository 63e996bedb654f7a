/*
 * Produces ScreenChildcareParentEditNav objects with their no-argument constructor. create()
 * shares one stateless factory, built on first use, while each get() hands back a new nav object.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.parents.edit;

import dagger.internal.Factory;

public final class ScreenChildcareParentEditNav_Factory implements Factory<ScreenChildcareParentEditNav> {
  @Override
  public ScreenChildcareParentEditNav get() {
    return newInstance();
  }

  public static ScreenChildcareParentEditNav_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenChildcareParentEditNav newInstance() {
    return new ScreenChildcareParentEditNav();
  }

  private static final class InstanceHolder {
    private static final ScreenChildcareParentEditNav_Factory INSTANCE = new ScreenChildcareParentEditNav_Factory();
  }
}
