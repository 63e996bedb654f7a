/*
 * Runs a single menu entry's click at once: it starts closing the drawer in a coroutine, then runs
 * the entry's action.
 */
package com.ralmelor.bc.ui.screens.childcare.admin

import androidx.compose.material3.DrawerState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class MenuItemClick(private val scope: CoroutineScope, private val menuHeader: IMenuHeader, private val drawerState: DrawerState) : () -> Unit {
    override fun invoke() {
        // The close is launched, not awaited, so the action below starts before the drawer has
        // finished closing.
        scope.launch {
            drawerState.close()
        }
        (menuHeader as SingleMenuHeader).action()
    }
}

internal fun SingleMenuHeaderClick(scope: CoroutineScope, header: SingleMenuHeader, state: DrawerState) =
    MenuItemClick(scope, header, state)()
