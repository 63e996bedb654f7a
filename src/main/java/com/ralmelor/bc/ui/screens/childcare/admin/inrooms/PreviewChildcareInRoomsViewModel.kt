/*
 * Gives preview view models fixed values: childcareId 1, an empty childcare list and the IN_ROOMS
 * screen. Its actions do nothing, and rooms and hideTeachers are left for subclasses to supply.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.inrooms

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.ralmelor.bc.ui.screens.childcare.admin.APreviewChildcareAdminLayoutViewModel
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.ChildcareAdminMenuScreen
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.IChildcareDropdownViewModel

abstract class PreviewChildcareInRoomsViewModel : APreviewChildcareAdminLayoutViewModel(), IChildcareInRoomsViewModel {

    override val childcareId: Long = 1L

    override val childcares: State<List<IChildcareDropdownViewModel.ViewChildcare>> = mutableStateOf(emptyList())

    override val screen: ChildcareAdminMenuScreen = ChildcareAdminMenuScreen.IN_ROOMS

    override fun selectChildcare(childcare: IChildcareDropdownViewModel.ViewChildcare) {}

    /**
     * Returns a lambda that always yields null, so previews show no unread-notification text.
     */
    override fun unreadNotifications(): () -> String? = { null }

    /**
     * Left empty so that tapping a room in a preview does not navigate.
     */
    override fun gotoRoom(nav: BCNavController, id: Long) {

    }
}
