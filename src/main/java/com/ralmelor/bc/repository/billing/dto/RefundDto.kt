/*
 * Identifies a refund by its invoice and transaction ids, with an optional note.
 */
package com.ralmelor.bc.repository.billing.dto

data class RefundDto(
    val invoiceId : Long,
    val transactionId : Long,
    val note : String?,
)
