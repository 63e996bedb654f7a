/*
 * Handler that accepts any result, null included, and discards it without acting.
 */
package com.ralmelor.bc.dao.childcares

//region CommonLoginIgnoreCallback
internal object CommonLoginIgnoreCallback : (Any?) -> Unit {
    override fun invoke(result: Any?) {
    }
}
//endregion
