/*
 * Takes a Unit result and returns Unit; its invoke body is empty.
 */
package com.ralmelor.bc.dao.childcares.enrollment

import kotlin.Unit

internal object ResendFormUnitMapper :
    (Unit) -> Unit {

    override fun invoke(toResult: Unit) {
    }
}
