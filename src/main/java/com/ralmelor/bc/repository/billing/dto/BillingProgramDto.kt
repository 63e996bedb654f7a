/*
 * Describes a billing program for Gson, and some JSON keys differ from the Kotlin names:
 * totalAmount maps to amount, nextProcessing to next, and status to state.
 */
package com.ralmelor.bc.repository.billing.dto

import com.google.gson.annotations.SerializedName

data class BillingProgramDto(
    @SerializedName("id")
    val id: Long?,
    @SerializedName("childcareId")
    val childcareId: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("totalAmount")
    val amount : Float?,
    @SerializedName("schedule")
    val schedule: ScheduleDto,
    @SerializedName("nextProcessing")
    val next: String?,
    @SerializedName("status")
    val state: String,
    @SerializedName("kidIds")
    val kidIds: List<Long>,
    @SerializedName("charges")
    val charges: List<ChargeDetailDto>,
    ) {

    /**
     * Declared in the body rather than the constructor, so equals, hashCode, copy and toString
     * leave it out, while Gson still writes it as a fixed tag.
     */
    @Suppress("unused")
    val type = "BILLING_PROGRAM"
}
