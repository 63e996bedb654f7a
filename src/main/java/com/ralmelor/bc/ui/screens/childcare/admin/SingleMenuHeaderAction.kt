/*
 * Calling SingleMenuHeaderClick runs the header's action at once instead of returning a click
 * handler.
 */
package com.ralmelor.bc.ui.screens.childcare.admin

private class SingleMenuHeaderAction(private val menuHeader: IMenuHeader): () -> Unit {
    override fun invoke() {
        (menuHeader as SingleMenuHeader).action()
    }
}

internal fun SingleMenuHeaderClick(header: SingleMenuHeader) = SingleMenuHeaderAction(header)()
