/*
 * Admits a child into a classroom from a start date and picks the enrollment DAO call by the kind
 * of AdmissionSource given. The when covers the sealed interface exhaustively, so a new source
 * type will not compile until it gets a branch here.
 */
package com.ralmelor.bc.business.childcares.enrollment.child

import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.dao.childcares.enrollment.IEnrollmentDAO
import javax.inject.Inject
import org.threeten.bp.LocalDate

/**
 * A family child is admitted through its family, a submitted form through the form.
 */
class AdmitChildUseCase @Inject constructor(
    private val enrollmentDAO: IEnrollmentDAO
) {

    /**
     * billingProgramId and parentNotificationInDays are optional and go to the DAO as null when
     * absent; the form branch passes only the form id, with no family or child id.
     */
    suspend operator fun invoke(
        childcareId: Long,
        source: AdmissionSource,
        startDate: LocalDate,
        classroomId: Long,
        billingProgramId: Long?,
        parentNotificationInDays: Int?
    ): Result<Unit> = when (source) {
        is FamilyAdmissionSource -> enrollmentDAO.admitChild(
            childcareId, source.familyId, source.childId, startDate, classroomId, billingProgramId, parentNotificationInDays
        )
        is FormAdmissionSource -> enrollmentDAO.admitChildFromForm(
            childcareId, source.formId, startDate, classroomId, billingProgramId, parentNotificationInDays
        )
    }
}
