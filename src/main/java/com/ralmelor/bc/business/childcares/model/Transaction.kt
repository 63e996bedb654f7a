/*
 * Immutable record of one payment transaction linked to an invoice and a childcare, holding
 * amounts with and without fee, refund and void state, and payment details.
 */
package com.ralmelor.bc.business.childcares.model

import org.threeten.bp.LocalDateTime

/**
 * Nothing here checks totalRefunded against totalRefundable or amount.
 */
public data class Transaction(
    val id: Long,
    val invoiceId: Long,
    val childcareId: Long,
    val amount: Float,
    val amountWithFee: Float,
    val isRefundable: Boolean,
    val isVoidable: Boolean,
    val totalRefundable: Float,
    val totalRefunded: Float,
    val date: LocalDateTime,
    val type: TransactionType,
    val method: TransactionMethod,
    val customer: String,
    val paidBy: String?,
    val note: String?,
    val status: TransactionStatus,
    val meanOfPayment: TransactionMeanOfPayment,
)
