/*
 * Creates a new ScreenChildcareAdminBillingReportsNav through its no-argument constructor on each
 * get() call. create() always returns the one factory instance in the nested holder class, which
 * is built lazily when that class is first loaded.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.reports.list;

import dagger.internal.Factory;

public final class ScreenChildcareAdminBillingReportsNav_Factory implements Factory<ScreenChildcareAdminBillingReportsNav> {
  @Override
  public ScreenChildcareAdminBillingReportsNav get() {
    return newInstance();
  }

  public static ScreenChildcareAdminBillingReportsNav_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenChildcareAdminBillingReportsNav newInstance() {
    return new ScreenChildcareAdminBillingReportsNav();
  }

  private static final class InstanceHolder {
    private static final ScreenChildcareAdminBillingReportsNav_Factory INSTANCE = new ScreenChildcareAdminBillingReportsNav_Factory();
  }
}
