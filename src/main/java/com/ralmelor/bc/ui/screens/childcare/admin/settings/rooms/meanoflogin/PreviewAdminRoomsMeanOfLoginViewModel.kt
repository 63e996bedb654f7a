/*
 * Provides a view model for the mean-of-login screen that holds fixed values and does nothing when
 * called. Childcare id is 1, the state holders start null or false, and each action method has an
 * empty body.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.meanoflogin

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.settings.UpdateViewRoom

/**
 * Rooms, childcare and commonLoginChecked are not set here; each anonymous subclass in
 * PreviewDataProvider overrides them.
 */
abstract class PreviewAdminRoomsMeanOfLoginViewModel : IAdminRoomsMeanOfLoginViewModel {

    override val childcareId: Long = 1L
    override val updateRoom: State<UpdateRoomAuth?> = mutableStateOf(null)
    override val commonLogin: State<CommonLoginAuth?> = mutableStateOf(null)
    override val commonLoginError: State<String?> = mutableStateOf(null)
    override val saving: State<Boolean> = mutableStateOf(false)

    /**
     * Never invokes close, so calling this does not leave the screen.
     */
    override fun checkUpdateAndClose(close: () -> Unit) {}

    override fun loadRooms() {}

    override fun switchCommonLogin() {}

    override fun updateRoom(
        room: UpdateViewRoom,
        onReady: () -> Unit
    ) {}

    override fun saveConfiguration(nav: BCNavController) {}
}
