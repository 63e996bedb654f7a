package com.ralmelor.bc.dao.childcares.enrollment

import com.ralmelor.bc.business.childcares.model.EnrollmentFamily
import com.ralmelor.bc.repository.enrollment.dto.EnrollmentFamilyChildDto
import com.ralmelor.bc.repository.http.HttpGlobalError
import com.ralmelor.bc.repository.http.HttpResult

// Always fails with the message of the global error, or an empty one.
internal class EnrollmentDAOCreateChildGlobalErrorMapper(
    private val result: HttpResult<EnrollmentFamilyChildDto>,
) : (EnrollmentFamilyChildDto) -> EnrollmentFamily {
    /**
     * The dto is ignored. The result must be an HttpGlobalError, or the cast throws
     * ClassCastException first.
     */
    override fun invoke(dto: EnrollmentFamilyChildDto): EnrollmentFamily =
        error((result as HttpGlobalError).error.message ?: "")
}
