/*
 * Sign-in kiosk update that switches touchless sign-in on or off, with an optional mode.
 */
package com.ralmelor.bc.repository.childcares.dto

data class TouchlessSignInDto(
        val active: Boolean,
        val mode: String?
):SignInKioskUpdateDto("touchless-sign-in")
