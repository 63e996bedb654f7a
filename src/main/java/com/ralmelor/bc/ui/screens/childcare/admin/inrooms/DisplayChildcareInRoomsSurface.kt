/*
 * Puts the in-rooms content inside a full-width Material 3 Surface, passing the navigation
 * controller and view model unchanged to the content composable.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.inrooms

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController

@Composable
fun DisplayChildcareInRoomsSurface(
    nav: BCNavController,
    vm: IChildcareInRoomsViewModel,
) {
    Surface(
        modifier = Modifier.fillMaxWidth()
    ) {
        DisplayChildcareInRoomsSurfaceContent(nav, vm)
    }
}
