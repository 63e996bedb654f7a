/*
 * Maps a Unit result straight to Unit, with no side effects.
 */
package com.ralmelor.bc.dao.childcares.billing

internal object AddCreditOnParentUnitResult : ((Unit) -> Unit) {

    override fun invoke(result: Unit) = Unit

}
