/*
 * After a successful archive response, replaces the childcare's local enrolling forms with an
 * empty list; the children cache is not touched.
 */
package com.ralmelor.bc.dao.childcares.enrollment

import com.ralmelor.bc.repository.http.HttpOk

internal class EnrollmentDAOArchiveEnrollingFormHttpHandler(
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
