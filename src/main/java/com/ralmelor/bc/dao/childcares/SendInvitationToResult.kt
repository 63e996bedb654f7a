/*
 * No-op: turns the Unit result into Unit and changes nothing.
 */
package com.ralmelor.bc.dao.childcares

internal object SendInvitationToResult : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
    }

}
