/*
 * Discards a Unit result: invoking it has no observable effect.
 */
package com.ralmelor.bc.dao.childcares

internal object ConfirmUseUserForRoomLoginToResult : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
    }

}
