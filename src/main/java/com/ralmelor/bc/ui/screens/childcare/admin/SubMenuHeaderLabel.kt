/*
 * Shows a submenu header's label as themed text, in the same way as the main header label.
 */
package com.ralmelor.bc.ui.screens.childcare.admin

import androidx.compose.runtime.Composable

import com.ralmelor.bc.ui.theme.components.BCText

private class SubMenuHeaderLabel(private val menuHeader: IMenuHeader) {
    @Composable
    operator fun invoke() = BCText(menuHeader.label)
}
