/*
 * Callable with no parameters; invoking it does nothing and returns Unit.
 */
package com.ralmelor.bc.ui.theme.components

private object SheetConfirmHeaderDefaultAction : () -> Unit {

    override fun invoke() = Unit

}
