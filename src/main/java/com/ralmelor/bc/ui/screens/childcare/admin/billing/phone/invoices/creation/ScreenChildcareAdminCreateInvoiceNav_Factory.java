/*
 * Creates ScreenChildcareAdminCreateInvoiceNav through its no-argument constructor, a new object
 * per get or newInstance call. Since the factory keeps no state, create always returns the same
 * holder-initialized instance.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.invoices.creation;

import dagger.internal.Factory;

public final class ScreenChildcareAdminCreateInvoiceNav_Factory implements Factory<ScreenChildcareAdminCreateInvoiceNav> {
  @Override
  public ScreenChildcareAdminCreateInvoiceNav get() {
    return newInstance();
  }

  public static ScreenChildcareAdminCreateInvoiceNav_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenChildcareAdminCreateInvoiceNav newInstance() {
    return new ScreenChildcareAdminCreateInvoiceNav();
  }

  private static final class InstanceHolder {
    private static final ScreenChildcareAdminCreateInvoiceNav_Factory INSTANCE = new ScreenChildcareAdminCreateInvoiceNav_Factory();
  }
}
