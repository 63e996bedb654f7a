/*
 * After a successful delete-child response, removes the child's family from the childcare's local
 * store, then clears that childcare's children cache.
 */
package com.ralmelor.bc.dao.childcares.enrollment

import com.ralmelor.bc.repository.http.HttpOk

internal class EnrollmentDAODeleteChildHttpHandler(
    private val dao: EnrollmentDAO,
    private val childcareId: Long,
    private val familyId: Long,
) : (HttpOk<Unit>) -> Unit {
    override fun invoke(it: HttpOk<Unit>) {
        dao.localRepo.removeFamily(
            childcareId = childcareId,
            familyId = familyId,
        )
        dao.localRepo.clearChildrenCache(childcareId = childcareId)
    }
}
