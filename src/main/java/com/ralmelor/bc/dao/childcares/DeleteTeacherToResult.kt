/*
 * Accepts a Unit result and returns Unit without any side effect.
 */
package com.ralmelor.bc.dao.childcares

internal object DeleteTeacherToResult : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
    }

}
