/*
 * Authentication result that carries an id string and is typed as Authentication.
 */
package com.ralmelor.bc.business.user.model

data class AuthenticationTwoFactorMobile(
    val id: String,
) : Authentication
