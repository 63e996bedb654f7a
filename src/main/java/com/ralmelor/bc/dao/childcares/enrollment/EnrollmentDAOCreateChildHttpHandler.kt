/*
 * After a successful create-child response, removes the family from the childcare's local store
 * and then clears that childcare's children cache.
 */
package com.ralmelor.bc.dao.childcares.enrollment

import com.ralmelor.bc.repository.enrollment.dto.EnrollmentFamilyChildDto
import com.ralmelor.bc.repository.http.HttpOk

internal class EnrollmentDAOCreateChildHttpHandler(
    private val dao: EnrollmentDAO,
    private val childcareId: Long,
    private val familyId: Long,
) : (HttpOk<EnrollmentFamilyChildDto>) -> Unit {
    override fun invoke(it: HttpOk<EnrollmentFamilyChildDto>) {
        // The returned child dto is never stored; the whole family entry is dropped instead.
        dao.localRepo.removeFamily(
            childcareId = childcareId,
            familyId = familyId,
        )
        dao.localRepo.clearChildrenCache(childcareId = childcareId)
    }
}
