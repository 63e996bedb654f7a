/*
 * Decoded for any authentication reply whose type isn't success; the private type field mirrors
 * that JSON key but is never read.
 */
package com.ralmelor.bc.repository.users.dto

data class Authentication2faDto(
    val id: String,
    val mode: String,
    @Suppress("unused")
    private val type: String
) : IAuthenticationResponseDto
