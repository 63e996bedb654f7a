/*
 * Turns the family DTO from a parent update response into an EnrollmentFamily by calling the DAO's
 * toModel.
 */
package com.ralmelor.bc.dao.childcares.enrollment

import com.ralmelor.bc.business.childcares.model.EnrollmentFamily
import com.ralmelor.bc.repository.enrollment.dto.EnrollmentFamilyDto

internal class UpdateParentFamilyMapper(private val dao: EnrollmentDAO) :
    (EnrollmentFamilyDto) -> EnrollmentFamily {

    override fun invoke(toResult: EnrollmentFamilyDto): EnrollmentFamily =
        dao.toModel(toResult)
}
