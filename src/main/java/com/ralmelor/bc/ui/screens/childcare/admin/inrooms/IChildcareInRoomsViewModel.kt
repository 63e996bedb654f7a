/*
 * Defines the contract for the in-rooms view model, adding room data, teacher visibility and room
 * navigation to the dropdown and admin-layout contracts.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.inrooms

import androidx.compose.runtime.State
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.IChildcareAdminLayoutViewModelTemp
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.IChildcareDropdownViewModel

interface IChildcareInRoomsViewModel : IChildcareDropdownViewModel,
    IChildcareAdminLayoutViewModelTemp {

    /**
     * Both values are exposed as Compose State, so composables that read them recompose when they
     * change.
     */
    val rooms: State<List<ChildcareInRoomsViewModel.RoomData>>
    val hideTeachers: State<Boolean>

    fun gotoRoom(nav: BCNavController, id: Long)
}
