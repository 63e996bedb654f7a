/*
 * Maps an upcoming-invoice record through Gson onto the InvoiceDto contract, renaming
 * currentInvoiceTotal to total and nesting its schedule.
 */
package com.ralmelor.bc.repository.billing.dto

import com.google.gson.annotations.SerializedName

data class UpcomingInvoiceDto(
    @SerializedName("productName") val productName: String?,
    @SerializedName("productId") val productId: Long,
    @SerializedName("childcareId") override val childcareId: Long,
    @SerializedName("number") override val number: String,
    @SerializedName("dueDate") override val dueDate: String,
    @SerializedName("sendDate") val sendDate: String?,
    @SerializedName("createDate") override val createDate: String,
    @SerializedName("parentName") override val parentName: String,
    @SerializedName("currentInvoiceTotal") override val total: Float,
    @SerializedName("status") override val status: String,
    @SerializedName("kidIds") override val kidIds: List<Long>?,
    @SerializedName("schedule") val schedule: UpcomingInvoiceScheduleDto
) : InvoiceDto {

    /**
     * A computed getter with no backing field, so every instance reports UPCOMING and Gson never
     * reads or writes it.
     */
    override val kind get() = "UPCOMING"
    /**
     * Declared in the body, so it is left out of equals, hashCode, toString and copy; it starts at
     * 0 and can be reassigned.
     */
    override var rank: Int = 0
}
