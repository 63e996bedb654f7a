/*
 * Defines what the waitlist list screen reads and calls: a reorderable children list, a search
 * field and save. It also carries the inherited layout, childcare dropdown and child-action
 * contracts.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.waitlist.list

import androidx.compose.runtime.State

import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.screens.childcare.admin.IChildcareAdminLayoutViewModelTemp
import com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.families.list.actions.IEnrollmentChildActionsHolder
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.IChildcareDropdownViewModel

/**
 * children is nullable state, so a null list is a possible value distinct from an empty one.
 */
interface IChildcareAdminEnrollmentWaitlistListViewModel : IChildcareAdminLayoutViewModelTemp,
    IChildcareDropdownViewModel, IEnrollmentChildActionsHolder {

    fun moveChild(from: Int, to: Int)

    fun save()


    // data to be shown and edited in the UI
    val children: State<List<ChildcareAdminEnrollmentWaitlistListViewModel.ChildData>?>
    val searchField: TextFieldValueHolder
}
