/*
 * Attaches an enrolling form, with its document string, to a child who already exists, through the
 * enrollment DAO; no childcare id is passed.
 */
package com.ralmelor.bc.business.childcares.enrollment.forms

import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.dao.childcares.enrollment.IEnrollmentDAO
import javax.inject.Inject

class AddEnrollingFormToExistingChildUseCase @Inject constructor(
    private val enrollmentDAO: IEnrollmentDAO
) {

    suspend operator fun invoke(
        formId: Long,
        document: String,
        childId: Long
    ): Result<Unit> = enrollmentDAO.addFormToExistingChild(formId, document, childId)
}
