/*
 * Carries the cron string nested under an upcoming invoice's schedule field.
 */
package com.ralmelor.bc.repository.billing.dto

data class UpcomingInvoiceScheduleDto(
    val cron: String
)
