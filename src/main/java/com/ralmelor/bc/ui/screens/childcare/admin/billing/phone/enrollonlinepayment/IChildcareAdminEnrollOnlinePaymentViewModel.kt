/*
 * Defines the contract shared by the real and preview view models: enrollment URL state, the
 * childcare id, and a load step that needs navigation and a URI handler.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.enrollonlinepayment

import androidx.compose.runtime.State
import androidx.compose.ui.platform.UriHandler
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController

/**
 * Admin Enroll Online Payment View Model
 *
 */
interface IChildcareAdminEnrollOnlinePaymentViewModel {
    val url: State<String?>
    val childcareId: Long
    fun load(nav: BCNavController, uriHandler: UriHandler)
}
