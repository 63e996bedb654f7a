/*
 * An ArrayList of admin childcare navigation destinations, adding no members.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.staff

import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation

class StaffNav : ArrayList<AdminChildcareNavigation>()
