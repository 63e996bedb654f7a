/*
 * Wraps one id string as a single-field object.
 */
package com.ralmelor.bc.repository.users.dto

data class Authentication2FARetryDto(
    val id: String
)
