/*
 * Maps each child DTO in the wrapper's nested children list, in order, to an EnrollmentChild
 * through the DAO's toModel, so an empty list maps to an empty list.
 */
package com.ralmelor.bc.dao.childcares.enrollment

import com.ralmelor.bc.business.childcares.model.EnrollmentChild
import com.ralmelor.bc.repository.enrollment.dto.EnrollmentChildrenWrapperDto

internal class MoveChildListMapper(private val dao: EnrollmentDAO) :
    (EnrollmentChildrenWrapperDto) -> List<EnrollmentChild> {

    override fun invoke(toResult: EnrollmentChildrenWrapperDto): List<EnrollmentChild> =
        toResult.body.children.list.map { dao.toModel(it) }
}
