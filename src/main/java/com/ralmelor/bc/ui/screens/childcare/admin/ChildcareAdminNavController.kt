package com.ralmelor.bc.ui.screens.childcare.admin

import android.content.Intent
import com.ralmelor.bc.app.BCPreferences
import com.ralmelor.bc.ui.BCActivity
import com.ralmelor.bc.ui.DashboardActivity
import com.ralmelor.bc.ui.DocumentsActivity
import com.ralmelor.bc.ui.HomeActivity
import com.ralmelor.bc.ui.SummaryActivity
import com.ralmelor.bc.ui.TimeLineActivity
import com.ralmelor.bc.ui.calendar.CalendarActivity
import com.ralmelor.bc.ui.graph.GraphActivity
import com.ralmelor.bc.ui.pincode.PincodeActivity
import com.ralmelor.bc.ui.screens.childcare.admin.attendance.tablet.ScreenChildcareAdminAttendanceNav
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.list.ScreenChildcareAdminBillingProgramsNav
import com.ralmelor.bc.ui.screens.childcare.admin.billing.tablet.ScreenChildcareAdminBillingNav
import com.ralmelor.bc.ui.screens.notifications.ListNotificationsActivity
import com.ralmelor.bc.ui.screens.roomsmanagement.menu.openMenuEmailExport
import com.ralmelor.bc.ui.screens.roomsmanagement.menu.openMenuList
import com.ralmelor.bc.ui.settings.SupportRequest

internal class ChildcareAdminNavController(
    private val activity: BCActivity,
    private val closeMenu: () -> Unit,
) : INavController {
    override fun goToHome(childcareId: Long) {
        activity.startActivity(
            AdminChildcareListActivity.displayAdminChildcareListIntent(
                activity,
                "childcares/{childcareid}/home"
            )
        )
        closeMenu()
    }

    override fun goToInRooms(childcareId: Long) {
        activity.startActivity(
            AdminChildcareListActivity.displayAdminChildcareListIntent(
                activity,
                "/childcares/{childcareid}/in-rooms"
            )
        )
        closeMenu()
    }

    override fun goToNotifications() {
        ListNotificationsActivity.startListNotificationsActivity(activity)
    }

    override fun goToRoomsHome() {
        activity.startActivity(Intent(activity, HomeActivity::class.java))
        closeMenu()
    }

    override fun goToRoomsDashboard() {
        activity.startActivity(Intent(activity, DashboardActivity::class.java))
        closeMenu()
    }

    override fun goToRoomsCalendar() {
        activity.startActivity(Intent(activity, CalendarActivity::class.java))
        closeMenu()
    }

    override fun goToRoomsSignInKiosk() {
        activity.startActivity(Intent(activity, PincodeActivity::class.java))
        closeMenu()
    }

    override fun goToRoomsList() {
        activity.openMenuList()
        closeMenu()
    }

    override fun goToRoomsSummary() {
        activity.startActivity(Intent(activity, SummaryActivity::class.java))
        closeMenu()
    }

    override fun goToRoomsEmailExport() {
        activity.openMenuEmailExport()
        closeMenu()
    }

    override fun goToRoomsFormsDocuments() {
        closeMenu()
        activity.startActivity(Intent(activity, DocumentsActivity::class.java))
    }

    override fun goToRoomsGraphs() {
        activity.startActivity(Intent(activity, GraphActivity::class.java))
        closeMenu()
    }

    override fun goToRoomsTimeline() {
        activity.startActivity(Intent(activity, TimeLineActivity::class.java))
        closeMenu()
    }

    override fun gotoChildcareBillingForTablet(childcareId: Long) {
        activity.startActivity(
            AdminChildcareListActivity.displayAdminChildcareListIntent(
                activity,
                ScreenChildcareAdminBillingNav.ROUTE,
            )
        )
        closeMenu()
    }

    override fun gotoAttendance(childcareId: Long) {
        activity.startActivity(
            AdminChildcareListActivity.displayAdminChildcareListIntent(
                activity,
                ScreenChildcareAdminAttendanceNav.ROUTE
            )
        )
        closeMenu()
    }

    override fun gotoChildcareBillingPrograms(childcareId: Long) {
        activity.startActivity(
            AdminChildcareListActivity.displayAdminChildcareListIntent(
                activity,
                ScreenChildcareAdminBillingProgramsNav.ROUTE,
            )
        )
        closeMenu()
    }

    override fun gotoChildcareEnrollmentForTablet(childcareId: Long) {
        activity.startActivity(
            AdminChildcareListActivity.displayAdminChildcareListIntent(
                activity,
                "/tablet/childcares/{childcareid}/enrollment"
            )
        )
        closeMenu()
    }

    override fun gotoChildcareStaffForTablet(childcareId: Long) {
        activity.startActivity(
            AdminChildcareListActivity.displayAdminChildcareListIntent(
                activity,
                "/tablet/childcares/{childcareid}/staff"
            )
        )
        closeMenu()
    }

    override fun gotoEnrollmentFamilies(childcareId: Long) {
        activity.startActivity(
            AdminChildcareListActivity.displayAdminChildcareListIntent(
                activity,
                "childcares/{childcareid}/enrollment/families"
            )
        )
        closeMenu()
    }

    override fun gotoChildcareSettings(childcareId: Long) {
        activity.startActivity(
            AdminChildcareListActivity.displayAdminChildcareListIntent(
                activity,
                "childcares/{childcareid}/childcare-settings"
            )
        )
        closeMenu()
    }

    override fun goToSupportRequest() {
        val supportRequest = Intent(activity, SupportRequest::class.java)
        supportRequest.action = BCPreferences.getAppID() + ".supportRequest"
        activity.startActivity(supportRequest)
        closeMenu()
    }

    override fun gotoChildcareHelpCenter(childcareId: Long) {
        activity.startActivity(
            AdminChildcareListActivity.displayAdminChildcareListIntent(
                activity,
                "/childcares/{childcareid}/help-center"
            )
        )
        closeMenu()
    }

    override fun gotoApplicationSettings(childcareId: Long) {
        activity.startActivity(
            AdminChildcareListActivity.displayAdminChildcareListIntent(
                activity,
                "/childcares/{childcareid}/application-settings"
            )
        )
        closeMenu()
    }
}
