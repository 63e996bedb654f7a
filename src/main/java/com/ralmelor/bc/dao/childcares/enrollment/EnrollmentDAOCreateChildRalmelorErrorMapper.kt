package com.ralmelor.bc.dao.childcares.enrollment

import com.ralmelor.bc.business.childcares.model.EnrollmentFamily
import com.ralmelor.bc.repository.enrollment.dto.EnrollmentFamilyChildDto
import com.ralmelor.bc.repository.http.HttpResult
import com.ralmelor.bc.repository.http.HttpRalmelorError

// Always fails with the message of the server error.
internal class EnrollmentDAOCreateChildRalmelorErrorMapper(
    private val result: HttpResult<EnrollmentFamilyChildDto>,
) : (EnrollmentFamilyChildDto) -> EnrollmentFamily {
    /**
     * The dto is ignored. The result must be an HttpRalmelorError, or the cast throws
     * ClassCastException first.
     */
    override fun invoke(dto: EnrollmentFamilyChildDto): EnrollmentFamily =
        error((result as HttpRalmelorError).message.toString())
}
