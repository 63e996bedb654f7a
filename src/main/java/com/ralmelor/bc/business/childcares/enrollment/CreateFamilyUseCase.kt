/*
 * Creates a family for a childcare by passing its parents, children and optional notes straight to
 * the enrollment DAO and returning the DAO's Result unchanged.
 */
package com.ralmelor.bc.business.childcares.enrollment

import com.ralmelor.bc.business.childcares.model.EnrollmentDetailedChild
import com.ralmelor.bc.business.childcares.model.EnrollmentFamily
import com.ralmelor.bc.business.childcares.model.EnrollmentParent
import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.dao.childcares.enrollment.IEnrollmentDAO
import javax.inject.Inject

class CreateFamilyUseCase @Inject constructor(
    private val enrollmentDAO: IEnrollmentDAO
) {

    /**
     * Suspends, so call it from a coroutine; notes may be null.
     */
    suspend operator fun invoke(
        childcareId: Long,
        parents: List<EnrollmentParent>,
        children: List<EnrollmentDetailedChild>,
        notes: String?
    ): Result<EnrollmentFamily> = enrollmentDAO.createFamily(childcareId, parents, children, notes)
}
