/*
 * Builds the room checklist for a lazy list, with one row per room holding a checkbox and the room
 * name. Both controls send changes through vm.selectRoom, passing the wanted checked value and the
 * room. The checkbox draws its state from room.selected. The class is a LazyListScope receiver
 * function, so an instance can be passed where list content is expected.
 */
package com.ralmelor.bc.ui.screens.childcare.admin.settings.staff.edit.teacher

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.ralmelor.bc.ui.screens.childcare.admin.settings.UpdateViewRoom
import com.ralmelor.bc.ui.theme.components.BCText

internal class RoomsLazyColumnContent(
    private val vm: IChildcareTeacherEditViewModel
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        // The room list is read once when this block runs. Items index into that captured list, so
        // the item count and the indices always match.
        vm.rooms.value.let { rooms ->
            lazyListScope.items(rooms.size) { idx ->
                rooms[idx].let { room ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Checkbox(
                            checked = room.selected.value,
                            onCheckedChange = {
                                vm.selectRoom(
                                    it,
                                    room
                                )
                            },
                            colors = CheckboxDefaults.colors(
                                uncheckedColor = MaterialTheme.colorScheme.primary
                            )
                        )
                        Spacer(Modifier.width(2.dp))
                        // The room name also toggles the selection
                        BCText(room.name, modifier = Modifier.clickable {
                            // Passes the inverse of the current value, so tapping the name of a
                            // checked room asks to uncheck it, just as the checkbox would.
                            vm.selectRoom(!room.selected.value, room)
                        })
                    }
                }
            }
        }
    }
}
