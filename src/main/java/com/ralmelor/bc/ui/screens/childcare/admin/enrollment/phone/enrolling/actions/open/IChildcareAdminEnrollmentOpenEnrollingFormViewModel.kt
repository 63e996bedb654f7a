/*
 * Contract the open-enrolling-form screen relies on: the form id, plus the loading flag and form
 * as read-only Compose State, and the load and submit actions. It also carries the HTTP header
 * values.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.enrolling.actions.open

import androidx.compose.runtime.State
import com.ralmelor.bc.repository.http.IBCHttpValues
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.enrolling.ChildcareAdminEnrollmentEnrollingListViewModel.EnrollingData

interface IChildcareAdminEnrollmentOpenEnrollingFormViewModel : IBCHttpValues {
    val formId: Long
    val loading: State<Boolean>
    val form: State<EnrollingData?>

    fun load()

    /**
     * The nav controller is passed on each call so the implementation can leave the screen after
     * submission.
     */
    fun onFormSubmitted(nav: BCNavController)

}
