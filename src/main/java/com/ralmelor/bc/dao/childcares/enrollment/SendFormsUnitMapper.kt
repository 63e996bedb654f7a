/*
 * Returns Unit for a Unit send result; invoke does no work.
 */
package com.ralmelor.bc.dao.childcares.enrollment

import kotlin.Unit

internal object SendFormsUnitMapper :
    (Unit) -> Unit {

    override fun invoke(toResult: Unit) {
    }
}
