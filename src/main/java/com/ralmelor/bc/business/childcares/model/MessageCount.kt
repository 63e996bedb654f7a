/*
 * Holds a pair of counts, one for SMS and one for email.
 */
package com.ralmelor.bc.business.childcares.model

data class MessageCount(
    val sms: Int,
    val email: Int,
)
