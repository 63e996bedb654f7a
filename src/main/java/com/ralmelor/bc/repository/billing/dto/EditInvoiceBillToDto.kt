/*
 * Carries only the parent id used to change an invoice's bill-to.
 */
package com.ralmelor.bc.repository.billing.dto

data class EditInvoiceBillToDto(val parentId: Long
)
