/*
 * Hilt module that supplies the AttendanceNav the root module joins into the admin screens. Here
 * it holds one route, the tablet attendance console, and a new attendance screen needs its own add
 * call.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.attendance

import com.ralmelor.bc.ui.screens.childcare.admin.attendance.tablet.ScreenChildcareAdminAttendanceNav
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * The attendance screens: the tablet console.
 */
@Module
@InstallIn(SingletonComponent::class)
object IoC {
    @Provides
    fun provideAttendanceNav(attendanceTablet: ScreenChildcareAdminAttendanceNav): AttendanceNav =
        AttendanceNav().apply { add(attendanceTablet) }
}
