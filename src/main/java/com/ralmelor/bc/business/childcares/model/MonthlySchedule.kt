/*
 * Immutable monthly billing schedule implementing BillingProgramSchedule, adding a sendDay value
 * of its own.
 */
package com.ralmelor.bc.business.childcares.model

import org.threeten.bp.ZonedDateTime

data class MonthlySchedule(
    override val startDate: ZonedDateTime,
    override val endDate: ZonedDateTime?,
    override val dueDays: Int,
    override val next: ZonedDateTime?,
    val sendDay: Int
): BillingProgramSchedule
