/*
 * Fetches the waitlisted children of one childcare by delegating to the enrollment DAO's
 * getWaitlist.
 */
package com.ralmelor.bc.business.childcares.enrollment

import com.ralmelor.bc.business.childcares.model.EnrollmentChild
import com.ralmelor.bc.dao.childcares.enrollment.IEnrollmentDAO
import javax.inject.Inject

class GetEnrollmentWaitlistedChildrenUseCase @Inject constructor(
    private val enrollmentDAO: IEnrollmentDAO
) {

    /**
     * Returns a plain list with no Result wrapper, unlike the create and move use cases.
     */
    suspend operator fun invoke(
        childcareId: Long
    ): List<EnrollmentChild> = enrollmentDAO.getWaitlist(childcareId)
}
