/*
 * Function object that returns null for any input value.
 */
package com.ralmelor.bc.ui.screens.notifications

internal object NullContentType : (Any?) -> Nothing? {
    override fun invoke(value: Any?): Nothing? {
        return null
    }
}
