/*
 * Ignores the Unit result of the call and returns Unit.
 */
package com.ralmelor.bc.dao.childcares

internal object PostDocumentMessageOnTimelineToResult : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
    }

}
