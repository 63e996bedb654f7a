/*
 * Creates ScreenChildcareParentsHomeCustomizationNav objects for Dagger. get and newInstance both
 * call the no-argument constructor, so each call returns a new nav object. create returns one
 * shared, stateless factory.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.security.parentshomecustomization;

import dagger.internal.Factory;

public final class ScreenChildcareParentsHomeCustomizationNav_Factory implements Factory<ScreenChildcareParentsHomeCustomizationNav> {
  @Override
  public ScreenChildcareParentsHomeCustomizationNav get() {
    return newInstance();
  }

  public static ScreenChildcareParentsHomeCustomizationNav_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenChildcareParentsHomeCustomizationNav newInstance() {
    return new ScreenChildcareParentsHomeCustomizationNav();
  }

  /**
   * Class initialisation on first access builds INSTANCE once, without explicit locking.
   */
  private static final class InstanceHolder {
    private static final ScreenChildcareParentsHomeCustomizationNav_Factory INSTANCE = new ScreenChildcareParentsHomeCustomizationNav_Factory();
  }
}
