/*
 * Teacher creation body; classrooms are referenced only by id.
 */
package com.ralmelor.bc.repository.childcares.dto

import com.google.gson.annotations.SerializedName

data class CreateTeacherDto(
  val childcareId: Long,
  val name: String,
  val email: String?,
  @SerializedName("phoneI18n")
  val phone: PhoneDto?,
  val allClassrooms: Boolean,
  val classrooms: List<CreateTeacherClassRoomDto>
) {
  /**
   * Always TEACHER; it sits outside the constructor, so equals and copy ignore it.
   */
  val role = "TEACHER"

  data class CreateTeacherClassRoomDto(val id: Long)
}
