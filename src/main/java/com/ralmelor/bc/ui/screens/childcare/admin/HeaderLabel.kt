/*
 * Shows a single menu header's label as theme text. The public function builds and immediately
 * invokes the private composable class.
 */
package com.ralmelor.bc.ui.screens.childcare.admin

import androidx.compose.runtime.Composable

import com.ralmelor.bc.ui.theme.components.BCText

private class HeaderLabel(private val menuHeader: IMenuHeader): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        BCText(text = menuHeader.label)
    }
}

@Composable
internal fun SingleMenuHeaderLabel(header: SingleMenuHeader) = HeaderLabel(header)()
