/*
 * Immutable pairing of an id with a date-time that carries no time zone.
 */
package com.ralmelor.bc.business.childcares.model

import org.threeten.bp.LocalDateTime

data class NextInvoice(
    val id: Long,
    val date: LocalDateTime
)
