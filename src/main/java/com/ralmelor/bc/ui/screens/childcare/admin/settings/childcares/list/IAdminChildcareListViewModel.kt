/*
 * Combines the layout and dropdown view-model contracts and adds rooms, privilege flags and
 * navigation to the children screen. All values are Compose State, so the UI that reads them
 * recomposes when they change.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.childcares.list

import androidx.compose.runtime.State

import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.IChildcareAdminLayoutViewModelTemp
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.IChildcareDropdownViewModel

interface IAdminChildcareListViewModel : IChildcareAdminLayoutViewModelTemp, IChildcareDropdownViewModel {
    val rooms: State<List<AdminChildcareListViewModel.RoomData>>

    val hasPrivilegeOnChildcareEdition: State<Boolean>
    val hasPrivilegeOnParents: State<Boolean>
    val hasPrivilegeOnStaff: State<Boolean>
    val hasPrivilegeOnChildren: State<Boolean>
    val hasPrivilegeOnSendingMessages: State<Boolean>

    fun goToChildren(nav: BCNavController)
}
