/*
 * One-time charge item for paginated lists; SerializedName maps JSON totalAmount to amount and
 * status to state.
 */
package com.ralmelor.bc.repository.billing.dto

import com.google.gson.annotations.SerializedName

data class OneTimeChargeProductDto(

    @SerializedName("id")
    val id: Long,

    @SerializedName("childcareId")
    val childcareId: Long,

    @SerializedName("name")
    val name: String,

    @SerializedName("totalAmount")
    val amount: Float?,

    @SerializedName("status")
    val state: String,

    @SerializedName("kidIds")
    val kidIds: List<Long>,

    @SerializedName("charges")
    val charges: List<ChargeDetailDto>,

    @SerializedName("schedule")
    val schedule: ScheduleDto

) : PaginatedContent{
    val type = "ONE_TIME_CHARGE"
    /**
     * Mutable and outside the constructor, so equals and hashCode ignore rank; it starts at 0.
     */
    override var rank: Int = 0
}
