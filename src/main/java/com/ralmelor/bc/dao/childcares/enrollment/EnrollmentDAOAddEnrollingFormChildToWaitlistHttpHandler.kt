/*
 * On a successful response, empties the childcare's locally stored enrolling forms and then clears
 * its children cache; the body is ignored.
 */
package com.ralmelor.bc.dao.childcares.enrollment

import com.ralmelor.bc.repository.http.HttpOk

internal class EnrollmentDAOAddEnrollingFormChildToWaitlistHttpHandler(
    private val dao: EnrollmentDAO,
    private val childcareId: Long,
) : (HttpOk<Unit>) -> Unit {
    override fun invoke(it: HttpOk<Unit>) {
        dao.localRepo.replaceEnrollingForms(
            childcareId = childcareId,
            data = emptyList(),
        )
        // Both cleanups use the same childcareId, given when the handler is built.
        dao.localRepo.clearChildrenCache(childcareId = childcareId)
    }
}
