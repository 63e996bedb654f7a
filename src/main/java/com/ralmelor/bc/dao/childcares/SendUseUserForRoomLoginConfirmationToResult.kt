/*
 * Discards the Unit result; calling it leaves all state as it was.
 */
package com.ralmelor.bc.dao.childcares

internal object SendUseUserForRoomLoginConfirmationToResult : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
    }

}
