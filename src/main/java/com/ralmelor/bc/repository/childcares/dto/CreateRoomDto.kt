/*
 * Body for creating a room; Gson maps email and password to the shorter JSON keys mail and pwd.
 */
package com.ralmelor.bc.repository.childcares.dto

import com.google.gson.annotations.SerializedName

data class CreateRoomDto(
  @SerializedName("name")
  val name: String,
  @SerializedName("ratio")
  val ratio: Int,
  @SerializedName("mail")
  val email: String?,
  @SerializedName("pwd")
  val password: String?
)
