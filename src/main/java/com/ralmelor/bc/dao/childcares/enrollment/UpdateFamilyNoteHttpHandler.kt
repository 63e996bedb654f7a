/*
 * After a successful note update, saves the response's family DTO into the local repository under
 * childcareId, then clears the cached children for that same childcare.
 */
package com.ralmelor.bc.dao.childcares.enrollment

import com.ralmelor.bc.repository.enrollment.dto.EnrollmentFamilyDto
import com.ralmelor.bc.repository.http.HttpOk

internal class UpdateFamilyNoteHttpHandler(
    private val dao: EnrollmentDAO,
    private val childcareId: Long,
) : (HttpOk<EnrollmentFamilyDto>) -> Unit {

    override fun invoke(it: HttpOk<EnrollmentFamilyDto>) {
        dao.localRepo.addFamily(childcareId, it.body)
        dao.localRepo.clearChildrenCache(childcareId)
    }
}
