package com.ralmelor.bc.business.childcares.model

/**
 * State of a transaction at the payment processor.
 */
enum class TransactionStatus {
    CREATED, PROCESSING, CAPTURED, SUCCESS, SETTLED, APPLIED, FAILED, CANCELED, VOIDED, REFUNDED, RETURNED, DISPUTED, REMOVED, UNKNOWN
}
