/*
 * Reorders a childcare's enrollment waitlist by moving the child at one position to another
 * through the enrollment DAO.
 */
package com.ralmelor.bc.business.childcares.enrollment

import com.ralmelor.bc.business.childcares.model.EnrollmentChild
import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.dao.childcares.enrollment.IEnrollmentDAO
import javax.inject.Inject

class MoveChildInEnrollmentWaitlistUseCase @Inject constructor(
    private val enrollmentDAO: IEnrollmentDAO
) {

    /**
     * The DAO's Result carries the reordered waitlist.
     */
    suspend operator fun invoke(
        childcareId: Long,
        from: Int,
        to: Int
    ): Result<List<EnrollmentChild>> = enrollmentDAO.moveChild(childcareId, from, to)
}
