/*
 * Phone number tied to a country, one IPhoneDto variant.
 */
package com.ralmelor.bc.repository.childcares.dto

data class PhoneDto constructor(
  val country: String,
  val phone: String
) : IPhoneDto {
  /**
   * Serialized with the object and matched by PhoneDtoDeserializer.
   */
  val type = "country"
}
