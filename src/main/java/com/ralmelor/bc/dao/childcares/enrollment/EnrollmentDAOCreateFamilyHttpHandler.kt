/*
 * On a successful create-family response, adds the returned family dto to the childcare's local
 * families and then clears that childcare's children cache.
 */
package com.ralmelor.bc.dao.childcares.enrollment

import com.ralmelor.bc.repository.enrollment.dto.EnrollmentFamilyDto
import com.ralmelor.bc.repository.http.HttpOk

internal class EnrollmentDAOCreateFamilyHttpHandler(
    private val dao: EnrollmentDAO,
    private val childcareId: Long,
) : (HttpOk<EnrollmentFamilyDto>) -> Unit {
    override fun invoke(it: HttpOk<EnrollmentFamilyDto>) {
        // Unlike the create-child and create-parent handlers, the new entity from the body is
        // stored here, not dropped.
        dao.localRepo.addFamily(
            childcareId = childcareId,
            family = it.body,
        )
        dao.localRepo.clearChildrenCache(childcareId = childcareId)
    }
}
