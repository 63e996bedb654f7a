/*
 * Shows a sub menu's label as theme text, wrapped in a private composable class.
 */
package com.ralmelor.bc.ui.screens.childcare.admin

import androidx.compose.runtime.Composable

import com.ralmelor.bc.ui.theme.components.BCText

private class SubMenuLabel(private val subMenu: SubMenu) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        BCText(text = subMenu.label)
    }
}
