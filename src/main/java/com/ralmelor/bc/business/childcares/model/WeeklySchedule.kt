/*
 * Data for a weekly billing schedule; endDate and next may be null, and sendDay is extra.
 */
package com.ralmelor.bc.business.childcares.model

import org.threeten.bp.ZonedDateTime

data class WeeklySchedule(
    override val startDate: ZonedDateTime,
    override val endDate: ZonedDateTime?,
    override val dueDays: Int,
    override val next: ZonedDateTime?,
    val sendDay: Int
) : BillingProgramSchedule
