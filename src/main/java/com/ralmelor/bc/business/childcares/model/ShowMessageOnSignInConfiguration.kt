/*
 * Pairs an on/off flag with the text of the sign-in message.
 */
package com.ralmelor.bc.business.childcares.model

data class ShowMessageOnSignInConfiguration(
    val active: Boolean,
    val message: String
)
