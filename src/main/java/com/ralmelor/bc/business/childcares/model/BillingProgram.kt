/*
 * Data record for a billing program, holding its nullable amount, schedule, state, kid ids and
 * charges.
 */
package com.ralmelor.bc.business.childcares.model

data class BillingProgram(
    val id: Long,
    val name: String,
    val amount: Float?,
    val schedule: BillingProgramSchedule,
    val state: BillingProgramState,
    val kids: List<Long>,
    val charges: List<Charge>,
)
