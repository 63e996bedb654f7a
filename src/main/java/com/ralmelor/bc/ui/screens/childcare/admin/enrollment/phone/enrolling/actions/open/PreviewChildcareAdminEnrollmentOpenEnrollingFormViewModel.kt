/*
 * Base for preview instances, with form id 1, loading false, no headers and actions that do
 * nothing. It is left abstract so each preview supplies its own form state.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.enrolling.actions.open

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController

abstract class PreviewChildcareAdminEnrollmentOpenEnrollingFormViewModel() :
    IChildcareAdminEnrollmentOpenEnrollingFormViewModel {
    override val formId: Long = 1
    override val loading: State<Boolean> = mutableStateOf(false)
    /**
     * An empty map, so previews add no HTTP headers.
     */
    override fun headers(): Map<String, String> = emptyMap()
    override fun load() {
    }

    override fun onFormSubmitted(nav: BCNavController) {
    }
}
