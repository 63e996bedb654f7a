/*
 * Declares what the room login screen reads and calls: Compose State holders for rooms, childcare,
 * common-login form, errors and saving, plus actions to load, update and save.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.meanoflogin

import androidx.compose.runtime.State

import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.settings.UpdateViewRoom
import com.ralmelor.bc.ui.screens.childcare.admin.settings.ViewChildcare

interface IAdminRoomsMeanOfLoginViewModel {
	val rooms: State<List<UpdateViewRoom>>

	val childcare: State<ViewChildcare?>
	val childcareId: Long
	fun updateRoom(room: UpdateViewRoom, onReady: () -> Unit)

	val commonLogin: State<CommonLoginAuth?>
	fun switchCommonLogin()

	val commonLoginChecked: State<Boolean>
	val commonLoginError: State<String?>

	val updateRoom: State<UpdateRoomAuth?>

	fun saveConfiguration(nav: BCNavController)
	/**
	 * The implementation decides whether and when close is invoked.
	 */
	fun checkUpdateAndClose(close: () -> Unit)

	val saving: State<Boolean>

	fun loadRooms()
}
