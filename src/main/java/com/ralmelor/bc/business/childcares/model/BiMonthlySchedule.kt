/*
 * A billing schedule with two send days on top of the shared BillingProgramSchedule fields;
 * neither day is range-checked here.
 */
package com.ralmelor.bc.business.childcares.model

import org.threeten.bp.ZonedDateTime

data class BiMonthlySchedule(
    override val startDate: ZonedDateTime,
    override val endDate: ZonedDateTime?,
    override val dueDays: Int,
    override val next: ZonedDateTime?,
    val sendFirstDay: Int,
    val sendSecondDay: Int
): BillingProgramSchedule
