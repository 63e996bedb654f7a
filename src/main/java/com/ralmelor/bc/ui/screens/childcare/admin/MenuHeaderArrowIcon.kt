/*
 * Draws a drop-down arrow for a menu header, reading the shared expanded state so that it points
 * down when open and is rotated 270 degrees when closed.
 */
package com.ralmelor.bc.ui.screens.childcare.admin

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate

class MenuHeaderArrowIcon(
    private val menuHeader: IMenuHeader,
    private val expanded: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // The header label doubles as the icon's accessibility description.
        Icon(
            imageVector = Icons.Filled.ArrowDropDown,
            contentDescription = menuHeader.label,
            modifier = Modifier
                .rotate(if (expanded.value) 0f else 270f)
        )
    }
}
