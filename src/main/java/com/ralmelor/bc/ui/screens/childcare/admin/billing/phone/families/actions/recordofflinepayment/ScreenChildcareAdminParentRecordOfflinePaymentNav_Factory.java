/*
 * Provides ScreenChildcareAdminParentRecordOfflinePaymentNav, which has a no-argument constructor,
 * so the factory itself carries no state.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.actions.recordofflinepayment;

import dagger.internal.Factory;

public final class ScreenChildcareAdminParentRecordOfflinePaymentNav_Factory implements Factory<ScreenChildcareAdminParentRecordOfflinePaymentNav> {
  @Override
  public ScreenChildcareAdminParentRecordOfflinePaymentNav get() {
    // Every get() builds a new nav object, even though create() always returns the same factory
    // instance held by InstanceHolder.
    return newInstance();
  }

  public static ScreenChildcareAdminParentRecordOfflinePaymentNav_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenChildcareAdminParentRecordOfflinePaymentNav newInstance() {
    return new ScreenChildcareAdminParentRecordOfflinePaymentNav();
  }

  private static final class InstanceHolder {
    private static final ScreenChildcareAdminParentRecordOfflinePaymentNav_Factory INSTANCE = new ScreenChildcareAdminParentRecordOfflinePaymentNav_Factory();
  }
}
