package com.ralmelor.bc.business.childcares.model

/**
 * How a transaction was paid.
 */
enum class TransactionMethod {
    CARD, BANK_TRANSFER, CASH, CHECK, E_TRANSFER, CREDIT, GIFT_CARD, LATE_FEE, UNKNOWN
}
