/*
 * After a successful create-parent response, removes the family from the childcare's local store
 * and then clears that childcare's children cache.
 */
package com.ralmelor.bc.dao.childcares.enrollment

import com.ralmelor.bc.repository.enrollment.dto.EnrollmentFamilyParentDto
import com.ralmelor.bc.repository.http.HttpOk

internal class EnrollmentDAOCreateParentHttpHandler(
    private val dao: EnrollmentDAO,
    private val childcareId: Long,
    private val familyId: Long,
) : (HttpOk<EnrollmentFamilyParentDto>) -> Unit {
    override fun invoke(it: HttpOk<EnrollmentFamilyParentDto>) {
        // The returned parent dto is not stored; the whole family entry is dropped instead of
        // being updated with the new parent.
        dao.localRepo.removeFamily(
            childcareId = childcareId,
            familyId = familyId,
        )
        dao.localRepo.clearChildrenCache(childcareId = childcareId)
    }
}
