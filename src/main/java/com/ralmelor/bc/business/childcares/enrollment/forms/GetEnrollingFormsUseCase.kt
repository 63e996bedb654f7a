/*
 * Lists the enrolling forms of a childcare from the enrollment DAO; these are EnrollingForm
 * records, a different type from the EnrollmentForm list of GetEnrollmentFormsUseCase.
 */
package com.ralmelor.bc.business.childcares.enrollment.forms

import com.ralmelor.bc.business.childcares.model.EnrollingForm
import com.ralmelor.bc.dao.childcares.enrollment.IEnrollmentDAO
import javax.inject.Inject

class GetEnrollingFormsUseCase @Inject constructor(
    private val enrollmentDAO: IEnrollmentDAO
) {

    suspend operator fun invoke(
        childcareId: Long
    ): List<EnrollingForm> = enrollmentDAO.getEnrollingForms(childcareId)
}
