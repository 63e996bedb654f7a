/*
 * A SummaryEmailTrigger holding only an hour; no range is checked here.
 */
package com.ralmelor.bc.business.childcares.model

data class SummaryEmailTriggerAtHour(
    val hour: Int
) : SummaryEmailTrigger
