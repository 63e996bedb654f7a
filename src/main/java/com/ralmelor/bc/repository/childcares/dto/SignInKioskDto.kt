/*
 * Kiosk settings snapshot: parent PIN and message settings reuse their update types, while teacher
 * PIN, signature and manual parent connection are plain flags.
 */
package com.ralmelor.bc.repository.childcares.dto

data class SignInKioskDto(
  val touchlessSignIn: TouchlessSignInDto,
  val pinCodeSignInForParents: PinCodeSignInForParentsDto,
  val pinCodeForTeachers: Boolean,
  val requestSignatureBeforeSignInOrSignOut: Boolean,
  val authorizeParentsToConnectManually: Boolean,
  val showMessageOnSign: ShowMessageOnSignInDto
)
