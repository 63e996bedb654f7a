/*
 * Returns Unit for a Unit result and has no side effects.
 */
package com.ralmelor.bc.dao.childcares.billing

internal object DeleteBillingProgramUnitResult : ((Unit) -> Unit) {

    override fun invoke(result: Unit) = Unit

}
