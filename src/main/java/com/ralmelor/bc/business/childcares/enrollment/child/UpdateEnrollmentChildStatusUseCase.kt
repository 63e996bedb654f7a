/*
 * Sets the enrollment status of one child, found by its String id within a family, through the
 * enrollment DAO; on success the Result carries the family the DAO returns.
 */
package com.ralmelor.bc.business.childcares.enrollment.child

import com.ralmelor.bc.business.childcares.model.EnrollmentFamily
import com.ralmelor.bc.business.childcares.model.EnrollmentStatus
import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.dao.childcares.enrollment.IEnrollmentDAO
import javax.inject.Inject

class UpdateEnrollmentChildStatusUseCase @Inject constructor(
    private val enrollmentDAO: IEnrollmentDAO
) {

    suspend operator fun invoke(
        childcareId: Long,
        familyId: Long,
        childId: String,
        status: EnrollmentStatus
    ): Result<EnrollmentFamily> = enrollmentDAO.updateChildStatus(childcareId, familyId, childId, status)
}
