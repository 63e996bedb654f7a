/*
 * Discards a Unit result by returning Unit, with no side effects.
 */
package com.ralmelor.bc.dao.childcares.billing

internal object AddOneTimeChargeUnitResult : ((Unit) -> Unit) {

    override fun invoke(result: Unit) = Unit

}
