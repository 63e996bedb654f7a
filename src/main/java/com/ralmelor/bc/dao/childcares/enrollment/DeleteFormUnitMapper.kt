/*
 * Takes a Unit result and returns Unit, doing nothing in its empty invoke.
 */
package com.ralmelor.bc.dao.childcares.enrollment

import kotlin.Unit

internal object DeleteFormUnitMapper :
    (Unit) -> Unit {

    override fun invoke(toResult: Unit) {
    }
}
