/*
 * Lists the children in a childcare's enrollment pipeline by passing the childcare id to the
 * enrollment DAO and returning its list.
 */
package com.ralmelor.bc.business.childcares.enrollment

import com.ralmelor.bc.business.childcares.model.EnrollmentChild
import com.ralmelor.bc.dao.childcares.enrollment.IEnrollmentDAO
import javax.inject.Inject

class GetEnrollmentChildrenUseCase @Inject constructor(
    private val enrollmentDAO: IEnrollmentDAO
) {

    suspend operator fun invoke(
        childcareId: Long
    ): List<EnrollmentChild> = enrollmentDAO.getChildren(childcareId)
}
