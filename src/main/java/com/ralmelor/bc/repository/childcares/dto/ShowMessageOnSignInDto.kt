/*
 * Kiosk update toggling a message on sign-in, whose text may be null.
 */
package com.ralmelor.bc.repository.childcares.dto

data class ShowMessageOnSignInDto(
  val active: Boolean,
  val message: String?
) : SignInKioskUpdateDto("show-message-on-sign-in")
