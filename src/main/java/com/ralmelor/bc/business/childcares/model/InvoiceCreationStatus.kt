package com.ralmelor.bc.business.childcares.model

/**
 * Whether a new invoice is saved as a draft or made active.
 */
enum class InvoiceCreationStatus {
    DRAFT, ACTIVE
}
