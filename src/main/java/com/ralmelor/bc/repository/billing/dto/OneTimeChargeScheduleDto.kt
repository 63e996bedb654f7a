/*
 * Holds a one-time charge schedule's cron, due value, notification flag and optional zone.
 */
package com.ralmelor.bc.repository.billing.dto

data class OneTimeChargeScheduleDto(
    val cron : String,
    val paymentDue : Int,
    val parentNotificationEnabled : Boolean,
    val zoneId : String?,
)
