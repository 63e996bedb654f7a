package com.ralmelor.bc.business.childcares.model

/**
 * Kind of a transaction on an invoice.
 */
enum class TransactionType {
    PAYMENT, OFFLINE_PAYMENT, CREDIT, LATE_FEE, REFUND, REFUNDED, VOID, VOIDED, CANCELED, UNKNOWN
}
