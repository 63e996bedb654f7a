/*
 * Maps the Unit body of a success response to Unit, unchanged.
 */
package com.ralmelor.bc.dao.childcares.enrollment

internal object EnrollmentDAOAddFormToExistingChildUnitMapper : (Unit) -> Unit {
    override fun invoke(unit: Unit) = Unit
}
