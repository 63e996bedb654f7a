/*
 * Gives previews a fixed URL state and childcare id 1. Subclasses must still implement load.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.billing.phone.enrollonlinepayment

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

abstract class PreviewChildcareAdminEnrollOnlinePaymentViewModel : IChildcareAdminEnrollOnlinePaymentViewModel {
    override val url: State<String?> = mutableStateOf("http://gotoenrollment")
    override val childcareId: Long = 1
}
