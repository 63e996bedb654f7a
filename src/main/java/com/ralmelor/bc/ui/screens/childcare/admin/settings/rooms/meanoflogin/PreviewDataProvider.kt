/*
 * Builds three preview variants of the mean-of-login view model for the themed preview provider.
 * Each variant is an anonymous subclass of the inert preview base and overrides only the state it
 * needs. The first has an email on every room, a childcare login and common login switched on with
 * a filled field. The second has common login off, a null childcare login and no email on room 3.
 * The third repeats the second and adds a room-auth edit for room 3 with its email and password
 * filled.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.rooms.meanoflogin

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue

import com.ralmelor.bc.ui.TextFieldValueHolder
import com.ralmelor.bc.ui.theme.DCThemingPreviewDataProvider
import com.ralmelor.bc.ui.screens.childcare.admin.settings.UpdateViewRoom
import com.ralmelor.bc.ui.screens.childcare.admin.settings.ViewChildcare

class PreviewDataProvider : DCThemingPreviewDataProvider<IAdminRoomsMeanOfLoginViewModel>() {
    override fun data(): List<IAdminRoomsMeanOfLoginViewModel> {
        return listOf(
            object :PreviewAdminRoomsMeanOfLoginViewModel(){
                override val rooms = mutableStateOf(listOf(
                    UpdateViewRoom(1,"Room 1",12,"room1@room.fr"),
                    UpdateViewRoom(2,"Room 2",18,"room2@room.fr"),
                    UpdateViewRoom(3,"Room 3",20,"room32@room.fr")
                ))

                override val childcare: MutableState<ViewChildcare> = mutableStateOf(ViewChildcare("myrooms@mychildcare.com"))

                override val commonLoginChecked = mutableStateOf(true)


                // let creates the holder, writes its text state and then wraps it, so the field
                // already holds text when the preview first reads commonLogin.
                override val commonLogin =  TextFieldValueHolder().let {
                    it.text.value = TextFieldValue("mychildcare@cc.fr")
                    mutableStateOf(CommonLoginAuth(it))
                }
            },
            object :PreviewAdminRoomsMeanOfLoginViewModel(){
                override val rooms = mutableStateOf(listOf(
                    UpdateViewRoom(1,"Room 1",12,"room1@room.fr"),
                    UpdateViewRoom(2,"Room 2",18,"room2@room.fr"),
                    UpdateViewRoom(3,"Room 3",20,null)
                ))

                override val childcare: MutableState<ViewChildcare> = mutableStateOf(ViewChildcare(null))

                override val commonLoginChecked = mutableStateOf(false)
            },
            object :PreviewAdminRoomsMeanOfLoginViewModel(){
                override val rooms = mutableStateOf(listOf(
                    UpdateViewRoom(1,"Room 1",12,"room1@room.fr"),
                    UpdateViewRoom(2,"Room 2",18,"room2@room.fr"),
                    UpdateViewRoom(3,"Room 3",20,null)
                ))

                override val childcare: MutableState<ViewChildcare> = mutableStateOf(ViewChildcare(null))

                override val commonLoginChecked = mutableStateOf(false)


                // Only this variant replaces the base's null updateRoom; id, name and the third
                // value are passed by position, while email and password are passed by name, each
                // in a holder whose text is set by also.
                override val updateRoom = mutableStateOf(UpdateRoomAuth(3
                    ,"Room 3"
                ,4
                    ,email = TextFieldValueHolder().also { it.text.value = TextFieldValue("cc3@cc.fr") }
                    ,password = TextFieldValueHolder().also { it.text.value = TextFieldValue("secret password") }))
            }
        )
    }
}
