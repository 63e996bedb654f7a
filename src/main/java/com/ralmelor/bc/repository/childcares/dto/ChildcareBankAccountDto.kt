/*
 * The childcare's bank account, reduced to its account number.
 */
package com.ralmelor.bc.repository.childcares.dto

data class ChildcareBankAccountDto(
    val accountNumber: String
)
