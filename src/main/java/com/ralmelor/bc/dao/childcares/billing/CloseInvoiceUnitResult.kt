/*
 * Takes a Unit result and returns Unit, changing nothing.
 */
package com.ralmelor.bc.dao.childcares.billing

internal object CloseInvoiceUnitResult : ((Unit) -> Unit) {

    override fun invoke(result: Unit) = Unit

}
