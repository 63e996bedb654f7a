/*
 * Predicate with no parameters that returns true on every call.
 */
package com.ralmelor.bc.ui.theme.components

private object SheetConfirmHeaderAlwaysTrue : () -> Boolean {

    override fun invoke(): Boolean {
        return true
    }

}
