/*
 * After a successful response, stores the returned family DTO in the DAO's local repository under
 * the childcare id, then clears that childcare's cached children.
 */
package com.ralmelor.bc.dao.childcares.enrollment

import com.ralmelor.bc.repository.enrollment.dto.EnrollmentFamilyDto
import com.ralmelor.bc.repository.http.HttpOk

internal class DeleteParentHttpHandler(
    private val dao: EnrollmentDAO,
    private val childcareId: Long,
) : (HttpOk<EnrollmentFamilyDto>) -> Unit {

    override fun invoke(it: HttpOk<EnrollmentFamilyDto>) {
        dao.localRepo.addFamily(childcareId, it.body)
        dao.localRepo.clearChildrenCache(childcareId)
    }
}
