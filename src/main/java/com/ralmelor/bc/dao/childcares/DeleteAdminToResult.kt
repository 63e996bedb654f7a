/*
 * Maps the Unit result to Unit, doing nothing with the value.
 */
package com.ralmelor.bc.dao.childcares

internal object DeleteAdminToResult : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
    }

}
