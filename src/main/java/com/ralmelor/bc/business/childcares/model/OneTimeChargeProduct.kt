/*
 * Immutable one-time charge for a childcare, tying kid ids, charges and a schedule; amount is
 * nullable.
 */
package com.ralmelor.bc.business.childcares.model

data class OneTimeChargeProduct (
    val id: Long,
    val childcareId: Long,
    val name: String,
    val amount: Float?,
    val state: String,
    val kidIds: List<Long>,
    val charges: List<Charge>,
    val schedule: OneTimeChargeSchedule)
