/*
 * Supplies the List of AdminChildcareNavigation entries by resolving six navigation objects (main,
 * settings, billing, enrollment, staff and attendance) and handing them to
 * IoC.INSTANCE.screensProvider, which builds the list. get() pulls each value from its provider in
 * that fixed order and passes it through the static screensProvider, which also rejects a null
 * result. create() only stores the providers, so no navigation object is resolved until get()
 * runs.
 */
package com.ralmelor.bc.ui.screens.childcare.admin;

import com.ralmelor.bc.ui.screens.childcare.admin.attendance.AttendanceNav;
import com.ralmelor.bc.ui.screens.childcare.admin.billing.BillingNav;
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.EnrollmentNav;
import com.ralmelor.bc.ui.screens.childcare.admin.main.MainNav;
import com.ralmelor.bc.ui.screens.childcare.admin.settings.SettingsNav;
import com.ralmelor.bc.ui.screens.childcare.admin.staff.StaffNav;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class IoC_ScreensProviderFactory implements Factory<List<AdminChildcareNavigation>> {
  private final Provider<MainNav> mainNavProvider;

  private final Provider<SettingsNav> settingsNavProvider;

  private final Provider<BillingNav> billingNavProvider;

  private final Provider<EnrollmentNav> enrollmentNavProvider;

  private final Provider<StaffNav> staffNavProvider;

  private final Provider<AttendanceNav> attendanceNavProvider;

  public IoC_ScreensProviderFactory(Provider<MainNav> mainNavProvider,
      Provider<SettingsNav> settingsNavProvider, Provider<BillingNav> billingNavProvider,
      Provider<EnrollmentNav> enrollmentNavProvider, Provider<StaffNav> staffNavProvider,
      Provider<AttendanceNav> attendanceNavProvider) {
    this.mainNavProvider = mainNavProvider;
    this.settingsNavProvider = settingsNavProvider;
    this.billingNavProvider = billingNavProvider;
    this.enrollmentNavProvider = enrollmentNavProvider;
    this.staffNavProvider = staffNavProvider;
    this.attendanceNavProvider = attendanceNavProvider;
  }

  @Override
  public List<AdminChildcareNavigation> get() {
    // A new list is requested on each get(), and the scoping of the six providers decides whether
    // repeated calls share navigation objects.
    return screensProvider(mainNavProvider.get(), settingsNavProvider.get(), billingNavProvider.get(), enrollmentNavProvider.get(), staffNavProvider.get(), attendanceNavProvider.get());
  }

  public static IoC_ScreensProviderFactory create(Provider<MainNav> mainNavProvider,
      Provider<SettingsNav> settingsNavProvider, Provider<BillingNav> billingNavProvider,
      Provider<EnrollmentNav> enrollmentNavProvider, Provider<StaffNav> staffNavProvider,
      Provider<AttendanceNav> attendanceNavProvider) {
    return new IoC_ScreensProviderFactory(mainNavProvider, settingsNavProvider, billingNavProvider, enrollmentNavProvider, staffNavProvider, attendanceNavProvider);
  }

  public static List<AdminChildcareNavigation> screensProvider(MainNav mainNav,
      SettingsNav settingsNav, BillingNav billingNav, EnrollmentNav enrollmentNav,
      StaffNav staffNav, AttendanceNav attendanceNav) {
    // checkNotNullFromProvides throws if IoC.screensProvider returns null, so a missing list fails
    // here instead of surfacing later where the list is used.
    return Preconditions.checkNotNullFromProvides(IoC.INSTANCE.screensProvider(mainNav, settingsNav, billingNav, enrollmentNav, staffNav, attendanceNav));
  }
}
