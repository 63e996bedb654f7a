/*
 * Carries one active flag; the parent type gets a fixed string.
 */
package com.ralmelor.bc.repository.childcares.dto

data class AuthorizeParentsToConnectManuallyDto(
    val active: Boolean
) : SignInKioskUpdateDto("authorize-parents-to-connect-manually")
