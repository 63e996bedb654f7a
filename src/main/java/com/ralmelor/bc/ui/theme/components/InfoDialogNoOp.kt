/*
 * A stateless callback that does nothing; one shared instance serves every caller.
 */
package com.ralmelor.bc.ui.theme.components

internal object InfoDialogNoOp : () -> Unit {
    override fun invoke() = Unit
}
