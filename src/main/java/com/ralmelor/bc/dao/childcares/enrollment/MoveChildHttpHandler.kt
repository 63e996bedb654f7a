/*
 * After a successful move, replaces the childcare's cached waitlist with the returned children and
 * empties its cached enrollment children.
 */
package com.ralmelor.bc.dao.childcares.enrollment

import com.ralmelor.bc.repository.enrollment.dto.EnrollmentChildrenWrapperDto
import com.ralmelor.bc.repository.http.HttpOk

import kotlin.collections.emptyList

internal class MoveChildHttpHandler(
    private val dao: EnrollmentDAO,
    private val childcareId: Long,
) : (HttpOk<EnrollmentChildrenWrapperDto>) -> Unit {

    override fun invoke(it: HttpOk<EnrollmentChildrenWrapperDto>) {
        // The first body is the HttpOk payload; the children sit in the wrapper's nested body.
        dao.localRepo.replaceWaitlist(childcareId, it.body.body.children.list)
        dao.localRepo.replaceEnrollmentChildren(childcareId, emptyList())
    }
}
