/*
 * Kiosk update toggling parent PIN sign-in, with an optional mode string.
 */
package com.ralmelor.bc.repository.childcares.dto

data class PinCodeSignInForParentsDto(
  val active: Boolean,
  val mode: String?
) : SignInKioskUpdateDto("pincode-sign-in-for-parents")
