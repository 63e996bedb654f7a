/*
 * French variant of IAddressDto; each JSON key equals its property name.
 */
package com.ralmelor.bc.repository.childcares.dto

import com.google.gson.annotations.SerializedName

data class FrenchAddressDto(
  @SerializedName("lineOne")
  val lineOne: String?,
  @SerializedName("lineTwo")
  val lineTwo: String?,
  @SerializedName("city")
  val city: String?,
  @SerializedName("postalCode")
  val postalCode: String?
): IAddressDto {
  /**
   * Constant label that marks this address variant.
   */
  override val type: String = "fr"
}
