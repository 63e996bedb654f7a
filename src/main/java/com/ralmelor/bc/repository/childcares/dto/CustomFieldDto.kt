/*
 * A name/value pair; both may be null, and the JSON keys match the property names.
 */
package com.ralmelor.bc.repository.childcares.dto

import com.google.gson.annotations.SerializedName

data class CustomFieldDto(
  @SerializedName("name")
  val name: String?,
  @SerializedName("value")
  val value: String?
)
