/*
 * Draws a menu header's label as text; the class is private, so only code in this file can use it.
 */
package com.ralmelor.bc.ui.screens.childcare.admin

import androidx.compose.runtime.Composable
import com.ralmelor.bc.ui.theme.components.BCText

private class ChildcareAdminMenuLabel(
    private val menuHeader: IMenuHeader
) {
    @Composable
    fun Content() {
        BCText(text = menuHeader.label)
    }
}
