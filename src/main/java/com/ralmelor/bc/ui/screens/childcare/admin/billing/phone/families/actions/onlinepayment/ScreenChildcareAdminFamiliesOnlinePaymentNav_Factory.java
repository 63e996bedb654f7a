/*
 * Creates the families online-payment screen's navigation object for injection. The class takes no
 * dependencies, so create shares one factory, while get and newInstance each return a new
 * ScreenChildcareAdminFamiliesOnlinePaymentNav.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.actions.onlinepayment;

import dagger.internal.Factory;

public final class ScreenChildcareAdminFamiliesOnlinePaymentNav_Factory implements Factory<ScreenChildcareAdminFamiliesOnlinePaymentNav> {
  @Override
  public ScreenChildcareAdminFamiliesOnlinePaymentNav get() {
    return newInstance();
  }

  public static ScreenChildcareAdminFamiliesOnlinePaymentNav_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenChildcareAdminFamiliesOnlinePaymentNav newInstance() {
    return new ScreenChildcareAdminFamiliesOnlinePaymentNav();
  }

  private static final class InstanceHolder {
    private static final ScreenChildcareAdminFamiliesOnlinePaymentNav_Factory INSTANCE = new ScreenChildcareAdminFamiliesOnlinePaymentNav_Factory();
  }
}
