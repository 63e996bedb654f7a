/*
 * A Hilt module that joins the navigation lists of the main, settings, billing, enrollment, staff
 * and attendance areas into one List<AdminChildcareNavigation> for the admin NavHost.
 */
package com.ralmelor.bc.ui.screens.childcare.admin

import com.ralmelor.bc.ui.screens.childcare.admin.attendance.AttendanceNav
import com.ralmelor.bc.ui.screens.childcare.admin.billing.BillingNav
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.EnrollmentNav
import com.ralmelor.bc.ui.screens.childcare.admin.main.MainNav
import com.ralmelor.bc.ui.screens.childcare.admin.settings.SettingsNav
import com.ralmelor.bc.ui.screens.childcare.admin.staff.StaffNav
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Every admin screen that AdminChildcareListActivity registers in its NavHost, area by area.
 */
@Module
@InstallIn(SingletonComponent::class)
object IoC {
    /**
     * The method carries no scope annotation, so Hilt runs it for each injection and builds a
     * fresh joined list. A new area must be both added as a parameter and included in this chain,
     * or its screens never reach the host.
     */
    @Provides
    fun screensProvider(
        mainNav: MainNav,
        settingsNav: SettingsNav,
        billingNav: BillingNav,
        enrollmentNav: EnrollmentNav,
        staffNav: StaffNav,
        attendanceNav: AttendanceNav,
    ): List<AdminChildcareNavigation> =
        mainNav + settingsNav + billingNav + enrollmentNav + staffNav + attendanceNav
}
