/*
 * A mutable list type for AdminChildcareNavigation entries, adding no members.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.attendance

import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation

class AttendanceNav : ArrayList<AdminChildcareNavigation>()
