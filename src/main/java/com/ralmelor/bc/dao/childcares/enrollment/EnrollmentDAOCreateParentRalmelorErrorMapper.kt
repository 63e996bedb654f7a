package com.ralmelor.bc.dao.childcares.enrollment

import com.ralmelor.bc.business.childcares.model.EnrollmentFamily
import com.ralmelor.bc.repository.enrollment.dto.EnrollmentFamilyParentDto
import com.ralmelor.bc.repository.http.HttpResult
import com.ralmelor.bc.repository.http.HttpRalmelorError

// Always fails with the message of the server error.
internal class EnrollmentDAOCreateParentRalmelorErrorMapper(
    private val result: HttpResult<EnrollmentFamilyParentDto>,
) : (EnrollmentFamilyParentDto) -> EnrollmentFamily {
    /**
     * The dto is ignored. The result must be an HttpRalmelorError, or the cast throws
     * ClassCastException first.
     */
    override fun invoke(dto: EnrollmentFamilyParentDto): EnrollmentFamily =
        error((result as HttpRalmelorError).message.toString())
}
