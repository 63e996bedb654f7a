/*
 * Deletes one enrollment form of a childcare through the enrollment DAO's deleteForm, not
 * deleteEnrollingForm, and returns its Result unchanged.
 */
package com.ralmelor.bc.business.childcares.enrollment.forms

import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.dao.childcares.enrollment.IEnrollmentDAO
import javax.inject.Inject

class DeleteFormUseCase @Inject constructor(
    private val enrollmentDAO: IEnrollmentDAO
) {

    suspend operator fun invoke(
        childcareId: Long,
        formId: Long
    ): Result<Unit> = enrollmentDAO.deleteForm(childcareId, formId)
}
