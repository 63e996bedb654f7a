/*
 * Adapts BCNavController to the INavController interface and holds no state of its own. Each
 * method either forwards to the same-named BCNavController method or runs a screen-specific Nav
 * object's extension on BCNavController. The with(...) blocks are what bring those extensions into
 * scope for the given childcare id. gotoEnrollmentFamilies instead calls its Nav object with the
 * controller passed as an ordinary argument.
 */
package com.ralmelor.bc.ui.screens.childcare.admin

import com.ralmelor.bc.ui.screens.childcare.admin.accountsettingsmenu.ScreenApplicationSettingsMenuNav
import com.ralmelor.bc.ui.screens.childcare.admin.attendance.tablet.ScreenChildcareAdminAttendanceNav
import com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.programs.list.ScreenChildcareAdminBillingProgramsNav
import com.ralmelor.bc.ui.screens.childcare.admin.billing.tablet.ScreenChildcareAdminBillingNav
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.ScreenChildcareAdminEnrollmentFamiliesListNav
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.tablet.ScreenChildcareAdminEnrollmentNav
import com.ralmelor.bc.ui.screens.childcare.admin.inrooms.ScreenChildcareInRoomsNav
import com.ralmelor.bc.ui.screens.childcare.admin.main.helpcenter.ScreenChildcareHelpCenterNav
import com.ralmelor.bc.ui.screens.childcare.admin.main.home.ScreenChildcareHomeNav
import com.ralmelor.bc.ui.screens.childcare.admin.settings.childcares.list.ScreenChildcareListNav
import com.ralmelor.bc.ui.screens.childcare.admin.staff.tablet.ScreenChildcareAdminStaffNav

class BCNavControllerWrapper(private val nav: BCNavController) : INavController {

    override fun goToNotifications() {
        nav.goToNotifications()
    }

    /**
     * gotoChildcareInRooms is not a member of BCNavController. with(ScreenChildcareInRoomsNav)
     * makes that object's extension callable on nav, and the expression body returns whatever the
     * extension returns.
     */
    override fun goToInRooms(childcareId: Long) =
        with(ScreenChildcareInRoomsNav) { nav.gotoChildcareInRooms(childcareId) }

    override fun goToHome(childcareId: Long) =
        with(ScreenChildcareHomeNav) { nav.gotoHome(childcareId) }

    /**
     * The goToRooms methods forward to BCNavController, which starts separate activities rather
     * than moving within the navigation graph.
     */
    override fun goToRoomsHome() {
        nav.goToRoomsHome()
    }

    override fun goToRoomsDashboard() {
        nav.goToRoomsDashboard()
    }

    override fun goToRoomsCalendar() {
        nav.goToRoomsCalendar()
    }

    override fun goToRoomsSignInKiosk() {
        nav.goToRoomsSignInKiosk()
    }

    override fun goToRoomsList() {
        nav.goToRoomsList()
    }

    override fun goToRoomsSummary() {
        nav.goToRoomsSummary()
    }

    override fun goToRoomsEmailExport() {
        nav.goToRoomsEmailExport()
    }

    override fun goToRoomsFormsDocuments() {
        nav.goToRoomsFormsDocuments()
    }

    override fun goToRoomsGraphs() {
        nav.goToRoomsGraphs()
    }

    override fun goToRoomsTimeline() {
        nav.goToRoomsTimeline()
    }

    override fun gotoChildcareBillingForTablet(childcareId: Long) =
        with(ScreenChildcareAdminBillingNav) { nav.gotoChildcareBillingForTablet(childcareId) }

    /**
     * Billing programs uses a Nav object from the phone package, while the billing, enrollment and
     * staff entries nearby use tablet ones.
     */
    override fun gotoChildcareBillingPrograms(childcareId: Long) =
            with(ScreenChildcareAdminBillingProgramsNav) { nav.gotoChildcareBillingPrograms(childcareId) }

    override fun gotoChildcareEnrollmentForTablet(childcareId: Long) =
        with(ScreenChildcareAdminEnrollmentNav) { nav.gotoChildcareEnrollmentForTablet(childcareId) }

    override fun gotoChildcareStaffForTablet(childcareId: Long) =
        with(ScreenChildcareAdminStaffNav) { nav.gotoChildcareStaffForTablet(childcareId) }

    /**
     * Here nav is an ordinary argument, not an extension receiver, so no with() block is needed.
     */
    override fun gotoEnrollmentFamilies(childcareId: Long) =
            ScreenChildcareAdminEnrollmentFamiliesListNav.gotoEnrollmentFamilies(nav, childcareId)

    override fun goToSupportRequest() {
        nav.goToSupportRequest()
    }

    override fun gotoChildcareHelpCenter(childcareId: Long) =
        with(ScreenChildcareHelpCenterNav) { nav.gotoChildcareHelpCenter(childcareId) }

    /**
     * The interface's gotoChildcareSettings maps to gotoChildcaresSettings on
     * ScreenChildcareListNav. This takes the id as a parameter, unlike
     * BCNavController.openChildcareSettings, which builds its route from the static
     * HomeActivity.classroomSelectedCCid.
     */
    override fun gotoChildcareSettings(childcareId: Long) =
        with(ScreenChildcareListNav) { nav.gotoChildcaresSettings(childcareId) }

    override fun gotoApplicationSettings(childcareId: Long) =
        with(ScreenApplicationSettingsMenuNav) { nav.gotoApplicationSettings(childcareId) }

    /**
     * Attendance always goes to the tablet attendance route; no phone variant is chosen here.
     */
    override fun gotoAttendance(childcareId: Long) =
        with(ScreenChildcareAdminAttendanceNav) { nav.gotoChildcareAttendanceForTablet(childcareId) }
}
