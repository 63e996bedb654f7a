/*
 * Defines the contract the enrolling-list screen reads: a nullable observable list of display
 * items, plus four per-form actions. Each action takes a form id and a success callback, and the
 * contract also inherits the layout and childcare dropdown members.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.enrolling

import androidx.compose.runtime.State
import com.ralmelor.bc.ui.screens.childcare.admin.IChildcareAdminLayoutViewModelTemp
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.IChildcareDropdownViewModel

interface IChildcareAdminEnrollmentEnrollingListViewModel : IChildcareAdminLayoutViewModelTemp, IChildcareDropdownViewModel {

    val forms: State<List<ChildcareAdminEnrollmentEnrollingListViewModel.EnrollingData>?>

    fun archive(formId : Long, onSuccess: () -> Unit)

    fun delete(formId : Long, onSuccess: () -> Unit)

    fun resend(formId : Long, onSuccess: () -> Unit)

    fun addToWaitlist(formId : Long, onSuccess: () -> Unit)
}
