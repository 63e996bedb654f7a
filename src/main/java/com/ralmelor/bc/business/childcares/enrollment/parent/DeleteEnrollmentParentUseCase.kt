/*
 * Removes one parent, found by its String id, from an enrollment family through the enrollment
 * DAO; the Result carries the family as the DAO returns it afterwards.
 */
package com.ralmelor.bc.business.childcares.enrollment.parent

import com.ralmelor.bc.business.childcares.model.EnrollmentFamily
import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.dao.childcares.enrollment.IEnrollmentDAO
import javax.inject.Inject

class DeleteEnrollmentParentUseCase @Inject constructor(
    private val enrollmentDAO: IEnrollmentDAO
) {

    suspend operator fun invoke(
        childcareId: Long,
        familyId: Long,
        parentId: String
    ): Result<EnrollmentFamily> = enrollmentDAO.deleteParent(childcareId, familyId, parentId)
}
