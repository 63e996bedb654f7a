/*
 * Wraps a single ChargeDetailDto under the field name charge.
 */
package com.ralmelor.bc.repository.billing.dto

data class ChargeDto(
    val charge: ChargeDetailDto
)
