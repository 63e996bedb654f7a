/*
 * Removes one child from an enrollment family through the enrollment DAO; the child id is a String
 * here, unlike the Long childcare and family ids.
 */
package com.ralmelor.bc.business.childcares.enrollment.child

import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.dao.childcares.enrollment.IEnrollmentDAO
import javax.inject.Inject

class DeleteEnrollmentChildUseCase @Inject constructor(
    private val enrollmentDAO: IEnrollmentDAO
) {

    suspend operator fun invoke(
        childcareId: Long,
        familyId: Long,
        childId: String
    ): Result<Unit> = enrollmentDAO.deleteChild(childcareId, familyId, childId)
}
