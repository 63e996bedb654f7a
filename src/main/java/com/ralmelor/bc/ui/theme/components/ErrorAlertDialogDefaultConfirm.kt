/*
 * Callable with no parameters; invoking it does nothing and returns Unit.
 */
package com.ralmelor.bc.ui.theme.components

private object ErrorAlertDialogDefaultConfirm : () -> Unit {

    override fun invoke() = Unit

}
