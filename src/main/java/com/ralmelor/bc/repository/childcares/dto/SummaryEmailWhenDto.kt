/*
 * Sealed base for summary-email timing choices, where kind names the concrete subtype in JSON.
 */
package com.ralmelor.bc.repository.childcares.dto

sealed class SummaryEmailWhenDto(
        val kind: String
)
