/*
 * Completion handler that takes a Unit result and deliberately does nothing.
 */
package com.ralmelor.bc.dao.childcares

//region ChildcarePhotoDoneCallback
internal object ChildcarePhotoDoneCallback : (Unit) -> Unit {
    override fun invoke(result: Unit) {
    }
}
//endregion
