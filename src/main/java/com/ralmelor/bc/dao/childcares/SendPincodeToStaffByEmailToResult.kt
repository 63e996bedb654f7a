/*
 * Receives a Unit result and returns Unit, performing no other work.
 */
package com.ralmelor.bc.dao.childcares

internal object SendPincodeToStaffByEmailToResult : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
    }

}
