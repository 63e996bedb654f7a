/*
 * Shared no-op callback for previews that need an action.
 */
package com.ralmelor.bc.ui.screens.calendar

internal object PreviewEmptyAction : () -> Unit {

    override fun invoke() = Unit
}
