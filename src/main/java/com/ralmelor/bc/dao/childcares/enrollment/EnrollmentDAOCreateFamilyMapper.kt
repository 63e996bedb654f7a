/*
 * Turns the created family's dto into the business model by delegating to the DAO's toModel, with
 * no change to local state.
 */
package com.ralmelor.bc.dao.childcares.enrollment

import com.ralmelor.bc.business.childcares.model.EnrollmentFamily
import com.ralmelor.bc.repository.enrollment.dto.EnrollmentFamilyDto

internal class EnrollmentDAOCreateFamilyMapper(
    private val dao: EnrollmentDAO,
) : (EnrollmentFamilyDto) -> EnrollmentFamily {
    override fun invoke(dto: EnrollmentFamilyDto): EnrollmentFamily =
        dao.toModel(dto = dto)
}
