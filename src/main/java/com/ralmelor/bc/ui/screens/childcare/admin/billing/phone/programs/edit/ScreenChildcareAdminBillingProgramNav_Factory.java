/*
 * Supplies ScreenChildcareAdminBillingProgramNav objects. create() returns one shared factory,
 * built lazily when InstanceHolder is first initialized. get() and newInstance() each call the
 * no-argument constructor and return a new nav object.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.edit;

import dagger.internal.Factory;

public final class ScreenChildcareAdminBillingProgramNav_Factory implements Factory<ScreenChildcareAdminBillingProgramNav> {
  @Override
  public ScreenChildcareAdminBillingProgramNav get() {
    return newInstance();
  }

  public static ScreenChildcareAdminBillingProgramNav_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenChildcareAdminBillingProgramNav newInstance() {
    return new ScreenChildcareAdminBillingProgramNav();
  }

  private static final class InstanceHolder {
    private static final ScreenChildcareAdminBillingProgramNav_Factory INSTANCE = new ScreenChildcareAdminBillingProgramNav_Factory();
  }
}
