/*
 * Sends a set of enrollment forms, given by id, to a list of recipients with a title and note
 * through the enrollment DAO. The family and child ids may be null and are passed on as given.
 */
package com.ralmelor.bc.business.childcares.enrollment.forms

import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.dao.childcares.enrollment.IEnrollmentDAO
import javax.inject.Inject

class SendEnrollmentFormsUseCase @Inject constructor(
    private val enrollmentDAO: IEnrollmentDAO
) {

    suspend operator fun invoke(
        childcareId: Long,
        familyId: Long?,
        childId: String?,
        recipients: List<String>,
        title: String,
        note: String,
        forms: List<Long>
    ): Result<Unit> = enrollmentDAO.sendForms(childcareId, familyId, childId, recipients, title, note, forms)
}
