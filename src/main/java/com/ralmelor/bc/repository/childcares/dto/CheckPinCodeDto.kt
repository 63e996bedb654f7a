package com.ralmelor.bc.repository.childcares.dto

/**
 * Answer of the pin code checks: whether a code is free, or a code the server drew.
 */
data class CheckPinCodeDto(
    val free: Boolean?,
    val code: String?
)
