/*
 * Creates a new ScreenChildcareAdminBillingProgramsNav through its no-argument constructor on
 * every get() call. create() always returns the single factory instance stored in the nested
 * holder class, which is built lazily when that class is first loaded.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.list;

import dagger.internal.Factory;

public final class ScreenChildcareAdminBillingProgramsNav_Factory implements Factory<ScreenChildcareAdminBillingProgramsNav> {
  @Override
  public ScreenChildcareAdminBillingProgramsNav get() {
    return newInstance();
  }

  public static ScreenChildcareAdminBillingProgramsNav_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenChildcareAdminBillingProgramsNav newInstance() {
    return new ScreenChildcareAdminBillingProgramsNav();
  }

  private static final class InstanceHolder {
    private static final ScreenChildcareAdminBillingProgramsNav_Factory INSTANCE = new ScreenChildcareAdminBillingProgramsNav_Factory();
  }
}
