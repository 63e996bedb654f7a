/*
 * Creates a child inside an existing enrollment family by forwarding every field to the enrollment
 * DAO and returning, in the Result, the family as the DAO gives it back.
 */
package com.ralmelor.bc.business.childcares.enrollment.child

import com.ralmelor.bc.business.childcares.model.BloodType
import com.ralmelor.bc.business.childcares.model.EnrollmentFamily
import com.ralmelor.bc.business.childcares.model.EnrollmentStatus
import com.ralmelor.bc.business.childcares.model.Gender
import com.ralmelor.bc.business.childcares.model.MealType
import com.ralmelor.bc.dao.Result
import com.ralmelor.bc.dao.childcares.enrollment.IEnrollmentDAO
import javax.inject.Inject
import org.threeten.bp.LocalDate

class CreateEnrollmentChildUseCase @Inject constructor(
    private val enrollmentDAO: IEnrollmentDAO
) {

    /**
     * Only childcareId, familyId, name and status are required; every other field is nullable and
     * reaches the DAO as given. The call passes arguments by name, in an order that differs from
     * this signature (dateOfBirth comes before startDate there). Naming them keeps each value in
     * its slot: the two LocalDate? dates and the several String? fields, such as the three address
     * lines, could otherwise be swapped without a compile error.
     */
    suspend operator fun invoke(
        childcareId: Long,
        familyId: Long,
        name: String,
        status: EnrollmentStatus,
        notes: String?,
        gender: Gender?,
        fullLegalName: String?,
        startDate: LocalDate?,
        dateOfBirth: LocalDate?,
        allergies: String?,
        bloodType: BloodType?,
        mealType: MealType?,
        address1: String?,
        address2: String?,
        address3: String?
    ): Result<EnrollmentFamily> = enrollmentDAO.createChild(
        childcareId = childcareId,
        familyId = familyId,
        name = name,
        dateOfBirth = dateOfBirth,
        startDate = startDate,
        status = status,
        gender = gender,
        bloodType = bloodType,
        mealType = mealType,
        address1 = address1,
        address2 = address2,
        address3 = address3,
        allergies = allergies,
        fullLegalName = fullLegalName,
        notes = notes
    )
}
