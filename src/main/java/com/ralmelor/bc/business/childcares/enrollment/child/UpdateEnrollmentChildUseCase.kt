/*
 * Saves an edited detailed child into its enrollment family through the enrollment DAO, passing
 * the whole EnrollmentDetailedChild at once; on success the Result holds the family the DAO
 * returns.
 */
package com.ralmelor.bc.business.childcares.enrollment.child

import com.ralmelor.bc.business.childcares.model.EnrollmentDetailedChild
import com.ralmelor.bc.business.childcares.model.EnrollmentFamily
import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.dao.childcares.enrollment.IEnrollmentDAO
import javax.inject.Inject

class UpdateEnrollmentChildUseCase @Inject constructor(
    private val enrollmentDAO: IEnrollmentDAO
) {

    suspend operator fun invoke(
        childcareId: Long,
        familyId: Long,
        child: EnrollmentDetailedChild
    ): Result<EnrollmentFamily> = enrollmentDAO.updateChild(childcareId, familyId, child)
}
