/*
 * Request data for editing an invoice; billTo, charges and dueDate may be null.
 */
package com.ralmelor.bc.repository.billing.dto

data class EditInvoiceDto(
    val id: Long,
    val childcareId: Long,
    val billTo: EditInvoiceBillToDto?,
    val charges: List<ChargeDetailDto>?,
    val dueDate: String?,
)
