/*
 * Address variant with three lines and a country, labelled by type generic.
 */
package com.ralmelor.bc.repository.childcares.dto

data class GenericAddressDto(
  val lineOne: String?,
  val lineTwo: String?,
  val lineThree: String?,
  val country: String?
): IAddressDto {
  override val type: String = "generic"
}
