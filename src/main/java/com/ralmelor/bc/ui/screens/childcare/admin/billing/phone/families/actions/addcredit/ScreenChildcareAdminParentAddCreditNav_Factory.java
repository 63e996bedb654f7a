/*
 * Produces the add-credit screen's navigation object for injection. With no dependencies, one
 * shared factory from create is enough, and every get or newInstance call returns a fresh
 * ScreenChildcareAdminParentAddCreditNav.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.families.actions.addcredit;

import dagger.internal.Factory;

public final class ScreenChildcareAdminParentAddCreditNav_Factory implements Factory<ScreenChildcareAdminParentAddCreditNav> {
  @Override
  public ScreenChildcareAdminParentAddCreditNav get() {
    return newInstance();
  }

  public static ScreenChildcareAdminParentAddCreditNav_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenChildcareAdminParentAddCreditNav newInstance() {
    return new ScreenChildcareAdminParentAddCreditNav();
  }

  private static final class InstanceHolder {
    private static final ScreenChildcareAdminParentAddCreditNav_Factory INSTANCE = new ScreenChildcareAdminParentAddCreditNav_Factory();
  }
}
