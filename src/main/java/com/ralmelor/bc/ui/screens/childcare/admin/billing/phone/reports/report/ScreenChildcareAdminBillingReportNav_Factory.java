/*
 * Supplies the report screen's nav object to Dagger. The factory has no dependencies, so one
 * shared factory instance serves every request.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.reports.report;

import dagger.internal.Factory;

public final class ScreenChildcareAdminBillingReportNav_Factory implements Factory<ScreenChildcareAdminBillingReportNav> {
  @Override
  public ScreenChildcareAdminBillingReportNav get() {
    // Every get() constructs a new nav object, and any reuse depends on how the binding is scoped.
    return newInstance();
  }

  public static ScreenChildcareAdminBillingReportNav_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenChildcareAdminBillingReportNav newInstance() {
    return new ScreenChildcareAdminBillingReportNav();
  }

  private static final class InstanceHolder {
    private static final ScreenChildcareAdminBillingReportNav_Factory INSTANCE = new ScreenChildcareAdminBillingReportNav_Factory();
  }
}
