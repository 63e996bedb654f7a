package com.ralmelor.bc.dao.childcares.enrollment

import com.ralmelor.bc.business.childcares.model.EnrollmentFamily
import com.ralmelor.bc.repository.enrollment.dto.EnrollmentFamilyParentDto
import com.ralmelor.bc.repository.http.HttpGlobalError
import com.ralmelor.bc.repository.http.HttpResult

// Always fails with the message of the global error, or an empty one.
internal class EnrollmentDAOCreateParentGlobalErrorMapper(
    private val result: HttpResult<EnrollmentFamilyParentDto>,
) : (EnrollmentFamilyParentDto) -> EnrollmentFamily {
    /**
     * The dto is ignored. The result must be an HttpGlobalError, or the cast throws
     * ClassCastException first.
     */
    override fun invoke(dto: EnrollmentFamilyParentDto): EnrollmentFamily =
        error((result as HttpGlobalError).error.message ?: "")
}
