/*
 * Describes a one-time charge due at once, with parent notification on by default.
 */
package com.ralmelor.bc.business.childcares.model

data class ImmediateOneTimeChargeSchedule(
    val paymentDue: Int,
    val notifyParents: Boolean = true
) : OneTimeChargeSchedule
