/*
 * Holds two integer counts, one for SMS and one for email.
 */
package com.ralmelor.bc.repository.childcares.dto

data class MessageCountDto(val sms: Int, val email: Int)
