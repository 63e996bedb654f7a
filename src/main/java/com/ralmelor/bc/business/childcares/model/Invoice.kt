/*
 * Models an invoice as a sealed interface with exactly two data-class variants, so a when over
 * Invoice is exhaustive without an else branch, while code that needs only the shared fields can
 * read them without checking which variant it has.
 */
package com.ralmelor.bc.business.childcares.model

import org.threeten.bp.LocalDate

sealed interface Invoice {
    val childcareId: Long
    val number: String
    val parentName: String
    val total: Float
    val status: InvoiceStatus
    val kidIds: List<Long>

    /**
     * Only this variant has an id, a dueDate and payment amounts (balance, paid, paidWithFee).
     */
    data class RegularInvoice(
        val id: Long,
        override val childcareId: Long,
        override val number: String,
        val dueDate: LocalDate,
        val parentPhotoUrl: String,
        val parentId: Long,
        override val parentName: String,
        override val total: Float,
        val balance: Float,
        val paid: Float,
        override val status: InvoiceStatus,
        override val kidIds: List<Long>,
        val charges: List<Charge>,
        val sendDate: LocalDate?,
        val paidWithFee: Float,
    ) : Invoice

    /**
     * Identifies itself by productId rather than an invoice id.
     */
    data class UpcomingInvoice(
        override val childcareId: Long,
        val productName: String,
        val productId: Long,
        override val number: String,
        val sendDate: LocalDate?,
        override val parentName: String,
        override val total: Float,
        override val status: InvoiceStatus,
        override val kidIds: List<Long>,
        val isBillingProgram: Boolean,
    ) : Invoice
}
