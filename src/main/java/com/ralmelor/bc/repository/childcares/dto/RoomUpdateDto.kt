/*
 * Room payload for updates, written under the JSON keys name, ratio, mail and pwd; mail and pwd
 * may be null.
 */
package com.ralmelor.bc.repository.childcares.dto

import com.google.gson.annotations.SerializedName

data class RoomUpdateDto(
  @SerializedName("name") val name: String,
  @SerializedName("ratio") val ratio: Int,
  @SerializedName("mail") val email: String?,
  @SerializedName("pwd") val password: String?
)
