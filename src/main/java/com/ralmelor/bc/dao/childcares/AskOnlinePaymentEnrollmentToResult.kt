/*
 * Takes a Unit result and returns Unit with no other effect.
 */
package com.ralmelor.bc.dao.childcares

internal object AskOnlinePaymentEnrollmentToResult : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
    }

}
