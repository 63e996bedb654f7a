/*
 * Payment recorded against one invoice by invoiceId, with method, date, note and receipt flag.
 */
package com.ralmelor.bc.repository.billing.dto

data class OfflinePaymentDto(
    val amount: Float,
    val invoiceId: Long,
    val note: String?,
    val method: String,
    val date: String,
    val receipt: Boolean,
)
