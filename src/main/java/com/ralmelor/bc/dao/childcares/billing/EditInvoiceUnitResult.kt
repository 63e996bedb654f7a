/*
 * Returns Unit for a Unit result, with no side effects.
 */
package com.ralmelor.bc.dao.childcares.billing

internal object EditInvoiceUnitResult : ((Unit) -> Unit) {

    override fun invoke(result: Unit) = Unit

}
