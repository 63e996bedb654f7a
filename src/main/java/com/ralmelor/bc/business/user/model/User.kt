/*
 * Holds one user's identity, optional trial end day, overdue flag and optional subscription code.
 */
package com.ralmelor.bc.business.user.model

import org.threeten.bp.LocalDate

data class User(
    val id: Long,
    val name: String,
    val email: String,
    val trialEndDate: LocalDate?,
    val overdue: Boolean,
    val subscriptionCode: String?
)
