/*
 * Consumes the Unit result of the call and performs no work.
 */
package com.ralmelor.bc.dao.childcares

internal object AssignPincodeForTeacherToResult : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
    }

}
