/*
 * Pairs an email with a code for two-factor verification.
 */
package com.ralmelor.bc.repository.users.dto

data class Authentication2FAVerificationDto(
    val email: String,
    val code: String
)
