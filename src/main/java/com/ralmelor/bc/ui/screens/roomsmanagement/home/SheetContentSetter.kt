package com.ralmelor.bc.ui.screens.roomsmanagement.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Function wrapper that stores the given composable as the bottom sheet content.
 */
internal class SheetContentSetter(
    private val sheetContent: MutableState<@Composable () -> Unit>,
): (@Composable () -> Unit) -> Unit {
    override fun invoke(it: @Composable () -> Unit) {
        // Writing this state recomposes whatever reads it, so the sheet shows the new content.
        sheetContent.value = it
    }
}
