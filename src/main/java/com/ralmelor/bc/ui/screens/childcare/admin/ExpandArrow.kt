/*
 * Draws the arrow that shows whether a main menu header is open: upright when expanded, rotated
 * 270 degrees when collapsed. Both entry points build the same private composable class and call
 * it at once.
 */
package com.ralmelor.bc.ui.screens.childcare.admin

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate

private class ExpandArrow(private val menuHeader: IMenuHeader, private val expanded: MutableState<Boolean>) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(
            modifier = Modifier.rotate(
                if (expanded.value) 0f else 270f
            ),
            imageVector = Icons.Filled.ArrowDropDown,
            contentDescription = menuHeader.label
        )
    }
}

/**
 * The state is created anew on each call and not remembered, so the arrow reflects only the flag
 * passed in.
 */
@Composable
internal fun MainMenuHeaderBadge(header: MainMenuHeader, open: Boolean) =
    ExpandArrow(header, mutableStateOf(open))()

/**
 * Reading the caller's state makes the arrow recompose whenever that state changes, for example
 * through MainMenuHeaderToggle.
 */
@Composable
internal fun MainMenuHeaderBadge(header: MainMenuHeader, expanded: MutableState<Boolean>) =
    ExpandArrow(header, expanded)()
