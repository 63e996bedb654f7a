/*
 * Supplies the AttendanceNav binding by taking a ScreenChildcareAdminAttendanceNav from its
 * provider and passing it to IoC.INSTANCE.provideAttendanceNav, whose result is null-checked.
 * get() asks the provider again on every call, while the static provideAttendanceNav serves
 * callers that already hold the screen nav.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.attendance;

import com.ralmelor.bc.ui.screens.childcare.admin.attendance.tablet.ScreenChildcareAdminAttendanceNav;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IoC_ProvideAttendanceNavFactory implements Factory<AttendanceNav> {
  private final Provider<ScreenChildcareAdminAttendanceNav> attendanceTabletProvider;

  public IoC_ProvideAttendanceNavFactory(
      Provider<ScreenChildcareAdminAttendanceNav> attendanceTabletProvider) {
    this.attendanceTabletProvider = attendanceTabletProvider;
  }

  @Override
  public AttendanceNav get() {
    return provideAttendanceNav(attendanceTabletProvider.get());
  }

  public static IoC_ProvideAttendanceNavFactory create(
      Provider<ScreenChildcareAdminAttendanceNav> attendanceTabletProvider) {
    return new IoC_ProvideAttendanceNavFactory(attendanceTabletProvider);
  }

  public static AttendanceNav provideAttendanceNav(ScreenChildcareAdminAttendanceNav attendanceTablet) {
    // checkNotNullFromProvides throws NullPointerException if IoC returns null, so a missing nav
    // fails here rather than at first use.
    return Preconditions.checkNotNullFromProvides(IoC.INSTANCE.provideAttendanceNav(attendanceTablet));
  }
}
