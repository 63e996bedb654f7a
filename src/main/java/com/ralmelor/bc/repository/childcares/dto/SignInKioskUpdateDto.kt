/*
 * Sealed base for kiosk updates; each subtype shown passes a fixed kind tag naming its setting.
 */
package com.ralmelor.bc.repository.childcares.dto

sealed class SignInKioskUpdateDto(val kind: String)
