/*
 * Sealed schedule contract, so its implementations must live in this module and package.
 */
package com.ralmelor.bc.business.childcares.model

import org.threeten.bp.ZonedDateTime

sealed interface BillingProgramSchedule {
    val startDate: ZonedDateTime
    val endDate: ZonedDateTime?
    val next: ZonedDateTime?
    val dueDays: Int
}
