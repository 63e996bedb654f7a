/*
 * Defines what a form list screen reads and calls: the selected tab, three lists of forms and
 * deletion, on top of the layout and childcare dropdown contracts it extends.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.enrollment.phone.forms

import androidx.compose.runtime.State
import com.ralmelor.bc.ui.screens.childcare.admin.IChildcareAdminLayoutViewModelTemp
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.IChildcareDropdownViewModel

interface IChildcareAdminEnrollmentFormListViewModel : IChildcareAdminLayoutViewModelTemp,
                                                       IChildcareDropdownViewModel {

    val tab: State<ChildcareAdminEnrollmentFormListViewModel.Tab>

    fun changeTab(tab: ChildcareAdminEnrollmentFormListViewModel.Tab)

    /**
     * Each list is nullable, so a consumer must handle null apart from an empty list.
     */
    val forms: State<List<ChildcareAdminEnrollmentFormListViewModel.Form>?>
    val contracts: State<List<ChildcareAdminEnrollmentFormListViewModel.Form>?>
    val charges: State<List<ChildcareAdminEnrollmentFormListViewModel.Form>?>

    fun delete(id: Long, onSuccess: () -> Unit)
}
