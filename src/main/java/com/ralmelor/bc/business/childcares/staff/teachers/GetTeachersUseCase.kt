/*
 * Fetches the teachers of one childcare from the DAO interface and passes the list back unchanged,
 * with no refresh or filtering.
 */
package com.ralmelor.bc.business.childcares.staff.teachers

import com.ralmelor.bc.business.childcares.model.Teacher
import com.ralmelor.bc.dao.childcares.IChildcareDAO
import javax.inject.Inject

class GetTeachersUseCase @Inject constructor(private val childcareDAO: IChildcareDAO) {
    suspend operator fun invoke(childcareId: Long) : List<Teacher> {
        return childcareDAO.getTeachers(childcareId)
    }
}
