/*
 * Supplies a StaffNav for Dagger by resolving a ScreenChildcareAdminStaffNav from its provider and
 * passing it to IoC.INSTANCE.provideBillingNav(). create() builds the factory, and get() repeats
 * the resolution on every call.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.staff;

import com.ralmelor.bc.ui.screens.childcare.admin.staff.tablet.ScreenChildcareAdminStaffNav;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IoC_ProvideBillingNavFactory implements Factory<StaffNav> {
  private final Provider<ScreenChildcareAdminStaffNav> staffTabletProvider;

  public IoC_ProvideBillingNavFactory(Provider<ScreenChildcareAdminStaffNav> staffTabletProvider) {
    this.staffTabletProvider = staffTabletProvider;
  }

  @Override
  public StaffNav get() {
    return provideBillingNav(staffTabletProvider.get());
  }

  public static IoC_ProvideBillingNavFactory create(
      Provider<ScreenChildcareAdminStaffNav> staffTabletProvider) {
    return new IoC_ProvideBillingNavFactory(staffTabletProvider);
  }

  public static StaffNav provideBillingNav(ScreenChildcareAdminStaffNav staffTablet) {
    // checkNotNullFromProvides throws a NullPointerException if provideBillingNav returns null, so
    // a null nav never reaches the caller.
    return Preconditions.checkNotNullFromProvides(IoC.INSTANCE.provideBillingNav(staffTablet));
  }
}
