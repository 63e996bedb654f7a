/*
 * Authentication result that carries a key string and is typed as AuthenticationFinal.
 */
package com.ralmelor.bc.business.user.model

data class AuthenticationSuccess(
    val key: String,
) : AuthenticationFinal
