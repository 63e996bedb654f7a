/*
 * Kiosk update toggling whether a signature is required before sign-in or sign-out.
 */
package com.ralmelor.bc.repository.childcares.dto

data class RequestSignatureBeforeSignInOrSignOutDto(
  val active: Boolean
) : SignInKioskUpdateDto("request-signature-before-sign-in-or-sign-out")
