/*
 * Lists every destination the admin drawer's entries can call. Methods taking a childcareId open
 * screens for that childcare; the room methods take none and rely on whatever the implementation
 * already holds.
 */
package com.ralmelor.bc.ui.screens.childcare.admin

/**
 * The drawer's destinations: the admin host's Compose screens and the classic room screens.
 */
interface INavController {
    fun goToNotifications()
    fun goToInRooms(childcareId: Long)
    fun goToHome(childcareId: Long)
    fun goToRoomsHome()
    fun goToRoomsDashboard()
    fun goToRoomsCalendar()
    fun goToRoomsSignInKiosk()
    fun goToRoomsList()
    fun goToRoomsSummary()
    fun goToRoomsEmailExport()
    fun goToRoomsFormsDocuments()
    fun goToRoomsGraphs()
    fun goToRoomsTimeline()
    /**
     * Billing and enrollment each have a tablet and a phone method, and menu() chooses between
     * them by isTablet. Staff has only the tablet method, which menu() calls on every device.
     */
    fun gotoChildcareBillingForTablet(childcareId: Long)
    fun gotoChildcareBillingPrograms(childcareId: Long)
    fun gotoChildcareEnrollmentForTablet(childcareId: Long)
    fun gotoChildcareStaffForTablet(childcareId: Long)
    fun gotoEnrollmentFamilies(childcareId: Long)
    fun goToSupportRequest()
    fun gotoChildcareHelpCenter(childcareId: Long)
    fun gotoChildcareSettings(childcareId: Long)
    fun gotoApplicationSettings(childcareId: Long)
    fun gotoAttendance(childcareId: Long)
}
