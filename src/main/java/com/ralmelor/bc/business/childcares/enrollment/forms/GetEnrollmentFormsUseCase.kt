/*
 * Lists the forms of a childcare's enrollment store as EnrollmentForm values by calling the
 * enrollment DAO's getForms with the childcare id.
 */
package com.ralmelor.bc.business.childcares.enrollment.forms

import com.ralmelor.bc.business.childcares.model.EnrollmentForm
import com.ralmelor.bc.dao.childcares.enrollment.IEnrollmentDAO
import javax.inject.Inject

class GetEnrollmentFormsUseCase @Inject constructor(
    private val enrollmentDAO: IEnrollmentDAO
) {

    suspend operator fun invoke(
        childcareId: Long
    ): List<EnrollmentForm> = enrollmentDAO.getForms(childcareId)
}
