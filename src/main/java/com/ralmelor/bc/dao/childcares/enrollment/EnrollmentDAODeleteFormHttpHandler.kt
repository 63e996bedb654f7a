/*
 * After a successful delete, empties the childcare's local forms through replaceForms, a different
 * store from the enrolling forms the other handlers clear.
 */
package com.ralmelor.bc.dao.childcares.enrollment

import com.ralmelor.bc.repository.http.HttpOk

internal class EnrollmentDAODeleteFormHttpHandler(
    private val dao: EnrollmentDAO,
    private val childcareId: Long,
) : (HttpOk<Unit>) -> Unit {
    override fun invoke(it: HttpOk<Unit>) {
        dao.localRepo.replaceForms(
            childcareId = childcareId,
            data = emptyList(),
        )
    }
}
