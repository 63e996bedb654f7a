/*
 * After a successful response, replaces the childcare's local enrolling forms with an empty list;
 * unlike the admit-child handler, the children cache stays untouched.
 */
package com.ralmelor.bc.dao.childcares.enrollment

import com.ralmelor.bc.repository.http.HttpOk

internal class EnrollmentDAOAdmitChildFromFormHttpHandler(
    private val dao: EnrollmentDAO,
    private val childcareId: Long,
) : (HttpOk<Unit>) -> Unit {
    override fun invoke(it: HttpOk<Unit>) {
        dao.localRepo.replaceEnrollingForms(
            childcareId = childcareId,
            data = emptyList(),
        )
    }
}
