/*
 * One-time charge for the listed kids; id defaults to null, status to ACTIVE, active to true and
 * draft to false.
 */
package com.ralmelor.bc.repository.billing.dto

data class OneTimeChargeDto(
    val id: Long? = null,
    val name: String,
    val childcareId: Long,
    val kidIds: List<Long>,
    val schedule: OneTimeChargeScheduleDto,
    val charges: List<ChargeDetailDto>,
    val status: String = "ACTIVE",
    val active: Boolean = true,
    val draft: Boolean = false,
) {
    /**
     * Declared outside the constructor, so equals and copy ignore it, while Gson still writes the
     * field.
     */
    val type = "ONE_TIME_CHARGE"
}
