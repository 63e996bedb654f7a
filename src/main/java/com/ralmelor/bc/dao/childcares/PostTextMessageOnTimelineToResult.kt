/*
 * Takes a Unit result and discards it; invoking has no effect.
 */
package com.ralmelor.bc.dao.childcares

internal object PostTextMessageOnTimelineToResult : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
    }

}
