/*
 * Pairs a billing program id with a mutable list of kid ids.
 */
package com.ralmelor.bc.repository.billing.dto

data class ActiveBillingProgramDto(
    val id: Long,
    val kidIds: MutableList<Long>
)
