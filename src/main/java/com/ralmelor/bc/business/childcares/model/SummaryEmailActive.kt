/*
 * The SummaryEmail variant that pairs a SummaryEmailTrigger with a SummaryEmailTo.
 */
package com.ralmelor.bc.business.childcares.model

data class SummaryEmailActive(
    val trigger: SummaryEmailTrigger,
    val to: SummaryEmailTo
) : SummaryEmail
