/*
 * Opens the navigation drawer when the instance is called, launching a coroutine because
 * DrawerState.open is a suspending call.
 */
package com.ralmelor.bc.ui.screens.childcare.admin

import androidx.compose.material3.DrawerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ChildcareAdminMenuDrawerOpen(
    private val scope: CoroutineScope,
    private val drawerState: DrawerState
) {
    operator fun invoke() {
        scope.launch {
            drawerState.open()
        }
    }
}
