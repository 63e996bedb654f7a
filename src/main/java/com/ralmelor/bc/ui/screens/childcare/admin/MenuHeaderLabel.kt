/*
 * Shows a main menu header's label as themed text by building the label wrapper and invoking it
 * straight away.
 */
package com.ralmelor.bc.ui.screens.childcare.admin

import androidx.compose.runtime.Composable

import com.ralmelor.bc.ui.theme.components.BCText

private class MenuHeaderLabel(val menuHeader: IMenuHeader) {
    @Composable
    operator fun invoke() = BCText(menuHeader.label)
}

@Composable
internal fun MainMenuHeaderLabel(header: MainMenuHeader) = MenuHeaderLabel(header)()
