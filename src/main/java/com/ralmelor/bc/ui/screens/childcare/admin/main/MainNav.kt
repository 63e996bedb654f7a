/*
 * A mutable list type that holds childcare admin navigation destinations.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.main

import com.ralmelor.bc.ui.screens.childcare.admin.AdminChildcareNavigation

class MainNav : ArrayList<AdminChildcareNavigation>()
