/*
 * Login and password pair sent as authentication credentials.
 */
package com.ralmelor.bc.repository.users.dto

data class AuthenticationDto(
    val login: String,
    val password: String
)
