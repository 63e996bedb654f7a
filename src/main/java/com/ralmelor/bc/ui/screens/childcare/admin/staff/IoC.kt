/*
 * Registers the staff area's navigation with Hilt at singleton level, so injecting StaffNav yields
 * the tablet console entry.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.staff

import com.ralmelor.bc.ui.screens.childcare.admin.staff.tablet.ScreenChildcareAdminStaffNav
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * The staff screens: the tablet console.
 */
@Module
@InstallIn(SingletonComponent::class)
object IoC {
    /**
     * This provider has no scope annotation, so Dagger builds a new StaffNav, with the tablet
     * entry added, for each injection.
     */
    @Provides
    fun provideBillingNav(staffTablet: ScreenChildcareAdminStaffNav): StaffNav =
        StaffNav().apply { add(staffTablet) }
}
