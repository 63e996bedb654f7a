/*
 * Returns Unit for a Unit result and does nothing else.
 */
package com.ralmelor.bc.dao.childcares.billing

internal object AddCreditUnitResult : ((Unit) -> Unit) {

    override fun invoke(result: Unit) = Unit

}
