/*
 * Room as read through Gson, where the JSON key "mail" fills email, which may be null.
 */
package com.ralmelor.bc.repository.childcares.dto

import com.google.gson.annotations.SerializedName

data class RoomDto(
  @SerializedName("id") val id: Long,
  @SerializedName("name") val name: String,
  @SerializedName("ratio") val ratio: Int,
  @SerializedName("mail") val email: String?
)
