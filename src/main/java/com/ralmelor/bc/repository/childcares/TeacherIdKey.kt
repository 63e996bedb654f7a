/*
 * Maps a teacher record to its numeric id, rendered as a string key.
 */
package com.ralmelor.bc.repository.childcares

import com.ralmelor.bc.repository.childcares.dto.TeacherDto

internal object TeacherIdKey : (TeacherDto) -> String {
    override operator fun invoke(it: TeacherDto): String = it.id.toString()
}
