package com.ralmelor.bc.business.childcares.model

/**
 * Who pays the online payment fee.
 */
enum class TransactionFeeTarget {
    CHILDCARE, PARENT, PARENTS
}
