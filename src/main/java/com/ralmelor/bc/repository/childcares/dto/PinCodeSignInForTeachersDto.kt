/*
 * Kiosk update toggling teacher PIN sign-in, carrying only the active flag.
 */
package com.ralmelor.bc.repository.childcares.dto

data class PinCodeSignInForTeachersDto(
  val active: Boolean
) : SignInKioskUpdateDto("pincode-sign-in-for-teachers")
