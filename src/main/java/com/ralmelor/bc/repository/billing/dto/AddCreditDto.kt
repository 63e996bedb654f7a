/*
 * Carries a credit for an invoice: its amount, name, note and optional description.
 */
package com.ralmelor.bc.repository.billing.dto

data class AddCreditDto(
    val invoiceId: Long,
    val amount: Float,
    val description: String?,
    val name: String,
    val note: String
)
