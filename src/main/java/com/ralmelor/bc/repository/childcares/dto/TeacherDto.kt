/*
 * Teacher record exchanged as JSON, with classroom links, contact details, a PIN and an optional
 * photo id.
 */
package com.ralmelor.bc.repository.childcares.dto

import com.google.gson.annotations.SerializedName

data class TeacherDto(
    val id: Long,
    val name: String,
    val employeeId: String?,
    val allClassrooms: Boolean,
    val classrooms: List<ClassRoomDto>?,
    val email: String?,
    @SerializedName("phoneI18n")
    val phone: IPhoneDto?,
    val pinCode: String?,
    val photoId: Long?
){
    /**
     * Refers to a classroom by its id alone.
     */
    data class ClassRoomDto(
        val id: Long
    )
}
