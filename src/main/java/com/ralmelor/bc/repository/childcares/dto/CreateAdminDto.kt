/*
 * Body for creating an admin; Gson writes phone under the JSON key phoneI18n.
 */
package com.ralmelor.bc.repository.childcares.dto

import com.google.gson.annotations.SerializedName

data class CreateAdminDto(
  val childcareId: Long,
  val role: String,
  val name: String,
  @SerializedName("phoneI18n")
  val phone: PhoneDto?,
  val email: String?
)
