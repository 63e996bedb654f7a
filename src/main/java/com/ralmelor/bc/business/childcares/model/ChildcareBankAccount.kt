/*
 * Wraps one account number, kept as a string, in an immutable value.
 */
package com.ralmelor.bc.business.childcares.model

data class ChildcareBankAccount(
    val accountNumber: String,
)
