/*
 * Sends a new note for an enrollment family to the enrollment DAO; on success the Result holds the
 * family as the DAO returns it, so screens can show the updated record.
 */
package com.ralmelor.bc.business.childcares.enrollment

import com.ralmelor.bc.business.childcares.model.EnrollmentFamily
import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.dao.childcares.enrollment.IEnrollmentDAO
import javax.inject.Inject

class UpdateEnrollmentFamilyNoteUseCase @Inject constructor(
    private val enrollmentDAO: IEnrollmentDAO
) {

    suspend operator fun invoke(
        childcareId: Long,
        familyId: Long,
        note: String
    ): Result<EnrollmentFamily> = enrollmentDAO.updateFamilyNote(childcareId, familyId, note)
}
