/*
 * When the child update succeeds, writes the returned family DTO to the local repository for this
 * childcare, then clears the childcare's children cache.
 */
package com.ralmelor.bc.dao.childcares.enrollment

import com.ralmelor.bc.repository.enrollment.dto.EnrollmentFamilyDto
import com.ralmelor.bc.repository.http.HttpOk

internal class UpdateChildHttpHandler(
    private val dao: EnrollmentDAO,
    private val childcareId: Long,
) : (HttpOk<EnrollmentFamilyDto>) -> Unit {

    override fun invoke(it: HttpOk<EnrollmentFamilyDto>) {
        dao.localRepo.addFamily(childcareId, it.body)
        dao.localRepo.clearChildrenCache(childcareId)
    }
}
