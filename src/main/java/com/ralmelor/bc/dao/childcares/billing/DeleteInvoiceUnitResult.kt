/*
 * Maps a Unit result to Unit and does nothing more.
 */
package com.ralmelor.bc.dao.childcares.billing

internal object DeleteInvoiceUnitResult : ((Unit) -> Unit) {

    override fun invoke(result: Unit) = Unit

}
