/*
 * After a successful admit response, clears only the given childcare's children cache; the
 * enrolling forms are left as they are.
 */
package com.ralmelor.bc.dao.childcares.enrollment

import com.ralmelor.bc.repository.http.HttpOk

internal class EnrollmentDAOAdmitChildHttpHandler(
    private val dao: EnrollmentDAO,
    private val childcareId: Long,
) : (HttpOk<Unit>) -> Unit {
    override fun invoke(it: HttpOk<Unit>) {
        dao.localRepo.clearChildrenCache(childcareId = childcareId)
    }
}
