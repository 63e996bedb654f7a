/*
 * Holds one billing transaction tied to an invoice and a childcare. The nullable fields may be
 * absent, while amount, fee, date, status, method and type are required.
 */
package com.ralmelor.bc.repository.billing.dto

data class TransactionDto(
    val id: Long,
    val invoiceId: Long,
    val childcareId: Long,
    val amount: Float,
    val isRefundable: Boolean?,
    val isVoidable: Boolean?,
    val meanOfPaymentType: String?,
    val totalRefundable: Float?,
    val totalRefunded: Float?,
    val date: String,
    val note: String?,
    val status: String,
    val fee: Float,
    val customer: String?,
    val paidBy: String?,
    val method: String,
    val type: String,
)
