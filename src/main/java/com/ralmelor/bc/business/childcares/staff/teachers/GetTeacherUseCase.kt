/*
 * Looks up one teacher of a childcare by id through the DAO interface and returns the DAO's
 * nullable answer unchanged.
 */
package com.ralmelor.bc.business.childcares.staff.teachers

import com.ralmelor.bc.business.childcares.model.Teacher
import com.ralmelor.bc.dao.childcares.IChildcareDAO
import javax.inject.Inject

class GetTeacherUseCase @Inject constructor(private val childcareDAO: IChildcareDAO) {
    suspend operator fun invoke(childcareId: Long, teacherId: Long) : Teacher? {
        return childcareDAO.getTeacher(childcareId, teacherId)
    }
}
