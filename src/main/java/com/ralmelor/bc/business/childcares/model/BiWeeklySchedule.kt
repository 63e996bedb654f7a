/*
 * A billing schedule with one send day on top of the shared BillingProgramSchedule fields; endDate
 * and next may be null.
 */
package com.ralmelor.bc.business.childcares.model

import org.threeten.bp.ZonedDateTime

data class BiWeeklySchedule(
    override val startDate: ZonedDateTime,
    override val endDate: ZonedDateTime?,
    override val dueDays: Int,
    override val next: ZonedDateTime?,
    val sendDay: Int
) : BillingProgramSchedule
