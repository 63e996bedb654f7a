/*
 * One-field data class that wraps a single code string.
 */
package com.ralmelor.bc.repository.childcares.dto

data class AssignPinCodeDto(
    val code: String
)
