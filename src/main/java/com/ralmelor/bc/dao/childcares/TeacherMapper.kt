/*
 * Converts a TeacherDto into a Teacher by calling toTeacher with the ChildcareDAO as implicit
 * receiver.
 */
package com.ralmelor.bc.dao.childcares

import com.ralmelor.bc.business.childcares.model.Teacher
import com.ralmelor.bc.repository.childcares.dto.TeacherDto

//region TeacherMapper
internal class TeacherMapper(private val dao: ChildcareDAO) : (TeacherDto) -> Teacher {
    override fun invoke(teacherDto: TeacherDto): Teacher {
        return with(dao) { teacherDto.toTeacher() }
    }
}
//endregion
