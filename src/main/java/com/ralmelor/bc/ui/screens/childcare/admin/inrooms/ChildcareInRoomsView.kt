/*
 * Builds the in-rooms screen. The entry composable hands vm.load(nav) to OnResume and wraps the
 * room content in the admin main layout with a localized title. The content reads the view model's
 * childcares, rooms and hideTeachers state, so a load that changes them redraws the list. Each
 * room row runs the action GotoRoomAction builds for that room.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.inrooms

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralmelor.bc.R
import com.ralmelor.bc.ui.OnResume
import com.ralmelor.bc.ui.screens.childcare.admin.BCNavController
import com.ralmelor.bc.ui.screens.childcare.admin.main.ChildcareAdminMainLayout
import com.ralmelor.bc.ui.screens.childcare.admin.main.ChildcareAdminMainLayoutTextTitle
import com.ralmelor.bc.ui.screens.childcare.admin.uicomponents.ChildcareDropdown
import com.ralmelor.bc.ui.theme.components.BCText

/**
 * In-rooms: for each room of the childcare, the children signed in out of its active children and,
 * unless hidden, the teachers signed in. A room opens its classic home (or dashboard).
 */
@Composable
fun DisplayChildcareInRooms(nav: BCNavController, vm: IChildcareInRoomsViewModel) {
    OnResume {
        vm.load(nav)
    }
    ChildcareAdminMainLayout(
        nav = nav,
        vm = vm,
        title = { ChildcareAdminMainLayoutTextTitle(stringResource(R.string.childcare_admin_inrooms_title)) },
    ) {
        DisplayChildcareInRoomsSurface(nav, vm)
    }
}

/**
 * The rooms sit in a plain scrolling Column, not a lazy list, so every room row is composed and
 * laid out at once.
 */
@Composable
internal fun DisplayChildcareInRoomsSurfaceContent(nav: BCNavController, vm: IChildcareInRoomsViewModel) {
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // The childcare picker appears only when more than one childcare is loaded. With zero or
        // one, it is left out.
        if (vm.childcares.value.size > 1)
            ChildcareDropdown(vm)
        vm.rooms.value.forEach { room ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = GotoRoomAction(vm, nav, room))
                    .padding(vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the name all the width the counts column leaves, which pushes
                // the counts to the right edge.
                BCText(room.name, modifier = Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
                Column(horizontalAlignment = Alignment.End) {
                    // The children string takes kidsSignedIn and then totalKids as its two format
                    // arguments. For example, 3 signed in out of 12 fills them with 3 and 12.
                    BCText(stringResource(R.string.childcare_admin_inrooms_children, room.kidsSignedIn, room.totalKids))
                    // When hideTeachers is true, the teachers line is dropped and only the
                    // children count remains in the row.
                    if (!vm.hideTeachers.value)
                        BCText(stringResource(R.string.childcare_admin_inrooms_teachers, room.teachersSignedIn))
                }
            }
            // A divider follows every room, the last one included.
            HorizontalDivider()
        }
    }
}
