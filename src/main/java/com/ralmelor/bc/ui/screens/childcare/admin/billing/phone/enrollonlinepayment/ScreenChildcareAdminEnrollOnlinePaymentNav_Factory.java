/*
 * Creates the screen's navigation object for injection. The class needs no dependencies, so the
 * one shared factory from create serves every request, while get and newInstance build a new
 * ScreenChildcareAdminEnrollOnlinePaymentNav on each call.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.enrollonlinepayment;

import dagger.internal.Factory;

public final class ScreenChildcareAdminEnrollOnlinePaymentNav_Factory implements Factory<ScreenChildcareAdminEnrollOnlinePaymentNav> {
  @Override
  public ScreenChildcareAdminEnrollOnlinePaymentNav get() {
    return newInstance();
  }

  public static ScreenChildcareAdminEnrollOnlinePaymentNav_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenChildcareAdminEnrollOnlinePaymentNav newInstance() {
    return new ScreenChildcareAdminEnrollOnlinePaymentNav();
  }

  private static final class InstanceHolder {
    private static final ScreenChildcareAdminEnrollOnlinePaymentNav_Factory INSTANCE = new ScreenChildcareAdminEnrollOnlinePaymentNav_Factory();
  }
}
