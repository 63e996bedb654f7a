/*
 * Callable with no parameters; invoking it does nothing and returns Unit.
 */
package com.ralmelor.bc.ui.theme.components

private object AlertDialogDefaultAction : () -> Unit {

    override fun invoke() = Unit

}
