package com.ralmelor.bc.business.childcares.model

/**
 * Whether money moves through the bank or otherwise.
 */
enum class TransactionMeanOfPayment {
    BANK, OTHER
}
