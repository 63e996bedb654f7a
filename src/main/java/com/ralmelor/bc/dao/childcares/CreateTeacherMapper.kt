/*
 * Converts a TeacherDto to a Teacher by calling toTeacher with the held ChildcareDAO as receiver.
 */
package com.ralmelor.bc.dao.childcares

import com.ralmelor.bc.business.childcares.model.Teacher
import com.ralmelor.bc.repository.childcares.dto.TeacherDto

internal class CreateTeacherMapper(private val dao: ChildcareDAO) : (TeacherDto) -> Teacher {
    override fun invoke(toResult: TeacherDto) = with(dao) { toResult.toTeacher() }
}
