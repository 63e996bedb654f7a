/*
 * Immutable online payment enrollment state: three flags plus an enrollment URL that may be null.
 */
package com.ralmelor.bc.business.childcares.model

data class OnlinePaymentEnrollmentSettings(
    val activeForCountry: Boolean,
    val enrollmentURL: String?,
    val authorized: Boolean,
    val asked: Boolean
)
