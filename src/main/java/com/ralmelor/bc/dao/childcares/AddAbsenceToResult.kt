/*
 * Accepts a Unit result and does nothing, so it is discarded.
 */
package com.ralmelor.bc.dao.childcares

internal object AddAbsenceToResult : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
    }

}
