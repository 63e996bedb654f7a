/*
 * Successful authentication reply carrying a key; the private type field only mirrors the JSON key
 * that picks this class.
 */
package com.ralmelor.bc.repository.users.dto

data class AuthenticationSuccessDto(
    @Suppress("unused")
    private val type: String,
    val key: String
) : IAuthenticationResponseDto
