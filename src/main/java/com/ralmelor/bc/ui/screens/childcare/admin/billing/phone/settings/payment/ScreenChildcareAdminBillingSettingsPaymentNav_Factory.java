/*
 * Supplies ScreenChildcareAdminBillingSettingsPaymentNav objects through Dagger's Factory
 * interface and needs no dependencies.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.settings.payment;

import dagger.internal.Factory;

public final class ScreenChildcareAdminBillingSettingsPaymentNav_Factory implements Factory<ScreenChildcareAdminBillingSettingsPaymentNav> {
  @Override
  public ScreenChildcareAdminBillingSettingsPaymentNav get() {
    // Each get() builds a new nav object with its no-argument constructor. Only the factory itself
    // is shared, through the lazily initialized holder.
    return newInstance();
  }

  public static ScreenChildcareAdminBillingSettingsPaymentNav_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenChildcareAdminBillingSettingsPaymentNav newInstance() {
    return new ScreenChildcareAdminBillingSettingsPaymentNav();
  }

  private static final class InstanceHolder {
    private static final ScreenChildcareAdminBillingSettingsPaymentNav_Factory INSTANCE = new ScreenChildcareAdminBillingSettingsPaymentNav_Factory();
  }
}
