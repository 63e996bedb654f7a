/*
 * Gives a list of AdminChildcareNavigation entries its own type, adding no members.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment

import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation

class EnrollmentNav : ArrayList<AdminChildcareNavigation>()
