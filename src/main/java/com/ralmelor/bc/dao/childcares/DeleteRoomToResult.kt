/*
 * No-op mapping from a Unit result to Unit; nothing is stored.
 */
package com.ralmelor.bc.dao.childcares

internal object DeleteRoomToResult : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
    }

}
